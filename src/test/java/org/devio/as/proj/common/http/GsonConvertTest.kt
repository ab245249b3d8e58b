/*
 * Checks how GsonConvert.convert reads the JSON envelope. Codes 0 and 100 parse data into the type
 * asked for, and any other code puts data into errorData as a map of strings. Data that cannot be
 * read that way, or text that is not JSON, gives code -1 instead of an exception.
 */
package org.devio.`as`.proj.common.http

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GsonConvertTest {

    class Item {
        var name: String? = null
    }

    @Test
    fun successCodesParseDataIntoTheTypeAsked() {
        for (code in listOf(0, 100)) {
            val response = GsonConvert().convert<Item>(
                "{\"code\":$code,\"message\":\"ok\",\"data\":{\"name\":\"BK200\"}}", Item::class.java
            )
            assertEquals(code, response.code)
            assertEquals("BK200", response.data?.name)
            assertNull(response.errorData)
        }
    }

    @Test
    fun otherCodeFillsErrorData() {
        val response = GsonConvert().convert<Item>(
            "{\"code\":5,\"message\":\"bad\",\"data\":{\"field\":\"missing\"}}", Item::class.java
        )
        assertEquals(5, response.code)
        assertNull(response.data)
        assertEquals("missing", response.errorData["field"])

        // Error data that is no map of strings (an array, nested values) gives -1, not an exception.
        for (data in listOf("[\"a\"]", "{\"field\":{\"name\":\"x\"}}")) {
            val odd = GsonConvert().convert<Item>("{\"code\":5,\"data\":$data}", Item::class.java)
            assertEquals(-1, odd.code)
        }
    }

    @Test
    fun scalarDataIsKeptAndTextThatIsNotJsonGivesMinusOne() {
        // Asked for a String, the JSON string "done" comes back as data unchanged.
        val scalar = GsonConvert().convert<Any>("{\"code\":100,\"data\":\"done\"}", String::class.java)
        assertEquals("done", scalar.data)

        val broken = GsonConvert().convert<Item>("<html>", Item::class.java)
        assertEquals(-1, broken.code)
        // The unparsed text is kept in rawData, so the caller can still see what came back.
        assertEquals("<html>", broken.rawData)
    }
}
