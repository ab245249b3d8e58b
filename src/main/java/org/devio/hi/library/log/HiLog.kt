/*
 * Writes error lines to logcat and to every printer registered with HiLogManager.
 */
package org.devio.hi.library.log

import android.util.Log

object HiLog {
    /** Logs at error level with a tag, to logcat and to the printers given to HiLogManager. */
    fun et(tag: String, vararg contents: Any?) {
        // For example, et("T", 1, null) logs "1;null".
        val text = contents.joinToString(";")
        Log.e(tag, text)
        // Before HiLogManager.init there is no config, so the line goes only to logcat.
        val config = HiLogManager.config ?: return
        HiLogManager.printers.forEach { it.print(config, Log.ERROR, tag, text) }
    }
}
