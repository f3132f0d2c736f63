package com.ellatia.businesshotel

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ellatia.businesshotel.DataClass.RunData
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Starts the app the way a player does: MainActivity, the sign-in stand-ins, a save slot. */
class AppDriver {
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)
    val activity: MainActivity get() = controller.get()
    /**
     * The application object is the RunData, so tests read game state from it directly.
     */
    val runData: RunData get() = activity.application as RunData

    fun start(): AppDriver {
        controller.setup()
        idle()
        return this
    }

    /**
     * Runs only the tasks already due on the main looper; its clock does not move.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper for about [millis] of real time, while the game thread and the timer
     * run; the looper's clock moves on with it, so layout passes and animations happen too.
     */
    fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Both clocks move: the looper's by 10 ms a step, real time by the sleep, so the game
            // thread and timer get time to post work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        idle()
    }

    /** The shown dialog whose view holds [viewId]. */
    fun dialogWith(viewId: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(viewId) != null }

    /** The row view of a save slot (1..5), made by the login dialog's own adapter. */
    fun slotRow(slot: Int): View {
        val list = dialogWith(R.id.DG1ListView1)!!.findViewById<ListView>(R.id.DG1ListView1)
        // Slots count from 1 and adapter positions from 0, so slot 1 is position 0. The row is
        // made fresh and not attached to the list.
        return list.adapter.getView(slot - 1, null, list)
    }

    fun openSlot(slot: Int = 1): AppDriver {
        slotRow(slot).findViewById<View>(R.id.LW1View1).performClick()
        idle()
        return this
    }

    /** Opens a save slot and waits for the board's first refreshes, closing the month-start message. */
    fun openBoard(slot: Int = 1): AppDriver {
        openSlot(slot)
        // 200 ms lets the first refreshes reach the main looper before the messages are closed.
        runFor(200)
        closeMessages()
        return this
    }

    /** Selects the board's tab with [title] and lets the page show. */
    fun page(title: String) {
        val tabs = view<TabLayout>(R.id.A1TabLayout1)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        runFor(300)
    }

    fun text(id: Int): String = view<TextView>(id).text.toString()

    /** Closes every shown message dialog (month-end and event results) with its own button. */
    fun closeMessages() {
        while (true) {
            // Closing one message can reveal another, so the loop runs until no dialog with this
            // button remains.
            val dialog = dialogWith(R.id.DB3Button1) ?: break
            dialog.findViewById<View>(R.id.DB3Button1).performClick()
            idle()
        }
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun finish() {
        // Lifecycle steps run in the order a real teardown takes.
        controller.pause().stop().destroy()
        idle()
    }
}
