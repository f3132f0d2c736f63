package com.ellatia.businesshotel.FrameView

import android.widget.Toast
import com.tapsdk.tapad.TapRewardVideoAd
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Adds one to the random base customer flow per reward video, capped at three.
 */
class BaseRewardInteractionListener(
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
        // Grants first, then re-enables the start button; the button comes back even when the cap
        // or the flag blocked the grant.
        funGrantReward()
        fragment.mainActivity.funUpdateStartButton(1)
    }

    override fun onVideoComplete() {
        fragment.mainActivity.funUpdateStartButton(1)
    }

    /**
     * A video error leaves the start button disabled; only verify, complete, skip and close pass
     * 1.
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
        // The click tally rises on every click, even when no reward follows.
        synchronized(Fragment3.runData.threadLock) {
            Fragment3.runData.onClickADNNum += 1
        }
        funGrantReward()
    }

    /**
     * Grants the reward within its cap, unless a click or verify already gave it for this ad.
     */
    private fun funGrantReward() {
        // The cap is three here, lower than the floor and room caps. The flag blocks a second
        // grant after a click or verify.
        if (Fragment3.runData.otherAddCustomer < 3 && !getReward.get()) {
            Toast.makeText(
                fragment.activity,
                "随机基础客流+1",
                Toast.LENGTH_SHORT
            ).show()
            // Updated under the shared run-data lock.
            synchronized(Fragment3.runData.threadLock) {
                // Example: going from 2 to 3 reaches the cap, so later videos add no more customer
                // flow.
                Fragment3.runData.otherAddCustomer += 1
            }
            getReward.set(true)
        }
    }

}
