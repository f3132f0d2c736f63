package com.ellatia.businesshotel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: `mvn -q test -Dtest=StartLauncher [-Dslot=1] [-Dhours=48]`.
 * Starts MainActivity under Robolectric, lets the stand-ins sign in, opens a save slot, presses
 * start, lets game hours pass, prints the board and writes target/board.png; pausing saves.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {

    @Test
    fun run() {
        val slot = System.getProperty("slot", "1").toInt()
        val hours = System.getProperty("hours", "48").toLong()
        val app = AppDriver().start().openSlot(slot)
        val start = app.runData.dataTimeMode.timeStamp
        app.view<Button>(R.id.A1Button1).performClick()
        // Message dialogs stop the clock, so they are closed on every step.
        while (app.runData.dataTimeMode.timeStamp - start < hours) {
            app.runFor(100)
            app.dialogWith(R.id.DB3Button1)?.findViewById<Button>(R.id.DB3Button1)?.performClick()
        }
        // The second press pauses the game, which also saves.
        app.view<Button>(R.id.A1Button1).performClick()
        app.runFor(100)
        val ids = listOf(R.id.A1Button1, R.id.A1TextView1, R.id.A1TextView2, R.id.A1TextView3,
            R.id.A1TextView4, R.id.A1TextView5, R.id.A1TextView6)
        ids.forEach { println(app.view<TextView>(it).text.toString().replace("\n", " ")) }

        val root = app.activity.window.decorView
        // The decor view needs the NATIVE graphics mode for real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/board.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
        app.finish()
    }
}
