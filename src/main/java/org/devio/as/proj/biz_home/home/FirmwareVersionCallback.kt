/*
 * Turns the server's version reply into one handler message, filling the fragment's strArray
 * first. Every failure goes through onFailed.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

/**
 * The online firmware check of the settings screen. A newer server version fills the fragment's
 * strArray (version, download URL, MD5) and sends message 2, the download dialog; the same or an
 * older one sends 6, or 12 (upgraded) when the device's version, stored each time, has changed.
 * Without an answer the built-in versions decide, through message 14.
 */
class FirmwareVersionCallback(
    private val lanyamcutemp: String, // 设备固件版本
    private val fragment: SetingFragment,
) : HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        val data = response.data
        val newver = data?.newver
        // A code other than 100, or an empty version, goes to onFailed with the raw response text,
        // so it is handled like a network failure.
        if (100 != response.code || newver.isNullOrEmpty()) {
            onFailed(IllegalStateException(response.rawData))
            return
        }
        // For example, the device version "1.2.3" gives 123. One with fewer than three digits,
        // such as "1.2", throws and ends in onFailed, as does any non-numeric version.
        try {
            // Versions are compared as integers with the dots removed, the device's on its first
            // three digits, as UpdateVersionCallback does.
            val device = lanyamcutemp.trim().replace(".", "").substring(0, 3).toInt()
            // A device that comes back with another version than the one stored was upgraded. The
            // Stand tab stores the whole NUL-padded field, so NULs are trimmed too.
            val stored = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, "").trim { it <= ' ' }
            // stored has already been read, so it holds the previous check's version while the new
            // one is saved for the next check.
            DataStoreUtils.putSyncData(SetingFragment.MCUNAME, lanyamcutemp)
            if (newver.replace(".", "").toInt() > device) {
                fragment.strArray[0] = newver
                fragment.strArray[1] = data.files?.attachment
                fragment.strArray[3] = data.files?.md5
                fragment.handler.sendMessage(fragment.handler.obtainMessage(2, newver))
            } else {
                // For example, a stored "" or a stored version equal to this one gives 6; a stored
                // "1.2.2" now reported as "1.2.3" gives 12.
                fragment.handler.sendEmptyMessage(if (stored.isEmpty() || stored == lanyamcutemp.trim()) 6 else 12)
            }
        } catch (e: Exception) {
            onFailed(e)
        }
    }

    override fun onFailed(throwable: Throwable) {
        fragment.strArray[0] = lanyamcutemp
        fragment.handler.sendMessage(fragment.handler.obtainMessage(14, lanyamcutemp))
    }
}
