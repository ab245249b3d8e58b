/*
 * After a two-second sleep, checks whether the fragment's collected charList holds a valid reply
 * to command 4301. ArrayToStringUtils turns the list into a string, which is checked by command
 * code and CRC. A passing reply is cut at fixed offsets into a device name, a version and a URL
 * name. Name and version are persisted, the active-query flag is cleared, and the URL name goes to
 * the handler as message 81.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import org.devio.hi.library.util.DataStoreUtils

suspend fun handleMessageJob(fragment: StandTestDeleteFragment,handler: Handler){
    Thread.sleep(2000)
    if( fragment.charList!=null){
        if(fragment.charList!!.size>0){
            val charlistString = ArrayToStringUtils.getCharlistString(fragment.charList)
            // A length of 104 is the minimum that keeps every fixed-offset substring below in
            // range.
            if (!charlistString.isNullOrEmpty()&&charlistString.length>=104) {
                val cmdmcu = charlistString.substring(8, 12)
                val len = charlistString.substring(100, 104)
                val checkbuf = charlistString.substring(0, 100)
                val crcString = HexUtil.getCrcString(checkbuf)
                // Chars 100 to 103 must equal HexUtil's CRC string of chars 0 to 99, and chars 8
                // to 11 must be the command code.
                if (cmdmcu == "4301" && len == crcString) {
                    StandTestDeleteFragment.chaXunFlag = false//记录是否处于主动查询状态-false
                    val urlName = charlistString.substring(52, 72)
                    val deviceName = charlistString.substring(12, 32)
                    val version = charlistString.substring(32, 52)
                    DataStoreUtils.putSyncData(
                        "devicename",
                        deviceName
                    )//保存设备名称
                    DataStoreUtils.putSyncData("iapversion", version)//保存设备版本号
                    StandTestDeleteFragment.chaxunmap?.put("devname", deviceName)
                    if (urlName.length > 0) {
                        val msg = Message()
                        msg.what = 81
                        msg.obj = urlName
                        handler.sendMessage(msg)
                    }
                }
            }
        }
    }
}
