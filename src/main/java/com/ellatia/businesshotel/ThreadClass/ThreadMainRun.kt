/*
 * Runs a background simulation loop that wakes every 25 ms and advances the game by one step once
 * enough waiting time has built up. The counter only grows while the loop is unpaused and no
 * message dialog or save is active. The step itself runs under runData.threadLock. mainActivity
 * must be set before funStart, because run reads its application as RunData.
 */
package com.ellatia.businesshotel.ThreadClass

import com.ellatia.businesshotel.DataClass.RunData
import com.ellatia.businesshotel.MainActivity
import android.os.Handler
import android.os.Looper

class ThreadMainRun : Thread() {

    lateinit var mainActivity: MainActivity

    @Volatile private var threadLoop = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts paused, so no step runs until funRestartOrPaused(false) is called.
     */
    @Volatile var threadPaused = true
    private var runWaitTime = 0

    companion object {
        lateinit var runData: RunData

    }
    override fun run() {
        runWaitTime = 0
        runData = mainActivity.application as RunData
        while (threadLoop) {
            // For a runWaitTime of 1000, the result is 500 with only speed 1 on, 250 with only
            // speed 2 on, and 1000 with both or neither.
            var maxWaitTime = if (runData.enableAccSpeed1 && !runData.enableAccSpeed2) (runData.runWaitTime / 2) else runData.runWaitTime //最大時間
            maxWaitTime = if (!runData.enableAccSpeed1 && runData.enableAccSpeed2) (maxWaitTime / 4) else maxWaitTime

            if (!threadPaused) { //如果执行线程开启
                if (!runData.mesDialogIsShowing1 && !runData.mesDialogIsShowing2 && !runData.mesDialogIsShowing3 //处于事件状态时，循环停止
                    && !runData.mesDialogIsShowing4 && !runData.mesDialogIsShowing5 && !runData.threadSaveState
                    ) {
                    // With a limit of 500, twenty 25 ms ticks bring the counter to 500, and the
                    // next pass runs the step.
                    if (runWaitTime < maxWaitTime) { //如果主循环时间还未到
                        runWaitTime += 25
                    } else { //如果主循环时间到了
                        synchronized(runData.threadLock) {
                            runData.dataTimeMode.funRunHourTime()
                            runData.funCheckDayOrHourOrMonth() //检查时间值
                            runData.funGetSpaceFloorAndRoom()
                            runData.funRandomCustomer() //顾客产生
                            runData.funRandomAssignRoom() //分配房间
                            runData.funRandomEvent1() //随机事件1
                            runData.funRandomEvent2()
                            runData.funRandomEvent3()
                            runData.funReleaseRoom() //释放房间
                            runWaitTime = 0
                        }
                    }
                }
            }
            sleep(25)
        }
    }

    fun funStart() {
        threadLoop = true
        // threadLoop is set before start, so the first while check in run already sees true.
        super.start()
    }

    fun funStop() {
        // The loop ends after the current sleep.
        threadLoop = false
    }

    fun funRestartOrPaused(state: Boolean) {
        threadPaused = state
    }

}
