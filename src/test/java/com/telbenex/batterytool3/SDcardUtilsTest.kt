/*
 * Pins the MD5 helpers of SDcardUtils. Text digests come out in upper-case hex, the digest of a
 * 20,000-byte file comes out in lower-case hex, and a file that no longer exists gives an empty
 * result.
 */
package com.telbenex.batterytool3

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class SDcardUtilsTest {

    @Test
    fun md5OfTextIsUpperCaseHexOfItsUtf8Bytes() {
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", SDcardUtils.getMd5Value(""))
        assertEquals("28251344F0303F110929E0BAE4D2BD03", SDcardUtils.getMd5Value("中文abc"))
    }

    @Test
    fun md5OfFileCoversAllOfItAndIsEmptyForAMissingFile() {
        val file = File.createTempFile("firmware", ".rom")
        file.writeText("0123456789".repeat(2000))
        assertEquals("70376bf81900acb0d6024ba993c29c7b", SDcardUtils.getFileMd5(file))
        file.delete()
        assertEquals("", SDcardUtils.getFileMd5(file))
    }
}
