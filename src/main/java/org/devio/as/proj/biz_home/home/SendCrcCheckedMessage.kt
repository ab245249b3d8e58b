/*
 * After two seconds, joins the fragment's collected characters into one string frame and reads the
 * command at characters 8 to 12. For "4301", it compares the CRC of the first 100 characters with
 * characters 100 to 104. On a match, it posts message 81 carrying characters 52 to 72.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Message

import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils

fun sendCrcCheckedMessage(fragment: StartTestDeleteBeifenFragment, handler: BeifenHandler) {
    // Sleeping blocks the caller, so this should run off the main thread.
    Thread.sleep(2000)
    if (fragment.charList != null && fragment.charList!!.size > 0) {
        val frame = ArrayToStringUtils.getCharlistString(fragment.charList)
        // Frames shorter than 104 would make the substring calls below throw.
        if (frame == null || frame == "" || frame.length < 104) {
            return
        }
        val cmd = frame.substring(8, 12)
        val receivedCrc = frame.substring(100, 104)
        val checkedChars = frame.substring(0, 100)
        val computedCrc: String = HexUtil.getCrcString(checkedChars)
        if (cmd == "4301") {
            if (receivedCrc == computedCrc) {
                val version = frame.substring(52, 72)
                if (version != null && version.isNotEmpty()) {
                    val msg = Message()
                    msg.what = 81
                    msg.obj = version
                    handler.sendMessage(msg)
                }
            }
        }
    }
}
