/*
 * Closes a Closeable without throwing: null is skipped, and an exception from close is only
 * printed.
 */
package org.devio.hi.config.core

import java.io.Closeable

object HiConfigUtil {
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
