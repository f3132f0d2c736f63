package com.ellatia.businesshotel.FrameView

import android.widget.Toast
import com.tapsdk.tapad.TapRewardVideoAd
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unlocks one more room template per reward video, through verify up to two in total.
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
        // Capped at two unlocked templates, and skipped once a click granted this ad's reward.
        if (Fragment3.runData.unlockTemplateNum < 2 && !getReward.get()) {
            Toast.makeText(
                fragment.activity,
                "解锁房间模板+1",
                Toast.LENGTH_SHORT
            ).show()
            // Changed under the run-data lock shared with other threads.
            synchronized(Fragment3.runData.threadLock) {
                Fragment3.runData.unlockTemplateNum += 1
            }
            getReward.set(true)
        }
        fragment.mainActivity.funUpdateStartButton(1)
    }

    override fun onVideoComplete() {
        fragment.mainActivity.funUpdateStartButton(1)
    }

    override fun onVideoError() {
    }

    override fun onSkippedVideo() {
        fragment.mainActivity.funUpdateStartButton(1)
    }

    override fun onAdClose() {
        fragment.mainActivity.funUpdateStartButton(1)
    }

    /**
     * A click counts toward the click tally and unlocks a template within the two cap, unless this
     * ad unlocked one already, then sets the flag.
     */
    override fun onAdClick() {
        synchronized(Fragment3.runData.threadLock) {
            Fragment3.runData.onClickADNNum += 1
        }
        if (Fragment3.runData.unlockTemplateNum >= 2 || getReward.get()) return
        Toast.makeText(
            fragment.activity,
            "解锁房间模板+1",
            Toast.LENGTH_SHORT
        ).show()
        synchronized(Fragment3.runData.threadLock) {
            Fragment3.runData.unlockTemplateNum += 1
        }
        getReward.set(true)
    }

}
