/*
 * Tests the app's HTTP interfaces against VendorServer, which is started for each test over the
 * files in stubs/server/data, with ApiFactory.HTTP_FANKUI_URL pointed at it. answer() turns an
 * enqueued HiCall into a plain result by idling Robolectric's main looper until the callback has
 * run there. The tests cover feedback, version and firmware answers with their file, and the
 * company list fetched through a form post.
 */
package org.devio.`as`.proj.common.http

import android.os.Looper
import com.telbenex.batterytool3.api.Data
import com.telbenex.batterytool3.api.ResponseData
import com.telbenex.diagnostictool.api.CompanyData
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.devio.`as`.proj.biz_login.api.FeedbackApi
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.biz_login.api.VersionVersionApi
import org.devio.hi.library.restful.HiCall
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.VendorServer
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class ApiFactoryTest {
    /**
     * This path is relative, so the tests must run with the project folder as the working
     * directory.
     */
    private val data = File("stubs/server/data")
    private lateinit var server: VendorServer

    @Before
    fun start() {
        server = VendorServer(data, 0)
        ApiFactory.HTTP_FANKUI_URL = server.url
    }

    @After
    fun stop() = server.stop()

    /** Enqueues the call and idles the main looper until the callback has run on it. */
    private fun <T> answer(call: HiCall<T>): HiResponse<T> {
        var result: HiResponse<T>? = null
        call.enqueue(object : HiCallback<T> {
            override fun onSuccess(response: HiResponse<T>) {
                // If onSuccess came on another thread, a failure here would leave result null, and
                // answer() would end in a NullPointerException after ten seconds.
                assertTrue(Looper.myLooper() == Looper.getMainLooper())
                result = response
            }

            // A failure is rethrown, and if it is delivered inside idle() it fails the test at
            // once.
            override fun onFailed(throwable: Throwable) = throw throwable
        })
        // Polls every 10 ms for at most ten seconds, and each idle() runs the callbacks posted so
        // far.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun feedbackReachesServerWhichKeepsIt_aLackingFieldIsRefused() {
        val api = ApiFactory.create2(FeedbackApi::class.java)
        val ok: HiResponse<ResponseData> = answer(api.request("1", "s", "1.6.9", "android", "a@b.c", "The clamp reads low"))
        assertEquals(100, ok.getCode())
        assertEquals("The clamp reads low", server.feedback.single()["feedback"])

        // An empty feedback text is refused with code 101 and adds nothing to what the server
        // keeps.
        val refused = answer(api.request("1", "s", "1.6.9", "android", "a@b.c", ""))
        assertEquals(101, refused.getCode())
        assertEquals(1, server.feedback.size)
    }

    @Test
    fun versionAndFirmwareAnswersCarryServersData() {
        assertEquals("1.7.0", answer(ApiFactory.create2(VersionVersionApi::class.java).request("1", "s", "1.6.9", "android")).data?.newver)

        val ota: Data = answer(ApiFactory.create2(OtaVersionApi::class.java).request("1", "s", "1.6.9", "android", "2", "1.0")).data!!
        assertEquals("1.1.0", ota.newver)
        assertEquals("1.1", ota.version)
        val rom = File(data, "files/BK200_1.1.0.rom").readBytes()
        // The answer gives the file size as text, so the byte count is compared as a string.
        assertEquals(rom.size.toString(), ota.files?.size)
        // Lowercase hex with two digits per byte: the bytes 0x0A and -1 give "0a" and "ff".
        assertEquals(MessageDigest.getInstance("MD5").digest(rom).joinToString("") { "%02x".format(it) }, ota.files?.md5)
        val client = OkHttpClient()
        val download = client.newCall(Request.Builder().url(ota.files!!.attachment!!).build()).execute()
        assertTrue(rom.contentEquals(download.body!!.bytes()))

        // customer.php, as AboutActivity calls it
        val form = FormBody.Builder().add("posttime", "1").add("sign", "s").add("platforms", "android")
            .add("machineCode", "m").add("appver", "1.6.9").build()
        val body = client.newCall(Request.Builder().url("${ApiFactory.HTTP_FANKUI_URL}/BatteryTesterApp/customer.php").post(form).build())
            .execute().body!!.string()
        val company = GsonConvert().convert<CompanyData>(body, CompanyData::class.java).data!!
        // single picks the one entry whose blename is part of the given device name, and it throws
        // if there are none or several.
        assertEquals("BK200 Battery Tester Company", company.custom.single { "BK200-0001".contains(it.blename) }.ename)
    }
}
