/*
 * Shows each cached reward video at once, wired to a listener that unlocks one more floor.
 */
package com.ellatia.businesshotel.FrameView

import android.widget.Toast
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapRewardVideoAd
import java.util.concurrent.atomic.AtomicBoolean

class FloorRewardListener(private val fragment: Fragment3) : TapAdNative.RewardVideoAdListener {

    override fun onRewardVideoAdLoad(rewardVideoAd: TapRewardVideoAd) {
    }

    override fun onRewardVideoCached(rewardVideoAd: TapRewardVideoAd) {
        Toast.makeText(fragment.activity, "广告缓存成功", Toast.LENGTH_SHORT).show()
        // Called with -1 before the video shows; the interaction listener calls it with 1 on
        // verify, complete, skip or close.
        fragment.mainActivity.funUpdateStartButton(-1)
        val getReward = AtomicBoolean()
        rewardVideoAd.setRewardAdInteractionListener(FloorRewardInteractionListener(fragment, getReward))
        rewardVideoAd.showRewardVideoAd(fragment.mainActivity)
    }

    override fun onError(code: Int, message: String) {
        // Only the error code is shown; the message is dropped.
        Toast.makeText(fragment.activity, code.toString(), Toast.LENGTH_SHORT).show()
    }
}
