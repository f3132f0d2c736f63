/*
 * Drives the board's templates, rewards, help and settings pages through AppDriver and checks both
 * the widgets and the RunData and account fields behind them. Tests set conditions directly on
 * RunData and let the looper run so the page refreshes. They then click the real row and dialog
 * views that the adapters build. Order matters: a value written to RunData only shows on a page
 * after runFor has let a refresh happen.
 */
package com.ellatia.businesshotel

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The templates (模板), rewards (礼包), help (帮助) and settings (设置) pages. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {
    /**
     * JUnit makes a new instance for each test, so each test starts from its own launched activity
     * with slot 1 open.
     */
    private val app = AppDriver().start().openBoard()
    private val runData get() = app.runData
    private val account get() = runData.accountMode

    @After
    fun stop() {
        // A test may leave the activity already destroyed, and tearing it down a second time is
        // skipped then.
        if (!app.activity.isDestroyed) app.finish()
    }

    /**
     * Builds a fresh row from the adapter instead of reading a laid-out child, so rows outside the
     * visible area can be checked too.
     */
    private fun templateRow(position: Int): View = app.view<ListView>(R.id.F7ListView1).let { it.adapter.getView(position, null, it) }

    @Test
    fun templatesAreListedRenamedEditedAndDeleted() {
        app.page("模板")
        val list = app.view<ListView>(R.id.F7ListView1)
        // All ten template rows are listed whether unlocked or not, and only row 0 starts
        // unlocked, with its edit button visible.
        assertEquals(10, list.adapter.count)
        assertEquals("  点击模板名可弹窗修改\n  已解锁1个模板,最多10个模板", app.text(R.id.F7TextView1))
        val unlocked = templateRow(0)
        assertEquals("模板0", unlocked.findViewById<TextView>(R.id.LW4TextView1).text.toString())
        assertEquals(View.VISIBLE, unlocked.findViewById<View>(R.id.LW4ImageButton1).visibility)
        val locked = templateRow(1)
        assertEquals("未解锁", locked.findViewById<TextView>(R.id.LW4TextView2).text.toString())
        assertEquals(View.GONE, locked.findViewById<View>(R.id.LW4ImageButton1).visibility)
        locked.findViewById<View>(R.id.LW4TextView1).performClick()
        app.idle()
        assertTrue(app.dialogWith(R.id.DG1TextInputEditText) == null)

        // A room whose markName equals the template's name is renamed along with the template, as
        // the check on room.markName shows.
        val room = runData.floorMap["01层"]!!.roomMap["01#003"]!!
        room.markName = "模板0"
        templateRow(0).findViewById<View>(R.id.LW4TextView1).performClick()
        app.idle()
        val rename = app.dialogWith(R.id.DG1TextInputEditText)!!
        rename.findViewById<ImageButton>(R.id.DG1ImageButton1).performClick()
        // Confirming with empty input only shows a toast, and the same dialog then takes the real
        // name.
        assertEquals("还未输入模板名称!", ShadowToast.getTextOfLatestToast())
        rename.findViewById<TextInputEditText>(R.id.DG1TextInputEditText).setText("家庭房")
        rename.findViewById<ImageButton>(R.id.DG1ImageButton1).performClick()
        assertEquals("家庭房", runData.templateRoomMap["0"]!!.markName)
        assertEquals("家庭房", room.markName)

        val template = runData.templateRoomMap["0"]!!
        // Editing a template's goods must leave money unchanged, unlike editing a room's goods.
        val money = account.money
        templateRow(0).findViewById<ImageButton>(R.id.LW4ImageButton1).performClick()
        app.runFor(300)
        val goods = app.dialogWith(R.id.DG2ViewPager1)!!
        assertEquals(View.GONE, goods.findViewById<View>(R.id.DG2Button1).visibility)
        val goodsList = goods.findViewById<ListView>(R.id.DG2ListView1)
        val bed = (0 until goodsList.adapter.count).first { goodsList.adapter.getItem(it) == "床" }
        val bedRow = goodsList.adapter.getView(bed, null, goodsList)
        bedRow.findViewById<ImageButton>(R.id.LW3_ImageButton2).performClick()
        // Two plus clicks and one minus click end at 2 beds, so the template starts with 1.
        bedRow.findViewById<ImageButton>(R.id.LW3_ImageButton2).performClick()
        bedRow.findViewById<ImageButton>(R.id.LW3_ImageButton1).performClick()
        assertEquals(2, template.roomGoodsMap["床"])
        assertEquals(money, account.money, 0f)
        goods.findViewById<ImageButton>(R.id.DG2ImageButton1).performClick()

        // The second row button resets the template to a single bed and the name 模板0.
        templateRow(0).findViewById<ImageButton>(R.id.LW4ImageButton2).performClick()
        assertEquals(mapOf("床" to 1), template.roomGoodsMap.filterValues { it > 0 })
        assertEquals("模板0", templateRow(0).findViewById<TextView>(R.id.LW4TextView1).text.toString())
    }

    @Test
    fun rewardTracksPayOnceTheirTargetIsReached() {
        app.page("礼包")
        val tracks = listOf(
            Triple(R.id.F4TextView1, R.id.F4Button1, "酒店级别达到 2"),
            Triple(R.id.F4TextView2, R.id.F4Button2, "酒店知名度达到 5"),
            Triple(R.id.F4TextView3, R.id.F4Button3, "广告总次数达到 1"),
            Triple(R.id.F4TextView4, R.id.F4Button4, "总资产达到 1250000"),
            Triple(R.id.F4TextView5, R.id.F4Button5, "总楼层数达到 4"),
            Triple(R.id.F4TextView6, R.id.F4Button6, "总房间数达到 6"),
            Triple(R.id.F4TextView7, R.id.F4Button7, "广告下载次数 1"))
        for ((label, button, target) in tracks) {
            assertEquals(target, app.text(label))
            assertFalse(target, app.view<Button>(button).isEnabled)
        }
        assertEquals("领取10个ZL币", app.text(R.id.F4Button7))

        // Each line below is set to reach one track's target. The 04层 entry reuses 03层's object,
        // which is enough for the floor count.
        account.rank = 2
        account.wellKnown = 5f
        runData.otherAddCustomer = 1
        account.bankAccount = 250000f
        runData.floorMap["04层"] = runData.floorMap["03层"]!!
        runData.roomNum = 6
        runData.onClickADNNum = 1
        // The buttons only enable after the looper has run and the page has read these fields
        // again.
        app.runFor(100)
        for ((_, button, target) in tracks) {
            assertTrue(target, app.view<Button>(button).isEnabled)
            // A second click before the page refreshes finds the reward claimed.
            repeat(2) { app.view<Button>(button).performClick() }
        }
        // Six tracks pay 5 ZL each and the download track pays 10, so 6 × 5 + 10 = 40 in total.
        assertEquals(6 * 5L + 10, account.zLAccount)
        assertTrue(runData.isRankToAimMap["酒店级别达到 2"]!!)

        app.runFor(100)
        // A claimed track moves on to its next target, so rank 2 becomes rank 3 and one download
        // becomes two.
        assertEquals("酒店级别达到 3", app.text(R.id.F4TextView1))
        assertEquals("广告下载次数 2", app.text(R.id.F4TextView7))
        for ((_, button, target) in tracks) assertFalse(target, app.view<Button>(button).isEnabled)

        // The last assets target lies past Int's range; it and the tracks after it still refresh.
        runData.isAllAccountToAimMap.replaceAll { target, _ -> target != "总资产达到 5000000000" }
        account.money = 0f
        account.bankAccount = 2.1e9f
        runData.onClickADNNum = 2
        app.runFor(100)
        assertEquals("总资产达到 5000000000", app.text(R.id.F4TextView4))
        assertFalse(app.view<Button>(R.id.F4Button4).isEnabled)
        assertTrue(app.view<Button>(R.id.F4Button7).isEnabled)
        account.bankAccount = 5e9f
        app.runFor(100)
        assertTrue(app.view<Button>(R.id.F4Button4).isEnabled)
    }

    @Test
    fun helpShowsRankTargetsCoolDownsAndAdBonuses() {
        // Fame 2.5 shows on a bar scaled by 1000: its max is 5000 for the target 5, and its
        // progress is 2500.
        account.wellKnown = 2.5f
        account.stayHour = 1200
        runData.randomEvent1CoolTime = 4
        runData.randomEvent2CoolTime = 9
        runData.randomEvent3CoolTime = 0
        runData.otherAddRoomNum = 2
        runData.otherAddCustomer = 1
        app.page("帮助")
        assertEquals("1.当前知名度 大于 5(当前:2.5)", app.text(R.id.F5TextView2))
        assertEquals("2.累计入住时长 大于 50000(当前:1200)", app.text(R.id.F5TextView3))
        val fame = app.view<ProgressBar>(R.id.F5ProgressBar1)
        assertEquals(listOf(5000, 2500), listOf(fame.max, fame.progress))
        val stay = app.view<ProgressBar>(R.id.F5ProgressBar2)
        assertEquals(listOf(50000, 1200), listOf(stay.max, stay.progress))
        assertEquals("随机会议事件冷却时间: 4天\n随机活动事件冷却时间: 9天\n随机协会事件冷却时间: 0天\n", app.text(R.id.F5textView1))
        assertEquals("广告解锁房间数量: 2", app.text(R.id.F5TextView4))
        assertEquals("广告增加基础客流: 1", app.text(R.id.F5TextView5))
    }

    @Test
    fun settingsSaveSwitchAndQuit() {
        runData.autoCloseMesDialog = true
        runData.autoShowLineChart5 = false
        app.page("设置")
        val switches = (1..11).map { app.activity.findViewById<Switch>(switchId(it)) }
        assertEquals(listOf(true, true, true, true, true, true, true, true, false, true, true), switches.map { it.isChecked })

        // A switch click writes its field at once: switches 1, 4 and 11 turn off autoSaveState,
        // autoShowRoomMes2 and autoShowLineChart7.
        switches[0].performClick()
        switches[3].performClick()
        switches[10].performClick()
        assertFalse(runData.autoSaveState)
        assertFalse(runData.autoShowRoomMes2)
        assertFalse(runData.autoShowLineChart7)
        switches[1].performClick()
        assertFalse(runData.autoCloseMesDialog)

        // Slot 1 lives in the preferences file SaveData1, read here directly to see what the save
        // button wrote.
        val save = app.activity.getSharedPreferences("SaveData1", Context.MODE_PRIVATE)
        runData.name = "设置页存档"
        app.view<ImageButton>(R.id.F6ImageButton1).performClick()
        app.runFor(100)
        assertEquals("设置页存档", save.getString("name", null))
        assertEquals("保存设置(存档: ${runData.writeShareMode.saveTimeString})", app.text(R.id.F6TextView1))
        assertNotEquals("", runData.writeShareMode.saveTimeString)

        val title = app.view<TextView>(R.id.F6TextView1)
        val money = account.money
        // If the first nine taps carried over the page switch, the tenth tap overall would already
        // pay before the check below. The bonus instead comes on the tenth tap after returning to
        // the page.
        repeat(9) { title.performClick() }
        app.page("帮助")
        app.page("设置")
        repeat(9) { title.performClick() }
        assertEquals(money, account.money, 0f)
        title.performClick()
        assertEquals(money + 1000000f, account.money, 0f)

        runData.name = "退出前存档"
        // The quit button writes the save before finishing the activity.
        app.view<ImageButton>(R.id.F6ImageButton2).performClick()
        assertEquals("退出前存档", save.getString("name", null))
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun roomInfoSwitchesHideTheRoomLines() {
        app.page("设置")
        app.activity.findViewById<Switch>(switchId(3)).performClick()
        app.page("房间")
        val floors = app.view<ListView>(R.id.F1_ListView1)
        // Position 3 is 01层, because the floor list runs from the unlock entry down to 01层. Switch
        // 3 being off should hide each row's price line while the status line stays visible.
        floors.performItemClick(null, 3, 3)
        app.runFor(300)
        val row = app.view<ListView>(R.id.F1_ListView2).getChildAt(0)
        assertEquals(View.GONE, row.findViewById<View>(R.id.LW2_TextView2).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.LW2_TextView3).visibility)
    }

    private fun switchId(n: Int) = listOf(R.id.F6Switch1, R.id.F6Switch2, R.id.F6Switch3, R.id.F6Switch4, R.id.F6Switch5,
        R.id.F6Switch6, R.id.F6Switch7, R.id.F6Switch8, R.id.F6Switch9, R.id.F6Switch10, R.id.F6Switch11)[n - 1]
}
