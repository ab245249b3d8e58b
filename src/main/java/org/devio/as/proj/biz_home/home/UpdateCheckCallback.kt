/*
 * Turns the server's update-check reply into a handler message: 85 when an update should be
 * offered, 86 when not. With a body and code 100, it compares the server's newver with the stored
 * MCU version. If the body is missing, the request fails or the comparison throws,
 * fragment.NoNetWorkUpdate makes the choice instead.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class UpdateCheckCallback(
    private val mcuName: String,
    private val handler: Handler,
    private val fragment: StartTestDeleteFragment,
    private val deviceName: String,
) : HiCallback<Data> {
    // 85: a newer version is available, 86: no update
    override fun onSuccess(response: HiResponse<Data>) {
        // A body with any code other than 100 sends no message at all.
        if (response.rawData != null) {
            if (100 == response.code) {
                try {
                    val newver = response.data?.newver
                    // A missing or empty newver also ends without any message.
                    if (newver.isNullOrEmpty()) return

                    // Versions are compared part by part, so "1.10.0" is above "1.9.0". The stored
                    // one comes NUL-padded from the device.
                    var mcuver = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcuName)
                    // Trimming every char up to space drops NULs and whitespace, so 1.2.0 followed
                    // by NULs becomes 1.2.0.
                    mcuver = mcuver.trim { it <= ' ' }

                    if (CommonUtils.isNewerVersion(newver, mcuver)) {
                        handler.sendEmptyMessage(85)
                    } else {
                        handler.sendEmptyMessage(86)
                    }
                } catch (e: Exception) {
                    // A read or compare error falls back to the same offline decision as a failed
                    // request.
                    if (fragment.NoNetWorkUpdate(mcuName, deviceName)) {
                        handler.sendEmptyMessage(85)
                    } else {
                        handler.sendEmptyMessage(86)
                    }
                }
            }
        } else {
            if (fragment.NoNetWorkUpdate(mcuName, deviceName)) {
                handler.sendEmptyMessage(85)
            } else {
                handler.sendEmptyMessage(86)
            }
        }
    }

    /**
     * A failed request still yields 85 or 86, decided by NoNetWorkUpdate.
     */
    override fun onFailed(throwable: Throwable) {
        if (fragment.NoNetWorkUpdate(mcuName, deviceName)) {
            handler.sendEmptyMessage(85)
        } else {
            handler.sendEmptyMessage(86)
        }
    }
}
