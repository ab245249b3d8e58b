/*
 * Declares a POST request to the device update endpoint with the same post time, signature, app
 * version and platform fields as the other APIs here, plus deviceType and deviceIAP, returning
 * Data.
 */
package org.devio.`as`.proj.biz_login.api

import com.telbenex.batterytool3.api.Data
import org.devio.hi.library.restful.HiCall
import org.devio.hi.library.restful.annotation.Filed
import org.devio.hi.library.restful.annotation.POST

interface OtaVersionApi {
    @POST("/BatteryTesterApp/deviceupdate.php")
    fun request(
        @Filed("posttime")
        postTime: String,
        @Filed("sign")
        sign: String,
        @Filed("appver")
        appver: String,
        @Filed("platforms")
        platforms: String,
        @Filed("deviceType")
        deviceType: String,
        @Filed("deviceIAP")
        deviceIAP: String
    ): HiCall<Data>
}
