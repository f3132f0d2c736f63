// Stand-in for the ad SDK's reward video: showRewardVideoAd plays nothing and reports show, video
// complete, reward verify (true, the request's amount and name) and close to the interaction listener.
package com.tapsdk.tapad;

import android.app.Activity;

public class TapRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onAdClick();
    }

    private final AdRequest adRequest;
    private RewardAdInteractionListener listener;

    TapRewardVideoAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener interactionListener) {
        this.listener = interactionListener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, adRequest.rewardAmount, adRequest.rewardName, 0, null);
        listener.onAdClose();
    }
}
