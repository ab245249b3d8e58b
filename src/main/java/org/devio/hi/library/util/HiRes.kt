/*
 * Looks up colors through the current Application, which it reaches by calling
 * ActivityThread.currentApplication through reflection.
 */
package org.devio.hi.library.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Resources of the running application, for code that has no context at hand. */
object HiRes {
    /**
     * The reflective lookup runs on every access because the context is never cached.
     */
    private val context: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
