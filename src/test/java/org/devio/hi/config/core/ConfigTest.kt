/*
 * Checks two things. CacheManager keeps the last Config with content and ignores one whose content
 * is null. NetFileConnection.syncRequest returns the body of a 200 answer and null for a 404,
 * tested against a JDK HttpServer on the loopback address.
 */
package org.devio.hi.config.core

import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    @Test
    fun cacheRestoresConfigAndEmptyConfigKeepsEarlierCache() {
        val cacheManager = CacheManager(RuntimeEnvironment.getApplication())
        cacheManager.cache(Config("first"))
        assertEquals("first", cacheManager.restore<Config>()?.content)

        cacheManager.cache(Config(null))
        assertEquals("first", cacheManager.restore<Config>()?.content)
    }

    @Test
    fun syncRequestReturnsBodyOfOkAnswerOnly() {
        // Port 0 lets the system pick a free port, which server.address reports below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/config") { exchange ->
            val body = "{\"a\":1}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/missing") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        try {
            val root = "http://127.0.0.1:${server.address.port}"
            assertEquals("{\"a\":1}", NetFileConnection().syncRequest("$root/config"))
            assertNull(NetFileConnection().syncRequest("$root/missing"))
        } finally {
            server.stop(0)
        }
    }
}
