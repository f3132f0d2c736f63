package com.ellatia.businesshotel.FrameView

import android.widget.Toast
import com.tapsdk.tapad.TapRewardVideoAd
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unlocks one more room template per reward video, up to two in total.
 */
class TemplateRewardInteractionListener(
    private val fragment: Fragment3,
    private val getReward: AtomicBoolean
) : TapRewardVideoAd.RewardAdInteractionListener {

    override fun onAdShow() {
    }

    override fun onRewardVerify(
        verify: Boolean,
        amount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
        // Grants first, then re-enables the start button, even when the cap or the flag blocked
        // the grant.
        funGrantReward()
        fragment.mainActivity.funUpdateStartButton(1)
    }

    override fun onVideoComplete() {
        fragment.mainActivity.funUpdateStartButton(1)
    }

    /**
     * A video error leaves the start button disabled.
     */
    override fun onVideoError() {
    }

    override fun onSkippedVideo() {
        fragment.mainActivity.funUpdateStartButton(1)
    }

    override fun onAdClose() {
        fragment.mainActivity.funUpdateStartButton(1)
    }

    /**
     * A click counts toward the click tally and then grants this ad's reward as a verify does.
     */
    override fun onAdClick() {
        // The click tally rises on every click, even when no template is unlocked.
        synchronized(Fragment3.runData.threadLock) {
            Fragment3.runData.onClickADNNum += 1
        }
        funGrantReward()
    }

    /**
     * Grants the reward within its cap, unless a click or verify already gave it for this ad.
     */
    private fun funGrantReward() {
        // Capped at two unlocked templates, and skipped once a click or verify granted it.
        if (Fragment3.runData.unlockTemplateNum < 2 && !getReward.get()) {
            Toast.makeText(
                fragment.activity,
                "解锁房间模板+1",
                Toast.LENGTH_SHORT
            ).show()
            // Changed under the run-data lock shared with other threads.
            synchronized(Fragment3.runData.threadLock) {
                // Example: going from 1 to 2 reaches the cap; later videos unlock nothing.
                Fragment3.runData.unlockTemplateNum += 1
            }
            getReward.set(true)
        }
    }

}
