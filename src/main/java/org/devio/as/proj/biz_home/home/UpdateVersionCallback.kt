package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import com.telbenex.batterytool3.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

/**
 * Compares the server firmware version with the stored device version and sends message 85 (server
 * newer) or 86 to handler. Serves the stand and the charge screen: noNetWorkUpdate is the screen's
 * offline check.
 */
class UpdateVersionCallback(
    private val mcuName: String, // 版本名称
    private val handler: Handler, // 用于处理消息
    private val noNetWorkUpdate: (String, String) -> Boolean,
    private val deviceName: String, // 设备名称
) :
    HiCallback<Data> {
    constructor(mcuName: String, handler: Handler, fragment: StandTestDeleteFragment, deviceName: String) :
        this(mcuName, handler, fragment::NoNetWorkUpdate, deviceName)
    constructor(mcuName: String, handler: Handler, fragment: ChargeTestFragment, deviceName: String) :
        this(mcuName, handler, fragment::NoNetWorkUpdate, deviceName)

    override fun onSuccess(response: HiResponse<Data>) {
        if (response.rawData != null) {
            // A response with any other code sends no message at all.
            if (100 == response.code) {
                try {
                    val newver = response.data?.newver
                    if (newver.isNullOrEmpty()) {
                    } else {
                        // Versions are compared as integers with the dots removed; for example,
                        // "1.2.3" becomes 123. The stored one is the device's NUL-padded field, so
                        // NULs are trimmed too.
                        val replace = newver?.replace(".", "")
                        val integer = replace?.toInt()
                        val mcuversion =
                            DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcuName)
                        val replace1 = mcuversion.trim { it <= ' ' }.replace(".", "")
                        val i = replace1.toInt()
                        if (integer!! > i) {//请求到的固件版本大于设备的版本
                            handler.sendEmptyMessage(85)
                        } else {//请求到的固件版本小于等于设备的版本
                            handler.sendEmptyMessage(86)
                        }
                    }
                } catch (e: Exception) {
                    // Any parse failure, such as an empty stored version or non-digit text,
                    // falls back to the local NoNetWorkUpdate check.
                    if (noNetWorkUpdate(mcuName, deviceName)) {
                        handler.sendEmptyMessage(85)
                    } else {
                        handler.sendEmptyMessage(86)
                    }
                }
            }
        } else {
            // Null raw data and failed requests take the same local fallback.
            if (noNetWorkUpdate(mcuName, deviceName)) {
                handler.sendEmptyMessage(85)
            } else {
                handler.sendEmptyMessage(86)
            }
        }
    }

    override fun onFailed(throwable: Throwable) {
        if (noNetWorkUpdate(mcuName, deviceName)) {
            handler.sendEmptyMessage(85)
        } else {
            handler.sendEmptyMessage(86)
        }
    }
}
