/*
 * Builds API services that all post to HTTP_FANKUI_URL through one shared OkHttpClient.
 */
package org.devio.`as`.proj.common.http

import okhttp3.OkHttpClient
import org.devio.hi.library.restful.HiRestful

object ApiFactory {
    /**
     * The root of the vendor server that serves /BatteryTesterApp/. It is a setting: the system
     * property "batterytool.server" (e.g. http://127.0.0.1:8080), or set here before a request.
     */
    @JvmField
    var HTTP_FANKUI_URL: String = System.getProperty("batterytool.server", "")

    private val client = OkHttpClient()

    /**
     * A new HiRestful reads HTTP_FANKUI_URL on each call, so a changed address reaches only
     * services created after the change.
     */
    fun <T> create2(service: Class<T>): T = HiRestful(HTTP_FANKUI_URL, GsonConvert(), client).create(service)
}
