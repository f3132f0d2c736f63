/*
 * Shows each cached reward video at once, wired to a listener that adds to the random base
 * customer flow.
 */
package com.ellatia.businesshotel.FrameView

import android.widget.Toast
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapRewardVideoAd
import java.util.concurrent.atomic.AtomicBoolean

class BaseRewardListener(private val fragment: Fragment3) : TapAdNative.RewardVideoAdListener {

    override fun onRewardVideoAdLoad(rewardVideoAd: TapRewardVideoAd) {
    }

    override fun onRewardVideoCached(rewardVideoAd: TapRewardVideoAd) {
        Toast.makeText(fragment.activity, "广告缓存成功", Toast.LENGTH_SHORT).show()
        // A new flag for each ad, shared with its interaction listener, means a click and a verify
        // on the same video grant the reward only once.
        val getReward = AtomicBoolean()
        fragment.mainActivity.funUpdateStartButton(-1)
        rewardVideoAd.setRewardAdInteractionListener(BaseRewardInteractionListener(fragment, getReward))
        rewardVideoAd.showRewardVideoAd(fragment.mainActivity)
    }

    override fun onError(code: Int, message: String) {
        Toast.makeText(fragment.activity, code.toString(), Toast.LENGTH_SHORT).show()
    }
}
