/*
 * Forwards to Log.e with the same tag and message.
 */
package org.devio.`as`.proj.biz_home.home

import android.util.Log

object LogUtils {
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
