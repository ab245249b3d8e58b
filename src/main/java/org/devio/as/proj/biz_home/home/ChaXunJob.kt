/*
 * After a 2 s wait, reads the reply collected in the fragment's charList as one hex string. It
 * acts only if the reply is long enough, carries command 4301 and its CRC matches. In that case it
 * clears chaXunFlag, saves the device name and iap version, records the name in chaxunmap, and
 * posts message 81 with the MCU version to the handler.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import org.devio.hi.library.util.DataStoreUtils

internal fun runChaXunJob(fragment: StartTestDeleteFragment, handler: Handler) {
    // Blocks whichever thread calls this for 2 s, so the reply can collect in charList before it
    // is read.
    Thread.sleep(2000)
    fragment.charList?.takeIf { it.size > 0 }?.let { charList ->
        val charlistString = ArrayToStringUtils.getCharlistString(charList)
        // At 104 chars every substring below stays in range; a shorter or null string is dropped
        // without any message.
        if (charlistString != null && charlistString.isNotEmpty() && charlistString.length >= 104) {
            // Reply frame: command at 8..12, CRC of the first 100 chars at 100..104
            val cmd = charlistString.substring(8, 12)
            val crc = charlistString.substring(100, 104)
            val justcrc = charlistString.substring(0, 100)
            val crccha = HexUtil.getCrcString(justcrc)
            // A wrong command or a bad CRC leaves chaXunFlag set and stores nothing.
            if (cmd == "4301" && crc == crccha) {
                StartTestDeleteFragment.chaXunFlag = false
                // Each field is 20 chars: name 12..32, iap 32..52, MCU version 52..72.
                val mcuVersion = charlistString.substring(52, 72)
                val deviceName = charlistString.substring(12, 32)
                val iap = charlistString.substring(32, 52)
                DataStoreUtils.putSyncData("devicename", deviceName)
                DataStoreUtils.putSyncData("iapversion", iap)
                fragment.chaxunmap?.put("devname", deviceName)
                if (mcuVersion.isNotEmpty()) {
                    val message = Message()
                    // Message 81 gives the handler the raw, untrimmed 20-char MCU field.
                    message.what = 81
                    message.obj = mcuVersion
                    handler.sendMessage(message)
                }
            }
        }
    }
}
