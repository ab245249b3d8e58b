/*
 * Runs once per launch. After blocking its thread for two seconds, it joins whatever chunks
 * charList holds at that moment, so a reply that arrives later is not read. It acts only on a
 * complete 4301 frame whose CRC matches, and the handler receives the MCU field still as hex, to
 * decode itself.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import kotlinx.coroutines.CoroutineScope
import org.devio.hi.library.util.DataStoreUtils

/**
 * The charge screen's device-information job: two seconds after "0301" it reads the 4301 reply
 * from charList, stores the device name and IAP version and sends message 81 with the MCU field.
 * It is the coroutine block that ChargeTestHandler launches (a receiver-less suspend function
 * type, which Kotlin takes for `suspend CoroutineScope.() -> Unit`).
 */
internal class ChargeJob(
    private val fragment: ChargeTestFragment,
    private val handler: Handler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Thread.sleep(2000)
        val charlistString = ArrayToStringUtils.getCharlistString(fragment.charList)
        // Fewer than 104 chars means the CRC field is incomplete, so the job ends silently. A
        // longer string is accepted, and chars past 104 are ignored.
        if (charlistString == null || charlistString.length < 104) return
        // Chars 8..12 command, 12..32 device name, 32..52 IAP version, 52..72 MCU field, 100..104
        // the CRC of chars 0..100.
        if (charlistString.substring(8, 12) == "4301" &&
            charlistString.substring(100, 104) == HexUtil.getCrcString(charlistString.substring(0, 100))
        ) {
            // chaXunFlag is cleared only on success, so a failed read leaves it set.
            ChargeTestFragment.chaXunFlag = false
            val deviceName = charlistString.substring(12, 32)
            DataStoreUtils.putSyncData("devicename", deviceName)
            DataStoreUtils.putSyncData("iapversion", charlistString.substring(32, 52))
            fragment.chaxunmap?.put("devname", deviceName)
            val msg = Message()
            msg.what = 81
            msg.obj = charlistString.substring(52, 72)
            handler.sendMessage(msg)
        }
    }
}
