/*
 * Shows each cached reward video at once, wired to a listener that raises the room limit for every
 * floor.
 */
package com.ellatia.businesshotel.FrameView

import android.widget.Toast
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapRewardVideoAd
import java.util.concurrent.atomic.AtomicBoolean

class RoomRewardListener(private val fragment: Fragment3) : TapAdNative.RewardVideoAdListener {

    override fun onRewardVideoAdLoad(rewardVideoAd: TapRewardVideoAd) {
    }

    override fun onRewardVideoCached(rewardVideoAd: TapRewardVideoAd) {
        Toast.makeText(fragment.activity, "广告缓存成功", Toast.LENGTH_SHORT).show()
        fragment.mainActivity.funUpdateStartButton(-1)
        val getReward = AtomicBoolean()
        // The listener is set before the show call so it gets this video's callbacks, and the
        // fresh flag above keeps its reward to one grant.
        rewardVideoAd.setRewardAdInteractionListener(RoomRewardInteractionListener(fragment, getReward))
        rewardVideoAd.showRewardVideoAd(fragment.mainActivity)
    }

    override fun onError(code: Int, message: String) {
        Toast.makeText(fragment.activity, code.toString(), Toast.LENGTH_SHORT).show()
    }
}
