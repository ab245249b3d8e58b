/*
 * Declares a POST request that sends a user's contact and feedback text, along with post time,
 * signature, app version and platform, each under the name in its @Filed annotation, returning
 * ResponseData.
 */
package org.devio.`as`.proj.biz_login.api

import com.telbenex.batterytool3.api.ResponseData
import org.devio.hi.library.restful.HiCall
import org.devio.hi.library.restful.annotation.Filed
import org.devio.hi.library.restful.annotation.POST

interface FeedbackApi {
    @POST("/BatteryTesterApp/feedback.php")
    fun request(
        @Filed("posttime")
        postTime: String,
        @Filed("sign")
        sign: String,
        @Filed("appver")
        appver: String,
        @Filed("platforms")
        platforms: String,
        @Filed("contact")
        contact: String,
        @Filed("feedback")
        feedback: String
    ): HiCall<ResponseData>

}
