/*
 * Drives the app end to end under Robolectric through AppDriver, with one test for each behaviour:
 * the slot-picking dialog, opening and deleting a save slot, the start/pause button and board
 * texts, renaming the hotel, message dialogs, and saving on pause. Each test gets its driver from
 * app(), which records it so stopApps can finish any activity still alive afterwards. Time moves
 * forward only through app.runFor(ms) and app.idle(), and the assertions read game state straight
 * from runData next to the views that show it.
 */
package com.ellatia.businesshotel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Every driver started by the current test; a test may start two, as the slot test does when
     * it reopens the app after finishing the first.
     */
    private val apps = mutableListOf<AppDriver>()

    /**
     * Adds the driver to apps first and then starts it.
     */
    private fun app() = AppDriver().also { apps.add(it) }.start()

    /**
     * Skips drivers whose activity is already destroyed, such as one the test finished itself, and
     * finishes each of the rest.
     */
    @After
    fun stopApps() = apps.forEach { if (!it.activity.isDestroyed) it.finish() }

    /** The colour that setBackgroundColor gave the start button (a MaterialButton tints its shape). */
    private fun buttonColor(app: AppDriver): Int {
        // Starts from the button's background and unwraps wrapper drawables until it reaches the
        // material shape that holds the colour.
        var drawable = app.view<Button>(R.id.A1Button1).background
        while (drawable !is MaterialShapeDrawable) {
            // A ripple's content is its first layer and a layer list's shape is its last layer;
            // any other type is cast to InsetDrawable, so an unexpected drawable throws instead of
            // looping forever.
            drawable = when (drawable) {
                is RippleDrawable -> drawable.getDrawable(0)
                is LayerDrawable -> drawable.getDrawable(drawable.numberOfLayers - 1)
                else -> (drawable as InsetDrawable).drawable
            }
        }
        // The shape keeps the colour as a tint list, and its default colour is the value compared
        // with Color.rgb in the tests.
        return drawable.tintList!!.defaultColor
    }

    @Test
    fun loginDialogShowsSlotsAndVersionAndItsButtonsWork() {
        val app = app()
        val dialog = app.dialogWith(R.id.DG1ListView1)!!
        assertEquals(5, dialog.findViewById<ListView>(R.id.DG1ListView1).adapter.count)
        assertEquals("V1.0", dialog.findViewById<TextView>(R.id.DG1TextView2).text.toString())
        val login = dialog.findViewById<Button>(R.id.DG1Button1)
        // The login button toggles. The first click logs out and the second logs back in, and
        // idle() lets each posted update land before the text is read.
        assertTrue(login.text.startsWith("已登录TapTap账号"))

        login.performClick()
        app.idle()
        assertEquals("未登录TapTap", login.text.toString())
        login.performClick()
        app.idle()
        assertTrue(login.text.startsWith("已登录TapTap账号"))

        // The dialog's image button finishes the activity, so isFinishing is already true right
        // after the click.
        dialog.findViewById<ImageButton>(R.id.DG1ImageButton1).performClick()
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun slotOpensTheDefaultHotelAndItsDeleteButtonEmptiesIt() {
        val first = app().openSlot(1)
        assertNull(first.dialogWith(R.id.DG1ListView1))
        assertEquals(View.VISIBLE, first.view<View>(R.id.A1Constraintlayout1).visibility)
        assertEquals(listOf("01层", "02层", "03层"), first.runData.floorMap.keys.sorted())
        assertEquals(5, first.runData.floorMap["01层"]!!.roomMap.size)
        // Adds a room to 02层 and then finishes, which saves the slot. The next driver finds the
        // save time under 存档1 in softConfig, where "空" marks an empty slot.
        first.runData.floorMap["02层"]!!.funAddRoomData(true)
        first.finish()

        val second = app()
        val savedAt = second.runData.getSharedPreferences("softConfig", Context.MODE_PRIVATE).getString("存档1", "")
        assertNotEquals("空", savedAt)
        assertEquals(savedAt, second.slotRow(1).findViewById<TextView>(R.id.LW1TextView2).text.toString())
        assertEquals("空", second.slotRow(2).findViewById<TextView>(R.id.LW1TextView2).text.toString())

        // The row's delete button sets its label back to 空 and leaves SaveData1 with no entries.
        second.slotRow(1).findViewById<ImageButton>(R.id.LW1ImageButton1).performClick()
        second.idle()
        assertEquals("空", second.slotRow(1).findViewById<TextView>(R.id.LW1TextView2).text.toString())
        assertTrue(second.runData.getSharedPreferences("SaveData1", Context.MODE_PRIVATE).all.isEmpty())

        // The process (and so RunData) outlives the first activity: the emptied slot opens as the default hotel.
        second.openSlot(1)
        assertEquals(listOf("01层", "02层", "03层"), second.runData.floorMap.keys.sorted())
        assertEquals(5, second.runData.floorMap["01层"]!!.roomMap.size)
        // The room added before the delete is gone, so the slot opens with the default, empty 02层.
        assertTrue(second.runData.floorMap["02层"]!!.roomMap.isEmpty())
    }

    @Test
    fun startButtonRunsAndPausesGameTimeAndTheBoardShowsRunData() {
        val app = app().openBoard()
        // Red (255, 64, 64) means paused and green (0, 128, 0) means running.
        assertEquals(Color.rgb(255, 64, 64), buttonColor(app))
        val before = app.runData.dataTimeMode.timeStamp

        app.view<Button>(R.id.A1Button1).performClick()
        assertEquals(Color.rgb(0, 128, 0), buttonColor(app))
        app.runFor(1500)
        assertTrue(app.runData.dataTimeMode.timeStamp > before)
        // While running, the button's text is the game's varWorldTime.
        assertEquals(app.runData.dataTimeMode.varWorldTime, app.text(R.id.A1Button1))

        app.view<Button>(R.id.A1Button1).performClick()
        assertEquals(Color.rgb(255, 64, 64), buttonColor(app))
        // The first 300 ms lets the pause take hold. The timestamp then stays the same through a
        // further 800 ms.
        app.runFor(300)
        val paused = app.runData.dataTimeMode.timeStamp
        app.runFor(800)
        assertEquals(paused, app.runData.dataTimeMode.timeStamp)

        val account = app.runData.accountMode
        account.zLAccount = 12
        app.runData.economicIndications = 5
        // 100 ms is enough for the board to refresh all six texts from runData;
        // economicIndications 5 shows as 繁荣.
        app.runFor(100)
        assertEquals("资金: ${account.funGetMoneyToString()}", app.text(R.id.A1TextView1))
        assertEquals("ZL币: 12", app.text(R.id.A1TextView2))
        assertEquals("级别: ${account.rank}", app.text(R.id.A1TextView3))
        assertEquals("知名度: ${String.format("%.3f", account.wellKnown)}", app.text(R.id.A1TextView4))
        assertEquals(app.runData.name, app.text(R.id.A1TextView5))
        assertEquals("地区经济: 繁荣", app.text(R.id.A1TextView6))
    }

    @Test
    fun renamingTheHotelRejectsAnEmptyName() {
        val app = app().openSlot()
        app.view<TextView>(R.id.A1TextView5).performClick()
        app.idle()
        val dialog = app.dialogWith(R.id.DG1TextInputEditText)!!
        // Confirming an empty name shows a toast and keeps the dialog open. With a name entered,
        // the dialog closes and the board shows the name after a refresh.
        dialog.findViewById<ImageButton>(R.id.DG1ImageButton1).performClick()
        assertEquals("还未输入新的酒店名称!", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<TextInputEditText>(R.id.DG1TextInputEditText).setText("海景酒店")
        dialog.findViewById<ImageButton>(R.id.DG1ImageButton1).performClick()
        assertFalse(dialog.isShowing)
        app.runFor(100)
        assertEquals("海景酒店", app.text(R.id.A1TextView5))
    }

    /**
     * Returns null when no dialog containing DB3Button1 is showing; otherwise returns its three
     * texts in order.
     */
    private fun messageTexts(app: AppDriver): List<String>? = app.dialogWith(R.id.DB3Button1)?.let { dialog ->
        listOf(R.id.DB3TextView1, R.id.DB3TextView2, R.id.DB3TextView3).map { dialog.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun monthEndAndEventResultsShowOnceAndHoldTheClock() {
        val app = app().openSlot()
        // One income of 500 and one expense of 200 show up in the first message dialog after
        // opening, and accIncome is then reset to 0.
        app.runData.accountMode.funChangeMoney(500f)
        app.runData.accountMode.funChangeMoney(-200f)
        app.runFor(200)
        assertEquals(listOf("上月收支", "收入: ￥500", "支出: ￥200"), messageTexts(app))
        assertEquals(0f, app.runData.accountMode.accIncome, 0f)

        val before = app.runData.dataTimeMode.timeStamp
        // Pressing start while the message is open does not move the clock. The second press
        // toggles the button back before the messages are closed.
        app.view<Button>(R.id.A1Button1).performClick()
        app.runFor(800)
        assertEquals(before, app.runData.dataTimeMode.timeStamp)
        app.view<Button>(R.id.A1Button1).performClick()
        app.closeMessages()
        app.runFor(200)
        assertNull(messageTexts(app))

        // A shown event result is reset to 0. A positive result gives a (√) title and a negative
        // one gives (x); with -3 the text reports three idle rooms.
        app.runData.randomEvent1Result = 2
        app.runFor(100)
        assertEquals("随机会议(√)", messageTexts(app)!![0])
        assertEquals(0, app.runData.randomEvent1Result)
        app.closeMessages()
        app.runData.randomEvent3Result = -3
        app.runFor(100)
        assertEquals("随机协会(x)", messageTexts(app)!![0])
        assertTrue(messageTexts(app)!![1].contains("空闲房间3个"))

        app.closeMessages()
        // With autoCloseMesDialog set, the dialog is still up after 1 s but has closed itself
        // within a further 3.5 s.
        app.runData.autoCloseMesDialog = true
        app.runData.randomEvent2Result = 1
        app.runFor(1000)
        assertNotNull(messageTexts(app))
        app.runFor(3500)
        assertNull(messageTexts(app))
    }

    @Test
    fun pauseSavesOnlyAfterASlotIsOpen() {
        val app = app()
        // Pausing before any slot is open writes nothing to SaveData1, and resume brings the
        // activity back so a slot can be opened.
        app.controller.pause()
        val save = app.activity.getSharedPreferences("SaveData1", Context.MODE_PRIVATE)
        assertFalse(save.contains("name"))
        app.controller.resume()

        // Here openSlot() with no argument saves into SaveData1, so pausing now stores the new
        // name.
        app.openSlot()
        app.runData.name = "存过的酒店"
        app.controller.pause()
        app.idle()
        assertEquals("存过的酒店", save.getString("name", null))
    }
}
