/*
 * Exercises the rooms page and the room goods dialog: buying and speeding up floors, adding rooms,
 * and editing a room's goods, number and type. It also covers copying a template into a room and
 * reopening a slot after the activity is recreated. Helpers find list positions by adapter item
 * text and build rows from the adapter, then click the real buttons. They let the looper run so
 * the page and dialogs refresh before any assertion. Money and ZL are read before and after each
 * action to check the exact charge.
 */
package com.ellatia.businesshotel

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RoomsTest {
    private val app = AppDriver().start().openBoard()
    private val runData get() = app.runData
    private val account get() = runData.accountMode

    @After
    fun stop() = app.finish()

    private fun floors() = app.view<ListView>(R.id.F1_ListView1)
    private fun rooms() = app.view<ListView>(R.id.F1_ListView2)

    private fun tapFloor(name: String) {
        val list = floors()
        // Looks a floor up by its label rather than its position. first throws when nothing
        // matches, which fails the test.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        list.performItemClick(null, position, position.toLong())
        app.runFor(150)
    }

    private fun roomRow(position: Int): View = rooms().let { it.adapter.getView(position, null, it) }

    /** Opens room [position]'s goods dialog and returns it with its first page laid out. */
    private fun openGoods(position: Int): Dialog {
        roomRow(position).findViewById<Button>(R.id.LW2_Button1).performClick()
        // The dialog's view pager needs the looper to lay out its first page before its list can
        // be read.
        app.runFor(150)
        return app.dialogWith(R.id.DG2ViewPager1)!!
    }

    private fun goodRow(dialog: Dialog, good: String): View {
        val list = dialog.findViewById<ListView>(R.id.DG2ListView1)
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == good }
        return list.adapter.getView(position, null, list)
    }

    /**
     * Walks the view tree depth-first and collects every ListView, since the pager's pages are
     * nested views.
     */
    private fun listsIn(view: View): List<ListView> = when (view) {
        is ListView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { listsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun enter(dialog: Dialog, value: String) {
        dialog.findViewById<TextInputEditText>(R.id.DG1TextInputEditText).setText(value)
        dialog.findViewById<ImageButton>(R.id.DG1ImageButton1).performClick()
        app.idle()
    }

    @Test
    fun floorsAreBoughtAndFinishedFromTheRoomsPage() {
        val list = floors()
        // The list shows the next floor to unlock first, then the built floors from highest to
        // lowest.
        assertEquals(listOf("解锁\n04层", "03层", "02层", "01层"), (0 until list.adapter.count).map { list.adapter.getItem(it) })

        // Stamp 100 is the base for the build time: 60 days × 24 hours = 1440, so the floor is due
        // at stamp 1540.
        runData.dataTimeMode.funSetTimeFromString("0001年01月05日 04时", 100)
        tapFloor("解锁\n04层")
        // The first tap only shows the price and build time, and a second tap on the same entry
        // tries to buy the floor.
        assertEquals("再次点击左侧解锁楼层\n需要￥4,000,000\n工期60天", app.text(R.id.F1_TextView1))
        tapFloor("解锁\n04层")
        assertEquals("资金不足,解锁需要￥4000000", ShadowToast.getTextOfLatestToast())
        assertEquals(3, runData.floorMap.size)

        account.money = 5000000f
        tapFloor("解锁\n04层")
        // 5000000 − 4000000 leaves 1000000 once the purchase goes through.
        assertEquals(1000000f, account.money, 0f)
        val built = runData.floorMap["04层"]!!
        assertEquals(100L + 1440, built.doneTimeStamp)
        assertEquals("60天00小时 后完成", built.doneTime)
        app.runFor(150)
        val speedUp = app.view<Button>(R.id.F1Button1)
        assertEquals("20个ZL币\n加速4层", speedUp.text.toString())

        // The speed-up costs 20 ZL. With 25 ZL the floor finishes at once with doneTimeStamp −1,
        // and 5 ZL remain.
        speedUp.performClick()
        assertEquals("Zl币数量不足", ShadowToast.getTextOfLatestToast())
        account.zLAccount = 25
        speedUp.performClick()
        assertEquals(-1L, built.doneTimeStamp)
        assertEquals(5L, account.zLAccount)
    }

    @Test
    fun aFloorListsItsRoomsAndTheAddButtonBuildsUpToTheCap() {
        tapFloor("01层")
        app.runFor(150)
        assertEquals(5, rooms().adapter.count)
        val room = runData.floorMap["01层"]!!.roomMap["01#001"]!!
        // getChildAt reads the first row that is actually laid out, which is why the extra runFor
        // after the floor tap is needed.
        val row = rooms().getChildAt(0)
        assertEquals(" 01#001 (未标记类型)", row.findViewById<TextView>(R.id.LW2_TextView1).text.toString())
        assertEquals(" 入住 ￥${room.funGetDayPriceToString()}/天\n 维护 ￥${room.funGetSpaceMaintainToString()}/小时\n 品质 ${room.quality}",
            row.findViewById<TextView>(R.id.LW2_TextView2).text.toString())
        assertEquals(" 空闲", row.findViewById<TextView>(R.id.LW2_TextView3).text.toString())

        val add = app.view<ImageButton>(R.id.F1_ImageButton1)
        // 01层 stays at five rooms after the add click. The empty 02层 below takes a new room 02#001
        // for 200000.
        add.performClick()
        assertEquals(5, runData.floorMap["01层"]!!.roomMap.size)

        tapFloor("02层")
        assertTrue(app.text(R.id.F1_TextView1).endsWith("当前02层入住率: 0.00%"))
        val money = account.money
        add.performClick()
        assertEquals(listOf("02#001"), runData.floorMap["02层"]!!.roomMap.keys.toList())
        assertEquals(money - 200000f, account.money, 0f)
        // With 150000 against the 200000 price, the add is refused and 02層 keeps its single room.
        account.money = 150000f
        add.performClick()
        assertEquals("资金不足,需要￥200000", ShadowToast.getTextOfLatestToast())
        assertEquals(1, runData.floorMap["02层"]!!.roomMap.size)
    }

    @Test
    fun aRecreatedActivityAsksForTheSlotAgainAndOpensItsSave() {
        tapFloor("01层")
        runData.floorMap["01层"]!!.roomMap["01#001"]!!.roomNumber = "8001"
        openGoods(0)
        // The edit to 8001 survives recreating the activity with the goods dialog open. The new
        // activity asks for the slot again, and the dialog reopens with all six tabs.
        app.controller.recreate()
        app.idle()
        assertNotNull(app.dialogWith(R.id.DG1ListView1))
        app.openBoard()
        tapFloor("01层")
        assertEquals(5, rooms().adapter.count)
        assertEquals("8001", runData.floorMap["01层"]!!.roomMap["01#001"]!!.roomNumber)
        assertEquals(6, openGoods(0).findViewById<TabLayout>(R.id.DG2TabLayout1).tabCount)
    }

    @Test
    fun theRoomDialogBuysAndRefundsGoodsAndSetsNumberAndType() {
        tapFloor("01层")
        val room = runData.floorMap["01层"]!!.roomMap["01#001"]!!
        val dialog = openGoods(0)
        val tabs = dialog.findViewById<TabLayout>(R.id.DG2TabLayout1)
        val goods = runData.equipContent
        val pages = listOf(goods.baseList, goods.deviceList, goods.networkList, goods.computerList, goods.systemList, goods.serviceList)
        assertEquals(6, tabs.tabCount)
        // Each of the six tabs must show a list whose items equal the matching equipContent list,
        // in the same order.
        pages.forEachIndexed { index, names ->
            tabs.getTabAt(index)!!.select()
            app.runFor(100)
            assertTrue(listsIn(dialog.findViewById(R.id.DG2ViewPager1)).any { list ->
                (0 until list.adapter.count).map { list.adapter.getItem(it) } == names
            })
        }
        tabs.getTabAt(0)!!.select()
        app.runFor(100)

        val money = account.money
        val plusBed = goodRow(dialog, "床").findViewById<ImageButton>(R.id.LW3_ImageButton2)
        // One plus click charges a bed's price and raises the count from 1 to 2. The cost, quality
        // and price labels update at once.
        plusBed.performClick()
        assertEquals(money - goods.priceMap["床"]!!, account.money, 0f)
        assertEquals(2, room.roomGoodsMap["床"])
        assertEquals(room.funGetGoodCostToString(), dialog.findViewById<TextView>(R.id.DG2TextView2).text.toString())
        assertEquals(room.quality.toString(), dialog.findViewById<TextView>(R.id.DG2TextView3).text.toString())
        assertEquals(room.funGetDayPriceToString(), dialog.findViewById<TextView>(R.id.DG2TextView4).text.toString())
        // Three more clicks reach at least the cap, and the count settles on limitMap's limit for
        // a bed.
        repeat(3) { plusBed.performClick() }
        assertEquals(goods.limitMap["床"], room.roomGoodsMap["床"])

        val minusBed = goodRow(dialog, "床").findViewById<ImageButton>(R.id.LW3_ImageButton1)
        // Four minus clicks leave one bed and bring money back exactly to its value before the
        // first purchase, so each refund matches its charge.
        repeat(4) { minusBed.performClick() }
        assertEquals(1, room.roomGoodsMap["床"])
        assertEquals(money, account.money, 0f)

        account.money = 10f
        plusBed.performClick()
        assertEquals(1, room.roomGoodsMap["床"])
        assertEquals("资金余额不足", ShadowToast.getTextOfLatestToast())

        // Each input dialog is first confirmed empty to check its warning toast, then given the
        // real value in the same dialog.
        fun setThrough(button: Int, emptyToast: String, value: String) {
            dialog.findViewById<Button>(button).performClick()
            app.idle()
            val input = app.dialogWith(R.id.DG1TextInputEditText)!!
            enter(input, "")
            assertEquals(emptyToast, ShadowToast.getTextOfLatestToast())
            enter(input, value)
        }
        setThrough(R.id.DG2Button1, "还未输入房间号!", "A101")
        assertEquals("A101", room.roomNumber)
        assertEquals("A101", dialog.findViewById<TextView>(R.id.DG2TextView1).text.toString())
        setThrough(R.id.DG2Button2, "还未输入房间类型!", "大床房")
        assertEquals("大床房", room.markName)
        // Closing the dialog and running the looper refreshes the room row with the new number and
        // type.
        dialog.findViewById<ImageButton>(R.id.DG2ImageButton1).performClick()
        app.runFor(150)
        assertEquals(" A101 (大床房)", rooms().getChildAt(0).findViewById<TextView>(R.id.LW2_TextView1).text.toString())
    }

    @Test
    fun aDesignedTemplateIsCopiedIntoTheRoomForTheDifference() {
        val template = runData.templateRoomMap["1"]!!
        assertEquals(1, template.roomGoodsMap["床"])
        template.funSetGoodNumber("电视", 1)
        template.funSetGoodNumber("沙发", 1)
        template.markName = "套房"
        tapFloor("01层")
        val room = runData.floorMap["01层"]!!.roomMap["01#001"]!!

        fun pickTemplate(): Dialog {
            roomRow(0).findViewById<Button>(R.id.LW2_Button2).performClick()
            app.idle()
            val dialog = app.dialogWith(R.id.DG4Listview1)!!
            val list = dialog.findViewById<ListView>(R.id.DG4Listview1)
            assertEquals(listOf("1"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
            list.adapter.getView(0, null, list).findViewById<View>(R.id.LW4View1).performClick()
            app.idle()
            return dialog
        }
        // Money one short of the template's full goodCost is refused, even though the room already
        // owns the template's bed. The refusal uses the full cost, while the successful copy below
        // charges only the difference.
        account.money = template.goodCost - 1f
        val refused = pickTemplate()
        assertEquals("资金不足,无法复制模板到房间!", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isShowing)
        refused.findViewById<ImageButton>(R.id.DG4ImageButton1).performClick()

        account.money = 1000000f
        // Sums each priced good's count in the template beyond the room's count, times its price.
        // A good the room holds more of counts as negative.
        val difference = runData.equipContent.priceMap.entries.sumOf { (good, price) ->
            ((template.roomGoodsMap[good] ?: 0) - (room.roomGoodsMap[good] ?: 0)) * price.toDouble()
        }.toFloat()
        pickTemplate()
        assertEquals(template.roomGoodsMap, room.roomGoodsMap)
        assertEquals("套房", room.markName)
        assertEquals(1000000f - difference, account.money, 0.5f)
        // A successful copy also closes the picker.
        assertNull(app.dialogWith(R.id.DG4Listview1))
    }
}
