/*
 * Runs on the looper of the thread that builds it and turns message codes into actions on its
 * fragment. The actions are closing the loading dialog, starting the blink timer, showing the two
 * precheck dialogs, writing BLE commands through write, and asking the server for a firmware
 * version. While the fragment has no device parameters, every write is silently skipped.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.IOSLoad
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import java.util.Locale
import java.util.Timer

/**
 * The messages of StartTestDeleteBeifenFragment: its replies (1 4701, 2 4702, 4 4703 saved,
 * 5 and 6 the 4204 precheck, 40 after 4203), the timers (3, 97), the queries after a connection
 * (51 "0100", 98 "0203", 40 "0301" read by sendCrcCheckedMessage, 81 its version) and the
 * firmware result of BeifenVersionCallback (85 newer, 86 current).
 */
class BeifenHandler(private val fragment: StartTestDeleteBeifenFragment) : Handler() {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> IOSLoad.cancelDialog()
            2 -> fragment.openGpsPermissions()
            // The saved row is shown first; its time fields blink (child 0 is the refresh header).
            4 -> {
                IOSLoad.cancelDialog()
                // Without a second child, the branch ends after the loading dialog closes, and no
                // timer starts.
                val row = fragment.recyclerView?.getChildAt(1) ?: return
                // count is reset before the new Timer is scheduled. With a zero delay and a 1000
                // ms period, the first tick runs at once and the rest follow every second.
                fragment.count = 0
                fragment.timer4 = Timer()
                fragment.timer4?.schedule(
                    BeifenTimerTask(fragment, row.findViewById(R.id.tv_stand_time), row.findViewById(R.id.tv_detection_time)),
                    0, 1000
                )
            }
            // Precheck passed: the button starts the test with "0701", which 4701 answers.
            5 -> showDialog(fragment.getString(R.string.charge_message_1), BeifenSendClickListener(fragment))
            6 -> showDialog(fragment.getString(R.string.voltage_high_str), BeifenDismissClickListener(fragment))
            40 -> {
                write("0301")
                // sendCrcCheckedMessage runs on its own new thread, off this handler's looper,
                // after the command has been written.
                Thread { sendCrcCheckedMessage(fragment, this) }.start()
            }
            51 -> write("0100")
            81 -> try {
                fragment.charList?.clear()
                // msg.obj must be a hex String. The decoded text is stored as the MCU name before
                // any server call is made.
                val mcuName = HexUtil.hexStringToString(msg.obj as String)
                DataStoreUtils.putSyncData(SetingFragment.MCUNAME, mcuName)
                // A missing deviceParams throws here, and the empty catch drops the message. A
                // board name that matches none of the three models returns without a request.
                val board = fragment.deviceParams!!.getmDeviceName().uppercase(Locale.getDefault())
                val type = if (board.contains("BK100")) "1" else if (board.contains("BK200")) "2" else if (board.contains("KW700")) "3" else return
                val time = System.currentTimeMillis().toString()
                // The sign is the MD5 of the current millisecond time wrapped on both sides by a
                // fixed string, lower-cased; the same time string is sent with it.
                val sign = SDcardUtils.getMd5Value("MD5_KEY_PLACEHOLDER" + time + "MD5_KEY_PLACEHOLDER").lowercase(Locale.getDefault())
                ApiFactory.create2(OtaVersionApi::class.java).request(time, sign, "1.6.9", "android", type, "1.0")
                    .enqueue(BeifenVersionCallback(mcuName, this))
            } catch (e: Exception) {
            }
            85, 86 -> try {
                (fragment.activity as MainActivity).activityLogic?.hongdian?.visibility =
                    if (msg.what == 85) View.VISIBLE else View.GONE
                // 85 stores true and 86 stores false, matching the dot's visibility.
                DataStoreUtils.putSyncData("hongdian", msg.what == 85)
            } catch (e: Exception) {
            }
            97 -> {
                IOSLoad.cancelDialog()
                StartTestDeleteBeifenFragment.clickTest = false
                Toast.makeText(fragment.activity, fragment.getString(R.string.str_request_timeout), Toast.LENGTH_SHORT).show()
            }
            98 -> {
                fragment.charList?.clear()
                write("0203")
            }
        }
    }

    private fun write(command: String) {
        val params = fragment.deviceParams ?: return
        SendDataUtils.writeSendDataNew(params.getmDevice(), params.getmServiceUuid(), params.getmWriteUUID(), command, "", fragment)
    }

    private fun showDialog(message: String, listener: ChargeDialog.OnClickBottomListener) {
        // Any open dialog is dismissed first, so fragment.dialog holds only the new one.
        fragment.dialog?.dismiss()
        fragment.dialog = ChargeDialog(fragment.activity)
        fragment.dialog?.setTitle(fragment.getString(R.string.if_start_test))?.setMessage(message)
            ?.setOnClickBottomListener(listener)?.show()
        fragment.dialog?.setButtonVisable()
    }
}
