/*
 * Shows each cached reward video at once, wired to a listener that unlocks one more room template,
 * up to two.
 */
package com.ellatia.businesshotel.FrameView

import android.widget.Toast
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapRewardVideoAd
import java.util.concurrent.atomic.AtomicBoolean

class TemplateRewardListener(private val fragment: Fragment3) : TapAdNative.RewardVideoAdListener {

    override fun onRewardVideoAdLoad(rewardVideoAd: TapRewardVideoAd) {
    }

    override fun onRewardVideoCached(rewardVideoAd: TapRewardVideoAd) {
        Toast.makeText(fragment.activity, "广告缓存成功", Toast.LENGTH_SHORT).show()
        // Each ad gets its own flag, so the next cached video can grant again even after this one
        // did.
        val getReward = AtomicBoolean()
        fragment.mainActivity.funUpdateStartButton(-1)
        rewardVideoAd.setRewardAdInteractionListener(TemplateRewardInteractionListener(fragment, getReward))
        rewardVideoAd.showRewardVideoAd(fragment.mainActivity)
    }

    override fun onError(code: Int, message: String) {
        Toast.makeText(fragment.activity, code.toString(), Toast.LENGTH_SHORT).show()
    }
}
