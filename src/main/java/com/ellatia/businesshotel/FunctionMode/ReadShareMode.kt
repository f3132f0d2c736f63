/*
 * Wraps one private SharedPreferences file, opened under the given save name, and reads typed
 * values from it by key. Each getter hands back the caller's default when the key is absent.
 */
package com.ellatia.businesshotel.FunctionMode

import android.content.Context
import android.content.SharedPreferences

/**
 * The reading twin of WriteShareMode: reads one save file of SharedPreferences by its name.
 */
class ReadShareMode (mainActivity: Context, saveName: String) {

    private val sharedPreferences: SharedPreferences = mainActivity.getSharedPreferences(saveName, Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String): String {
        // The platform's getString is nullable, so the elvis falls back to defValue and the method
        // always returns a non-null String.
        return sharedPreferences.getString(key, defValue) ?: defValue
    }

    fun getInt(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return sharedPreferences.getLong(key, defValue)
    }

    fun getFloat(key: String, defValue: Float): Float {
        return sharedPreferences.getFloat(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }
}
