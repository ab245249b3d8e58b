/*
 * Decides whether a firmware update is available after a version request and tells the handler
 * with message 85 (update) or 86 (none). With raw data and code 100, it compares the server's
 * newver against the version saved in settings under SetingFragment.MCUNAME, with mcuName as the
 * default. Missing raw data, a failed request or an exception during the comparison all fall back
 * to fragment.NoNetWorkUpdate(mcuName, deviceName). The handler is the only output, and each path
 * sends at most one message.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

/**
 * mcuName and deviceName are held only for the local check; the handler receives the result and
 * the fragment supplies that check.
 */
class WaveformUpdateCheckCallback(
    private val mcuName: String?,
    private val handler: WaveformTestDeleteFragmentHandler,
    private val fragment: WaveformTestDeleteFragment,
    private val deviceName: String?
) : HiCallback<Data?> {
    override fun onSuccess(response: HiResponse<Data?>) {
        // With no raw body the server answer is not looked at, and the local check below decides.
        if (response.rawData != null) {
            // With raw data present, only code 100 sends a message; other codes send nothing.
            when (response.code) {
                100 -> {
                    try {
                        val newver = response.data?.newver
                        // A missing or empty newver returns here without any message, so the
                        // handler hears neither 85 nor 86.
                        if (newver == null || newver.length == 0) {
                            return
                        }

                        // Versions are compared part by part, e.g. "1.10.0" is above "1.9.0".
                        // 从本地获取当前版本号
                        val syncData = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcuName) as String
                        // The stored one comes NUL-padded from the device. Non-digit parts throw
                        // and fall through to the local check.
                        // Message 85 marks an update as available, 86 marks none.
                        if (CommonUtils.isNewerVersion(newver, syncData.trim { it <= ' ' })) {
                            // 更新标记
                            handler.sendEmptyMessage(85)

                        } else {
                            handler.sendEmptyMessage(86)
                        }
                    } catch (e: Exception) {
                        // Any parse failure falls back to the local check; mcuName and deviceName
                        // must then be non-null or !! throws.
                        if (fragment.NoNetWorkUpdate(mcuName!!, deviceName!!)) {
                            // 更新标记
                            handler.sendEmptyMessage(85)
                        } else {
                            handler.sendEmptyMessage(86)
                        }
                    }
                }
            }
        } else {
            //加载本地bin文件
            if (fragment.NoNetWorkUpdate(mcuName!!, deviceName!!)) {
                handler.sendEmptyMessage(85)
            } else {
                handler.sendEmptyMessage(86)
            }
        }
    }

    /**
     * A failed request uses the same local check as missing raw data.
     */
    override fun onFailed(throwable: Throwable) {
        if (fragment.NoNetWorkUpdate(mcuName!!, deviceName!!)) {
            // 更新标记
            handler.sendEmptyMessage(85)
        } else {
            handler.sendEmptyMessage(86)
        }
    }
}
