/*
 * Plain JUnit tests that pin the byte-level helpers used for tester frames. They cover CRC
 * strings, frame assembly through sendWriteData, integer packing into bytes, hex-to-text decoding,
 * and the two byte orders of DaXiaoDuanConvertUtils.
 */
package com.clj.fastble.utils

import com.telbenex.batterytool3.fragment.DaXiaoDuanConvertUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.nio.ByteOrder

class HexUtilTest {

    @Test
    fun framesCarryLengthCommandDataAndACrcTheAppChecks() {
        // The CRC-16 check value of "123456789", low byte first.
        assertEquals("374b", HexUtil.getCrcString(HexUtil.formatHexString("123456789".toByteArray())))
        // ShengChanTestActivity's CCA calibration: 600 as "5802" + "00", a frame of 13 bytes.
        val frame = HexUtil.formatHexString(HexUtil.sendWriteData("1902", "580200"))
        // 18 hex chars are the first 9 bytes. With 2 CRC bytes and the 2-byte 0d0a ending, that
        // makes the 13 bytes.
        assertEquals("40400d001902580200", frame.substring(0, 18))
        assertEquals("0d0a", frame.takeLast(4))
        // The app's check: the 4 chars before 0d0a are the CRC of all before them.
        val n = frame.length
        assertEquals(HexUtil.getCrcString(frame.substring(0, n - 8)), frame.substring(n - 8, n - 4))
        val changed = frame.replaceRange(12, 14, "59")
        // Changing one data byte (chars 12 to 13) leaves the stored CRC stale, so the check must
        // now disagree.
        assertNotEquals(HexUtil.getCrcString(changed.substring(0, n - 8)), changed.substring(n - 8, n - 4))
    }

    @Test
    fun conversions() {
        // Callers keep the first 4 hex chars: the low two bytes, little-endian.
        assertEquals("e2040000", HexUtil.formatHexString(HexUtil.int2Bytes(1250, ByteOrder.LITTLE_ENDIAN)))
        // intduoBytes takes an explicit byte count. 1250 is 0x04E2, so 4 big-endian bytes give
        // 000004e2.
        assertEquals("000004e2", HexUtil.formatHexString(HexUtil.intduoBytes(1250, 4, ByteOrder.BIG_ENDIAN)))
        assertEquals("40 40", HexUtil.formatToString(HexUtil.hexStringToBytes("4040")))
        // A fixed-size text field of the tester, padded with zero bytes.
        val field = "424b3230300000000000"
        assertEquals("BK200\u0000\u0000\u0000\u0000\u0000", HexUtil.hexStringToString(field))
        assertEquals("BK200", HexUtil.hexStringToString2(field))
        // A null hex string yields null rather than throwing.
        assertEquals(null, HexUtil.hexStringToString(null))
    }

    @Test
    fun daXiaoDuanReadsBothByteOrders() {
        val bytes = DaXiaoDuanConvertUtils.string2Bytes("e204")
        // The same two bytes read as 1250 when true selects little-endian, and as 0xE204
        // otherwise.
        assertEquals(1250L, DaXiaoDuanConvertUtils.getLong(bytes, true))
        assertEquals(0xe204L, DaXiaoDuanConvertUtils.getLong(bytes, false))
    }
}
