/*
 * Reads the device-information reply that handler message 80 asked for, two seconds after 0301 is
 * written. It joins the chunks in the fragment's charList, and for a complete 4301 frame whose CRC
 * matches, it stores the device name and IAP version and returns the MCU field to the handler as
 * message 81.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Message
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import org.devio.hi.library.util.DataStoreUtils

internal class WaveformChaXunJob(
    private val fragment: WaveformTestDeleteFragment,
    private val handler: WaveformTestDeleteFragmentHandler
) {
    suspend fun run() {
        // Thread.sleep blocks the calling thread for 2 s rather than suspending.
        Thread.sleep(2000)
        // An empty or missing list ends the job silently, as do a frame shorter than 104 chars and
        // a wrong command or CRC; no message reports the failure.
        if (fragment.charList != null && fragment.charList!!.size > 0) {
            val charlistString = ArrayToStringUtils.getCharlistString(fragment.charList)
            if (charlistString != null && charlistString.isNotEmpty()) {
                // Chars 0-100 are the payload and 100-104 its CRC. Chars 8-12 must read "4301".
                if (charlistString.length >= 104) {
                    val cmd = charlistString.substring(8, 12)
                    val crc = charlistString.substring(100, 104) //检验值
                    val payload = charlistString.substring(0, 100) //查询的所有数据

                    val crcString = HexUtil.getCrcString(payload)

                    if (cmd == "4301" && crc == crcString) {
                        // Chars 12-32 hold the device name, 32-52 the IAP version and 52-72 the
                        // value sent as message 81.
                        val mcuVersion = charlistString.substring(52, 72)
                        val deviceName = charlistString.substring(12, 32) //设备名称

                        val iapVersion = charlistString.substring(32, 52) //iap版本号

                        DataStoreUtils.putSyncData("devicename", deviceName)
                        DataStoreUtils.putSyncData("iapversion", iapVersion)
                        // chaxunmap keeps the name as hex, and message 81 decodes it to pick the
                        // board type.
                        fragment.chaxunmap?.put("devname", deviceName)
                        if (mcuVersion.isNotEmpty()) {
                            val message1 = Message()
                            message1.what = 81
                            message1.obj = mcuVersion
                            handler.sendMessage(message1)
                        }
                    }
                }
            }
        }
    }
}
