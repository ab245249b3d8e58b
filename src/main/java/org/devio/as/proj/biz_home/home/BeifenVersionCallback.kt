/*
 * Handles a version lookup response. When the code is 100 and newver is present, it is compared
 * with the version read from DataStoreUtils under SetingFragment.MCUNAME and mcuName. The handler
 * then gets message 85 if newver is newer, or 86 otherwise.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.api.Data

import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class BeifenVersionCallback(private val mcuName: String, private val handler: BeifenHandler) : HiCallback<Data> {
    override fun onSuccess(result: HiResponse<Data>) {
        val rawData = result.rawData
        if (rawData != null && 100 == result.code) {
            try {
                val newver = result.data?.newver
                // A missing or empty newver posts no message at all.
                if (newver == null || newver.isEmpty()) {
                    return
                }
                // Versions are compared part by part, so "1.10.0" is above "1.9.0".
                val vers = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcuName).toString().trim { it <= ' ' }
                if (CommonUtils.isNewerVersion(newver, vers)) {
                    handler.sendEmptyMessage(85) //需要更新
                } else {
                    handler.sendEmptyMessage(86) //不需要更新
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Failures are ignored, and the handler receives nothing.
     */
    override fun onFailed(throwable: Throwable) {
    }
}
