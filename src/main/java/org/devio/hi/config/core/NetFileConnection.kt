/*
 * Fetches a text resource with a blocking HTTP GET and returns the body as a UTF-8 string.
 * syncRequest opens and configures the connection with 5-second timeouts and caching off, and
 * stores it in a field. getResponse reads from that stored connection, so it depends on
 * syncRequest having run first.
 */
package org.devio.hi.config.core

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.text.Charsets

class NetFileConnection {

    private var httpURLConnection: HttpURLConnection? = null

    // Get Configure File
    fun syncRequest(url: String): String? {
        val targetUrl = URL(url)
        httpURLConnection = targetUrl.openConnection() as HttpURLConnection
        httpURLConnection?.connectTimeout = 5 * 1000
        httpURLConnection?.readTimeout = 5 * 1000
        httpURLConnection?.useCaches = false
        httpURLConnection?.doInput = true
        httpURLConnection?.requestMethod = "GET"

        // Any status other than 200 yields null instead of the body, and drops the connection.
        return if (httpURLConnection?.responseCode == 200) {
            getResponse()
        }
        else {
            httpURLConnection?.disconnect()
            null
        }
    }

    @Throws(IOException::class)
    private fun getResponse(): String? {
        val inputStream = httpURLConnection?.inputStream ?: return null

        val outPutStream = ByteArrayOutputStream()
        try {
            val buffer = ByteArray(2048)
            var len: Int
            // Copies in 2048-byte chunks until read returns -1 at end of stream. The string is
            // built only after all bytes are collected, so a multibyte character split across
            // chunks still decodes correctly.
            while (inputStream.read(buffer).also { len = it } != -1) {
                outPutStream.write(buffer, 0, len)
            }
            val data = outPutStream.toByteArray()
            return String(
                data,
                Charsets.UTF_8
            )
        }
        finally {
            HiConfigUtil.close(inputStream)
            HiConfigUtil.close(outPutStream)
        }
    }
}
