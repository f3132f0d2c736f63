package com.ellatia.businesshotel.FrameView

import android.widget.Toast
import com.tapsdk.tapad.TapRewardVideoAd
import com.ellatia.businesshotel.DataClass.FloorData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Grants an extra floor for one reward video. While the video runs, the start button stays
 * disabled, and several callbacks re-enable it.
 */
class FloorRewardInteractionListener(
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
        funGrantReward()
        // Re-enables the start button even when the cap or the flag blocked the reward.
        fragment.mainActivity.funUpdateStartButton(1)
    }

    override fun onVideoComplete() {
        fragment.mainActivity.funUpdateStartButton(1)
    }

    /**
     * A video error leaves the start button disabled; verify, complete, skip or close re-enable
     * it.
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
        // The click tally rises on every click, even when the floor cap or the flag blocks the
        // grant.
        synchronized(Fragment3.runData.threadLock) {
            Fragment3.runData.onClickADNNum += 1
        }
        funGrantReward()
    }

    /**
     * Grants the reward within its cap, unless a click or verify already gave it for this ad.
     */
    private fun funGrantReward() {
        // At most five bonus floors in total. The flag stops a second grant once a click or a
        // verify has given one for this ad.
        if (Fragment3.runData.otherAddFloorNum < 5 && !getReward.get()) {
            // Example: with three floors in the map the toast reads 已解锁 04层; %02d pads to two
            // digits, so a twelfth floor reads 12层.
            Toast.makeText(
                fragment.activity,
                "已解锁 ${
                    String.format(
                        "%02d",
                        Fragment3.runData.floorMap.size + 1
                    )
                }层",
                Toast.LENGTH_SHORT
            ).show()
            // The new floor is built with the shared run-data lock.
            val floorData = FloorData(Fragment3.runData.threadLock)
            // The new floor's index is the current floor count plus one. The fill starts before
            // the floor is added to the map.
            floorData.funInitNewFloorData(5, Fragment3.runData.floorMap.size + 1, -1L)
            // The counter is bumped under the shared run-data lock, because other threads read and
            // write run data.
            synchronized(Fragment3.runData.threadLock) {
                // Example: going from 4 to 5 reaches the cap. Later videos still re-enable the
                // button but add no floor.
                Fragment3.runData.otherAddFloorNum += 1
            }
            // Once set, any later verify or click for this ad skips the grant.
            getReward.set(true)
            // The name is computed again after the counter update but before insertion, so it
            // still equals size + 1 and matches the index above.
            Fragment3.runData.funAddFloor(
                "${
                    String.format(
                        "%02d",
                        Fragment3.runData.floorMap.size + 1
                    )
                }层", floorData
            )
        }
    }

}
