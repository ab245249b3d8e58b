/*
 * Keeps the app's settings in the "datastore" preferences file. init must run before any get or
 * put, or the lateinit field throws. Values are read synchronously, and the value type is chosen
 * at runtime from the default or the value.
 */
package org.devio.hi.library.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value settings of the app, kept in its SharedPreferences so they outlive the process.
 * The type of a value follows the type of the default (get) or of the value (put).
 */
object DataStoreUtils {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("datastore", Context.MODE_PRIVATE)
    }

    @Suppress("UNCHECKED_CAST")
    fun <U> getSyncData(key: String, default: U): U = when (default) {
        is Int -> preferences.getInt(key, default)
        is Long -> preferences.getLong(key, default)
        is Boolean -> preferences.getBoolean(key, default)
        is Float -> preferences.getFloat(key, default)
        else -> preferences.getString(key, default as String?)
    } as U

    fun <U> putSyncData(key: String, value: U) {
        val editor = preferences.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value as String?)
        }
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // a get right after this sees the new value.
        editor.apply()
    }
}
