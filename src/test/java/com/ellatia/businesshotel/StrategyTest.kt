/*
 * Tests the statistics and strategy pages against runData: charts bound to runData lists, speed-up
 * purchases, moving money between accounts, ZL coin exchanges and ad rewards. Each test opens a
 * page by its tab title with app.page, taps buttons directly, and calls app.runFor(100) so the
 * page redraws before texts or enabled states are read. Toast messages are read with ShadowToast.
 */
package com.ellatia.businesshotel

import android.view.View
import android.widget.Button
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The statistics (统计) and strategy (策略) pages, and the ad rewards on the strategy page. */
@RunWith(RobolectricTestRunner::class)
class StrategyTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own started app with the
     * board open, finished in stop().
     */
    private val app = AppDriver().start().openBoard()
    /**
     * Getters, so each read goes through the current app.runData.
     */
    private val runData get() = app.runData
    private val account get() = runData.accountMode

    @After
    fun stop() = app.finish()

    private fun tap(id: Int) = app.view<Button>(id).performClick()
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun chartsShowRunDataListsAndHideWhenSwitchedOff() {
        runData.runWaitTime = 25
        tap(R.id.A1Button1)
        // Runs game time up to timestamp 30 and closes any message dialog on the way, since open
        // messages hold the clock.
        while (runData.dataTimeMode.timeStamp < 30) {
            app.runFor(100)
            app.closeMessages()
        }
        tap(R.id.A1Button1)
        app.page("统计")
        val charts = listOf(
            Triple(R.id.F2_LineChart1, runData.hourComeInRateList, "过去24小时房间占用率(%)"),
            Triple(R.id.F2_LineChart2, runData.dayComeInRateList, "过去30天房间占用率(%)"),
            Triple(R.id.F2_LineChart3, runData.dayCheckCustomList, "过去30天办理入住人数"),
            Triple(R.id.F2_LineChart4, runData.dayLossCustomList, "过去30天流失顾客人数"),
            Triple(R.id.F2_LineChart5, runData.dayIncomeList, "过去30天房费利润(￥)"),
            Triple(R.id.F2_LineChart6, runData.dayWellKnownList, "过去30天知名度变化"),
            Triple(R.id.F2_LineChart7, runData.dayPositiveRateList, "过去30天好评度变化(%)"))
        // Each chart has exactly one data set. Its entries must be the very list object held in
        // runData, not a copy, and its label must match.
        for ((id, list, label) in charts) {
            val set = app.view<LineChart>(id).data.dataSets.single()
            assertSame(label, list, set.entries)
            assertEquals(label, set.label)
        }
        // After 30 game hours the hourly occupancy list holds at least one non-zero point.
        assertTrue(runData.hourComeInRateList.any { it.y != 0f })

        // Turning off autoShowLineChart3 hides only that chart; its neighbour stays visible.
        runData.autoShowLineChart3 = false
        app.runFor(100)
        assertEquals(View.GONE, app.view<View>(R.id.F2_LineChart3).visibility)
        assertEquals(View.VISIBLE, app.view<View>(R.id.F2_LineChart4).visibility)
    }

    @Test
    fun speedUpsAreBoughtOnceAndExcludeEachOther() {
        app.page("策略")
        // With no ZL coins, the purchase shows a toast and leaves allowAccRunSpeed1 unset.
        tap(R.id.F3Button1)
        assertEquals("ZL币余额不足", toast())
        assertFalse(runData.allowAccRunSpeed1)

        // From 260 coins, two taps cost 50 in total (260 to 210), so the second tap charges
        // nothing. Buying then disables the buy button and enables the activate button.
        account.zLAccount = 260
        tap(R.id.F3Button1)
        tap(R.id.F3Button1)
        assertEquals(210L, account.zLAccount)
        app.runFor(100)
        assertTrue(app.view<Button>(R.id.F3Button2).isEnabled)
        assertFalse(app.view<Button>(R.id.F3Button1).isEnabled)
        tap(R.id.F3Button2)
        app.runFor(100)
        assertEquals("已激活", app.text(R.id.F3Button2))

        // The second speed-up costs 200 coins, which leaves 10.
        tap(R.id.F3Button3)
        assertEquals(10L, account.zLAccount)
        app.runFor(100)
        // Activating one speed-up turns the other off. Button 2 then switches speed 1 on, which
        // turns speed 2 off, and a second tap switches speed 1 off as well.
        tap(R.id.F3Button4)
        app.runFor(100)
        assertEquals("未激活", app.text(R.id.F3Button2))
        assertEquals("已激活", app.text(R.id.F3Button4))
        assertTrue(runData.enableAccSpeed2 && !runData.enableAccSpeed1)
        tap(R.id.F3Button2)
        assertTrue(runData.enableAccSpeed1 && !runData.enableAccSpeed2)
        tap(R.id.F3Button2)
        assertFalse(runData.enableAccSpeed1 || runData.enableAccSpeed2)
    }

    @Test
    fun accountsTakeAndGiveBackAMillionWhenCovered() {
        app.page("策略")
        val moves = listOf(
            Triple(R.id.F3Button5, R.id.F3Button6, "存款余额不足"),
            Triple(R.id.F3Button7, R.id.F3Button8, "基金余额不足"),
            Triple(R.id.F3Button9, R.id.F3Button10, "股票余额不足"))
        // For each account, 1,500,000 minus one deposit leaves 500,000, so each move is 1,000,000.
        // A second deposit is refused and a withdrawal brings the money back. A second withdrawal
        // is refused with that account's own message and leaves the money unchanged.
        for ((putIn, takeOut, short) in moves) {
            account.money = 1500000f
            tap(putIn)
            assertEquals(500000f, account.money, 0f)
            tap(putIn)
            assertEquals("资金余额不足", toast())
            tap(takeOut)
            assertEquals(1500000f, account.money, 0f)
            tap(takeOut)
            assertEquals(short, toast())
            assertEquals(1500000f, account.money, 0f)
        }
        // All three accounts end back at zero.
        assertEquals(0f, account.bankAccount + account.fundsAccount + account.stockAccount, 0f)

        tap(R.id.F3Button5)
        app.runFor(100)
        // After one deposit the bank text shows a rate of ↑0.00% and the balance as ￥1,000,000
        // with grouping.
        assertEquals("账户: ↑0.00%\n  ￥1,000,000", app.text(R.id.F3TextView1))
    }

    @Test
    fun zlCoinsExchangeForMoneyAndRaiseRates() {
        app.page("策略")
        account.zLAccount = 60
        account.money = 0f
        // One tap on each of the three exchange buttons spends all 60 coins and yields 8,000,000
        // in total.
        tap(R.id.F3Button11)
        tap(R.id.F3Button12)
        tap(R.id.F3Button13)
        assertEquals(0L, account.zLAccount)
        assertEquals(8000000f, account.money, 0f)
        tap(R.id.F3Button11)
        assertEquals("ZL币余额不足", toast())

        // 30 coins across the three rate buttons raise each rate by 0.01 and use up the balance,
        // so a further tap is refused.
        account.zLAccount = 30
        tap(R.id.F3Button17)
        tap(R.id.F3Button18)
        tap(R.id.F3Button19)
        assertEquals(0L, account.zLAccount)
        assertEquals(listOf(0.01f, 0.01f, 0.01f), listOf(account.addBankRate, account.addFundsRate, account.addStockRate))
        tap(R.id.F3Button17)
        assertEquals("ZL币余额不足", toast())
        app.runFor(100)
        assertEquals("账户: ↑0.01%\n  ￥0", app.text(R.id.F3TextView2))
    }

    @Test
    fun rewardVideosGrantTheirRewardsWithinTheCaps() {
        app.page("策略")
        // The board is open but not started, so the clock stands still at this value.
        val paused = runData.dataTimeMode.timeStamp
        tap(R.id.F3Button14)
        app.idle()
        assertEquals(listOf("01层", "02层", "03层", "04层"), runData.floorMap.keys.sorted())
        // The floor reward adds 04层 with doneTimeStamp -1 and counts it in otherAddFloorNum.
        assertEquals(-1L, runData.floorMap["04层"]!!.doneTimeStamp)
        assertEquals(1, runData.otherAddFloorNum)
        tap(R.id.F3Button15)
        tap(R.id.F3Button16)
        tap(R.id.F3Button20)
        assertEquals(listOf(1, 1, 2), listOf(runData.otherAddRoomNum, runData.otherAddCustomer, runData.unlockTemplateNum))
        app.runFor(100)
        assertEquals("当前已解锁次数: 1(上限20)\n正常观看广告即可获得奖励", app.text(R.id.F3TextView4))
        // The clock was paused for the video and runs again after it.
        app.runFor(700)
        assertTrue(runData.dataTimeMode.timeStamp > paused)
        tap(R.id.A1Button1)

        // At these counts (5 floors, 5 rooms, 3 customers) a tap on each of the four reward
        // buttons changes nothing: there is still no fifth floor and every counter stays the same.
        runData.otherAddFloorNum = 5
        runData.otherAddRoomNum = 5
        runData.otherAddCustomer = 3
        listOf(R.id.F3Button14, R.id.F3Button15, R.id.F3Button16, R.id.F3Button20).forEach { tap(it) }
        assertEquals(4, runData.floorMap.size)
        assertEquals(listOf(5, 5, 3, 2), listOf(runData.otherAddFloorNum, runData.otherAddRoomNum, runData.otherAddCustomer, runData.unlockTemplateNum))
        app.runFor(100)
        // Once the count is above 5, the text switches to the download-app wording.
        assertEquals("当前解锁次数: 5(上限20) 已大于5次\n下载广告中的应用即可获得奖励", app.text(R.id.F3TextView4))

        // With every counter at its cap, all four reward buttons are disabled after a refresh.
        runData.otherAddFloorNum = 20
        runData.otherAddRoomNum = 20
        runData.otherAddCustomer = 20
        runData.unlockTemplateNum = 10
        app.runFor(100)
        listOf(R.id.F3Button14, R.id.F3Button15, R.id.F3Button16, R.id.F3Button20).forEach {
            assertFalse(app.view<Button>(it).isEnabled)
        }
        assertEquals("当前已解锁次数: 10(上限10)\n模板应该够用了", app.text(R.id.F3TextView7))
    }
}
