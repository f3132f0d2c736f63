/*
 * Collects key-value writes for one named preference file in a single editor created at
 * construction, so staged values accumulate until commit or apply writes them. Saving also records
 * the current device time in a separate softConfig file, under a name derived from the save file,
 * and keeps that time for callers.
 */
package com.ellatia.businesshotel.FunctionMode

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WriteShareMode (private val mainActivity: Context, private val saveName: String) {
    private val handler = Handler(Looper.getMainLooper())

    private val sharedPreferences: SharedPreferences = mainActivity.getSharedPreferences(saveName, Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()

    var saveTimeString: String = ""

    fun putString(key: String, value: String) {
        editor.putString(key, value)
    }

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
    }

    fun putFloat(key: String, value: Float) {
        editor.putFloat(key, value)
    }

    fun putLong(key: String, value: Long) {
        editor.putLong(key, value)
    }

    /**
     * Writes synchronously; the success result is discarded.
     */
    fun commit() {
        editor.commit()
    }

    /**
     * Writes in the background without reporting failure.
     */
    fun apply() {
        editor.apply()
    }
    fun funSaveSoftConfig(){
        this.apply()
        // The softConfig key is the file name with SaveData replaced by 存档.
        val targetString = saveName.replace("SaveData", "存档")
        val softConfig: SharedPreferences = mainActivity.getSharedPreferences("softConfig", Context.MODE_PRIVATE)
        val editor = softConfig.edit()
        val calendar: Calendar = Calendar.getInstance()
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val formattedDate: String = dateFormat.format(calendar.time)
        // Kept so callers can read the last save time without reloading softConfig.
        this.saveTimeString = formattedDate
        editor.putString(targetString, formattedDate)
        editor.apply()
    }
}
