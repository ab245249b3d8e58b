/*
 * Declares the app version check as a POST request with only the shared post time, signature, app
 * version and platform fields, returning Data.
 */
package org.devio.`as`.proj.biz_login.api

import com.telbenex.batterytool3.api.Data
import org.devio.hi.library.restful.HiCall
import org.devio.hi.library.restful.annotation.Filed
import org.devio.hi.library.restful.annotation.POST

interface VersionVersionApi {

    @POST("/BatteryTesterApp/checkAppVer.php")
    fun request(
        @Filed("posttime")
        postTime: String,
        @Filed("sign")
        sign: String,
        @Filed("appver")
        appver: String,
        @Filed("platforms")
        platforms: String
    ): HiCall<Data>

}
