/*
 * Drives the waveform screen from the messages it receives. A test goes through 69 (write 0501),
 * then 2 (4501 arrived: start the cap and the blink), then repeated 6 (redraw), and ends with 70
 * or with 5 or 11 (stop and reset). After a connection, 51, 98 and 80 query the tester, the job
 * answers with 81, and 81 ends in 85 or 86. Most branches swallow exceptions, so a failure leaves
 * the screen as it was.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.clj.fastble.utils.HexUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.common.Utils
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.IOSLoad
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import java.util.Timer

/**
 * Dispatches the waveform screen's messages by code: the BLE commands (0100, 0203, 0301, and 0501
 * which starts the sample stream), the live chart of row 0, the firmware prompts and the timeouts.
 * The no-argument Handler uses the looper of the thread that creates it, the main thread.
 */
class WaveformTestDeleteFragmentHandler(var fragment: WaveformTestDeleteFragment) : Handler() {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            //开始测试: the tester answered 4501 00 and streams samples from now on
            2 -> {
                fragment.isrefresh = true
                fragment.manager?.dismiss()
                IOSLoad.cancelDialog()
                // A running test makes the next button press stop and save it.
                WaveformTestDeleteFragment.isClick = true
                // The 5-minute cap: message 70 stops the test if the user has not.
                fragment.timer3.cancel()
                // Cancelling first restarts the cap from its full length if a previous countdown
                // was still running.
                fragment.timer3.start()
                // count is zeroed before the blink task is scheduled, because the task stops
                // itself once count passes 6.
                fragment.count = 0
                try {
                    // Child 1 is row 0 (child 0 is the list's refresh header). Its two time
                    // fields blink once per second, for about 7 s.
                    val view1 = fragment.linearmanager?.getChildAt(1) ?: return
                    fragment.timer4 = Timer()
                    fragment.timer4!!.schedule(
                        WaveformBlinkTask(
                            fragment,
                            view1.findViewById<View>(R.id.tv_stand_time) as TextView,
                            view1.findViewById<View>(R.id.tv_detection_time) as TextView
                        ), 0, 1000
                    )
                } catch (ex: Exception) {
                }
            }
            // The tester refused the test: its firmware is offered for update, as on the Stand tab.
            3 -> {
                fragment.manager?.dismiss()
                // 85 takes the same path as newer firmware found on the server: the red dot and
                // the update prompt.
                sendEmptyMessage(85)
            }
            // Disconnected or tab switched (5), connected or test stopped (11): back to standby.
            5, 11 -> {
                fragment.timer3.cancel()
                IOSLoad.cancelDialog()
                // Cancelling timer3 keeps a stopped test from firing message 70 later.
                fragment.resetButton()
            }
            // New samples: row 0's chart is redrawn from every sample of this test, in volts.
            6 -> try {
                // A row without a chart, or a chart without data, ends the branch with no redraw.
                val chart = fragment.linearmanager?.getChildAt(1)
                    ?.findViewById<LineChart>(R.id.lineChart) ?: return
                val set = chart.data?.getDataSetByIndex(0) ?: return
                // The set is rebuilt from scratch each time, so the work grows with the number of
                // samples in the test.
                set.clear()
                for (i in 0 until fragment.valueList.size) {
                    // Each sample string loses its "|" and is placed at x = its index; for
                    // example, "12.5|" at index 3 becomes (3, 12.5). A non-number throws, and the
                    // catch leaves the set partly refilled and not redrawn.
                    set.addEntry(Entry(i.toFloat(), fragment.valueList[i].replace("|", "").toFloat()))
                }
                // The axis is fixed at 0 to 18 V on every redraw, so the scale never follows the
                // data.
                chart.axisLeft.setAxisMaximum(18f)
                chart.axisLeft.setAxisMinimum(0f)
                // The data recomputes its bounds, the chart recomputes its axes and offsets, and
                // invalidate then redraws; all three are needed to show the new entries.
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
                chart.invalidate()
            } catch (ex: Exception) {
            }
            //自动测试: a test asked for before the tester was connected starts now
            40 -> if (WaveformTestDeleteFragment.clickTest) {
                fragment.onTestClick()
                WaveformTestDeleteFragment.clickTest = false
            }
            //发送0100指令
            51 -> if (fragment.deviceParams != null) {
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    "0100",
                    "", fragment
                )
            }
            // 4204 type 1: the battery voltage is too high to test.
            66 -> try {
                // The current dialog is closed first, so only this prompt is left in
                // fragment.dialog.
                fragment.dismisscurrentdialog()
                fragment.dialog = ChargeDialog(fragment.activity)
                fragment.dialog?.setMessage(fragment.getString(R.string.voltage_high_str))
                    ?.setTitle(fragment.getString(R.string.charge_title))
                    ?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                    ?.setOnClickBottomListener(WaveformDismissClickListener(fragment))
                    ?.show()
                fragment.dialog?.setButtonVisable()
            } catch (ex: Exception) {
            }
            //数据清空
            89 -> fragment.charList.clear()
            // 0501 starts the waveform test; msg.obj is the sample interval in ms, as 2 bytes of
            // little-endian hex ("1400" = 20 ms). The tester answers 4501.
            69 -> {
                // Without device parameters the branch does nothing, not even show the loading
                // dialog.
                if (fragment.deviceParams == null) return
                // charList is emptied before the write, so the 4501 answer is collected from the
                // start of a fresh frame.
                fragment.charList.clear()
                try {
                    fragment.activity?.let { IOSLoad.Builder(it).show() }
                } catch (ex: Exception) {
                }
                // msg.obj must be the interval hex string. Any other type throws a
                // ClassCastException, which this branch does not catch.
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    "0501",
                    msg.obj as String, fragment
                )
            }
            // timer3 ran out: the test is stopped and saved as if the button were pressed.
            70 -> {
                // Both flags are cleared before onStopClick runs, so it sees the test as no longer
                // receiving and not clicked.
                WaveformTestDeleteFragment.isReceive = false
                WaveformTestDeleteFragment.isClick = false
                fragment.onStopClick()
                try {
                    Toast.makeText(fragment.activity, "测试时间超过5分钟,自动返回待机模式", Toast.LENGTH_LONG).show()
                } catch (ex: Exception) {
                }
            }
            //开启查询: 0301 asks for the device information, read by the job 2 s later
            80 -> {
                if (fragment.deviceParams == null) return
                // charList is emptied before the write, so the job two seconds later joins only
                // what arrived after 0301.
                fragment.charList.clear()
                WaveformTestDeleteFragment.chaXunFlag = true
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    "0301",
                    "", fragment
                )
                // The context element adds no dispatcher, so the job runs on the default
                // dispatcher. As a GlobalScope coroutine, it is not cancelled when the fragment
                // goes away.
                GlobalScope.launch(fragment.threadLocal.asContextElement("launch2")) {
                    WaveformChaXunJob(fragment, this@WaveformTestDeleteFragmentHandler).run()
                }
            }
            // The MCU version (hex) from the job: stored, then compared once per connection with
            // the server's version, or with the built-in one when offline (85: update, 86: none).
            81 -> try {
                // Emptying charList first makes later replies start a new frame.
                fragment.charList.clear()
                WaveformTestDeleteFragment.flag = true
                // Without device parameters, the MCU name is not even stored.
                if (fragment.deviceParams == null) return
                val mcuName = HexUtil.hexStringToString(msg.obj as String)
                DataStoreUtils.putSyncData(SetingFragment.MCUNAME, mcuName)
                // This makes the check happen once. requestVersionFlag is cleared at the end of
                // this block, whether the request was queued or the offline result was sent.
                if (WaveformTestDeleteFragment.requestVersionFlag) {
                    // The job stored the device name as hex, so it is decoded before the model
                    // match.
                    val boardTypeCode = HexUtil.hexStringToString(fragment.chaxunmap?.get("devname"))
                    if (Utils.isNetConnection(fragment.activity)) {
                        val currentTimeMillis = System.currentTimeMillis().toString()
                        // Signed like BeifenHandler's request: the MD5 of the time between two
                        // copies of a fixed string, lower-cased when sent.
                        val md5 = SDcardUtils.getMd5Value("YOUR_MD5_KEY" + currentTimeMillis + "YOUR_MD5_KEY")
                        val board = boardTypeCode.uppercase()
                        // An unknown board returns before the flag is cleared, so the next 81
                        // tries again.
                        val type = if (board.contains("BK100")) "1"
                        else if (board.contains("BK200")) "2"
                        else if (board.contains("KW700")) "3"
                        else return
                        val iap = DataStoreUtils.getSyncData("iapversion", "")
                        // With no stored IAP version, "1.0" is sent; otherwise the first three
                        // characters of the decoded text are sent, for example "2.1.5" gives
                        // "2.1". A decoded text shorter than three characters throws, and the
                        // catch leaves requestVersionFlag set.
                        val iapFinishVer = if ("" == iap) "1.0" else HexUtil.hexStringToString(iap).substring(0, 3)
                        ApiFactory.create2(OtaVersionApi::class.java).request(
                            currentTimeMillis, md5.lowercase(), "1.6.9", "android", type, iapFinishVer
                        ).enqueue(WaveformUpdateCheckCallback(mcuName, this, fragment, boardTypeCode))
                    } else if (fragment.NoNetWorkUpdate(mcuName, boardTypeCode)) {
                        sendEmptyMessage(85)
                    } else {
                        sendEmptyMessage(86)
                    }
                    WaveformTestDeleteFragment.requestVersionFlag = false
                }
            } catch (ex: Exception) {
            }
            // New firmware: red dot on the settings tab, and a prompt leading to its update.
            85 -> try {
                if (fragment.activity == null) return
                // The update prompt is not stacked on itself.
                if (fragment.dialog?.isShowing == true &&
                    fragment.getString(R.string.ble_gujian_gengxin) == fragment.dialog?.negtiveBn?.text?.toString()
                ) return
                (fragment.activity as MainActivity).activityLogic?.hongdian?.visibility = View.VISIBLE
                DataStoreUtils.putSyncData("hongdian", true)
                // updateDialog sets the button text that the duplicate check above compares. The
                // button's own View click listener is then set directly, replacing whatever
                // handled its clicks before.
                updateDialog(R.string.ble_gujian_needgengxin)?.negtiveBn?.setOnClickListener {
                    try {
                        val activity = fragment.activity as MainActivity
                        // The current fragment is cast to SetingFragment. If the tab switch has
                        // not yet made it current, the cast throws and the catch drops message 95,
                        // which would otherwise arrive 10 ms later.
                        activity.activityLogic?.setSelect()
                        fragment.dialog?.dismiss()
                        (activity.activityLogic?.fragmentTabView?.currentFragment as SetingFragment)
                            .handler.sendEmptyMessageDelayed(95, 10)
                    } catch (ex: Exception) {
                    }
                }
            } catch (ex: Exception) {
            }
            //隐藏红点
            86 -> try {
                (fragment.activity as MainActivity).activityLogic?.hongdian?.visibility = View.GONE
                DataStoreUtils.putSyncData("hongdian", false)
            } catch (ex: Exception) {
            }
            // timer2: no 4501 within 10 s. The prompt's button drops the partial frame.
            97 -> try {
                // Every flag of a pending or running test is cleared, and the button is reset,
                // before the timeout prompt appears.
                IOSLoad.cancelDialog()
                WaveformTestDeleteFragment.clickTest = false
                WaveformTestDeleteFragment.flag = true
                WaveformTestDeleteFragment.isClick = false
                fragment.resetButton()
                fragment.dismisscurrentdialog()
                fragment.dialog = ChargeDialog(fragment.activity)
                fragment.dialog?.setMessage(fragment.getString(R.string.str_request_timeout))
                    ?.setTitle(fragment.getString(R.string.charge_title))
                    ?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                    ?.setOnClickBottomListener(WaveformDismissClickListener(fragment))
                    ?.show()
                fragment.dialog?.setButtonVisable()
            } catch (ex: Exception) {
            }
            //重新查询: 0203 asks whether the tester waits for a firmware update (4203)
            98 -> {
                // charList is emptied before the write, so the 4203 reply is collected from its
                // start.
                fragment.charList.clear()
                WaveformTestDeleteFragment.flag = true
                WaveformTestDeleteFragment.chaXunFlag = true
                if (fragment.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(
                        fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        "0203",
                        "", fragment
                    )
                }
            }
            //提示固件升级: the tester waits for an update; the button leads to the settings tab
            99 -> try {
                // Unlike 85, this shows the prompt without the duplicate check, and it neither
                // shows the red dot nor sends message 95.
                updateDialog(R.string.shengjitishi_1)?.negtiveBn?.setOnClickListener {
                    try {
                        (fragment.activity as MainActivity).activityLogic?.setSelect()
                        fragment.dialog?.dismiss()
                    } catch (ex: Exception) {
                    }
                }
            } catch (ex: Exception) {
            }
            else -> {
            }
        }
    }

    /** Shows the red firmware prompt with the image of the app's language; its button is the caller's. */
    private fun updateDialog(message: Int): ChargeDialog? {
        // The previous dialog is closed first, so fragment.dialog holds the prompt built here.
        fragment.dismisscurrentdialog()
        fragment.dialog = ChargeDialog(fragment.activity)
        fragment.dialog?.setTitle(fragment.getString(R.string.charge_title))
            ?.setOnClickBottomListener(WaveformEmptyClickListener())
        fragment.dialog?.show()
        fragment.dialog?.setButtonVisable()
        fragment.dialog?.negtiveBn?.text = fragment.getString(R.string.ble_gujian_gengxin)
        fragment.dialog?.negtiveBn?.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.change_color_red))
        fragment.dialog?.tv_top?.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.dialog_shape_red))
        fragment.dialog?.iv_ota3?.visibility = View.VISIBLE
        // The image follows the language code of the configuration locale; any language not
        // listed, English included, gets ota4.
        fragment.dialog?.iv_ota3?.setImageResource(
            when (fragment.resources.configuration.locale.language) {
                "zh" -> R.mipmap.ota5
                "de" -> R.mipmap.ota_de
                "ja" -> R.mipmap.ota_ja
                "pl" -> R.mipmap.ota_pl
                "fa" -> R.mipmap.ota_fa
                "ru" -> R.mipmap.ota_ru
                "it" -> R.mipmap.ota_it
                "fr" -> R.mipmap.ota_fr
                "ko" -> R.mipmap.ota_ko
                "nl" -> R.mipmap.ota_nl
                "pt" -> R.mipmap.ota_pt
                "es" -> R.mipmap.ota_es
                else -> R.mipmap.ota4
            }
        )
        fragment.dialog?.messageTv?.text = fragment.getString(message)
        return fragment.dialog
    }
}
