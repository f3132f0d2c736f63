// Stand-in for the ad SDK's loader (an ad service that can't be reached here): loadRewardVideoAd
// reports load and cached with a reward video for the request at once.
package com.tapsdk.tapad;

public class TapAdNative {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TapRewardVideoAd rewardVideoAd);

        void onRewardVideoCached(TapRewardVideoAd rewardVideoAd);

        void onError(int code, String message);
    }

    public void loadRewardVideoAd(AdRequest adRequest, RewardVideoAdListener listener) {
        TapRewardVideoAd rewardVideoAd = new TapRewardVideoAd(adRequest);
        listener.onRewardVideoAdLoad(rewardVideoAd);
        listener.onRewardVideoCached(rewardVideoAd);
    }
}
