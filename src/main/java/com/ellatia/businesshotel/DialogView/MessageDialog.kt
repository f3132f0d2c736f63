/*
 * Wraps a message dialog that cannot be cancelled. It has a title, two message lines and one
 * button that dismisses it. Callers poll isShowing(true) repeatedly. Each poll while the dialog is
 * visible advances showTime and refreshes a countdown label on the button, and the dialog closes
 * on the 91st visible poll. dismiss() resets the counter, so the next showing starts from zero.
 */
package com.ellatia.businesshotel.DialogView

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.ellatia.businesshotel.R

class MessageDialog (private val context: Context, private val inflater: LayoutInflater, private val title: String = "", private val message1: String = "", private val message2: String = "" ) {

    private lateinit var mesDialog: AlertDialog
    private lateinit var dialogView: View
    private lateinit var button1: Button

    /**
     * This class only sets it to true, in show(), and never clears it.
     */
    var markPopup: Boolean = false

    /**
     * Counts isShowing(true) calls made while the dialog was visible since it was last hidden or
     * dismissed.
     */
    var showTime: Int = 0

    init {
        initDialog()
    }

    private fun initDialog() {
        //通知弹窗
        val builder = AlertDialog.Builder(context)
        dialogView = inflater.inflate(R.layout.dg_dialog_3, null)
        builder.setView(dialogView)
        mesDialog = builder.create()
        mesDialog.setCancelable(false)
        dialogView.findViewById<TextView>(R.id.DB3TextView1).text = title
        dialogView.findViewById<TextView>(R.id.DB3TextView2).text = message1
        dialogView.findViewById<TextView>(R.id.DB3TextView3).text = message2

        button1 = dialogView.findViewById(R.id.DB3Button1)
        button1.setBackgroundColor(Color.rgb(32,178,170))
        button1.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The first argument replaces the title view, not the first message view, so the three
     * arguments map to the title, message1 and message2 views.
     */
    fun funUpdateShowMessage(message1: String, message2: String = "", message3: String = "") {
        dialogView.findViewById<TextView>(R.id.DB3TextView1).text = message1
        dialogView.findViewById<TextView>(R.id.DB3TextView2).text = message2
        dialogView.findViewById<TextView>(R.id.DB3TextView3).text = message3
    }

    fun funUpdateButton() {
        // 更新按鈕
        val displayedTime = "%.1f".format((3000 - 33 * showTime).toFloat() / 1000)
        button1.text = "\u786e\u5b9a(${displayedTime}s\u540e\u5173\u95ed)"
    }

    fun isShowing(autoClose: Boolean): Boolean {
        if (autoClose) {
            // 弹窗显示期间计数，超过90次后自动关闭
            if (mesDialog.isShowing) {
                showTime++
            } else {
                // Any poll that finds the dialog hidden resets the count.
                showTime = 0
            }
            // At showTime 91, dismiss resets the counter to 0, so the next check skips the button
            // update and the label never shows a negative time.
            if (showTime > 90) {
                dismiss()
            }
            if (showTime > 0) {
                funUpdateButton()
            }
        }
        return mesDialog.isShowing
    }

    fun show() {
        mesDialog.show()
        markPopup = true
    }

    fun dismiss() {
        showTime = 0
        mesDialog.dismiss()
    }
}
