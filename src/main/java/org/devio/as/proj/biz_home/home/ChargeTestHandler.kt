/*
 * Turns integer message codes into actions on one ChargeTestFragment. The codes are posted by this
 * handler itself and by ChargeJob, UpdateVersionCallback and ChargeTestFragment.timer3, which are
 * all given this handler. Depending on the code, a case writes a command string to the Bluetooth
 * device through SendDataUtils, opens or closes ChargeDialog, the loading manager and IOSLoad,
 * starts the per-second ChargeTimerTask, or stores a ChargeTestBean row. Cases share state through
 * the static fields of ChargeTestFragment (chaXunFlag, flag, clickTest, requestVersionFlag,
 * isshow, messageData, timer3) and through the stored "hongdian" flag. Case 85 sets "hongdian" to
 * true and case 86 sets it to false, and case 50 checks it before it sends a query.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.bean.ChargeTestBean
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
 * The no-argument Handler constructor binds to the Looper of the thread that builds this object,
 * so handleMessage runs on that thread. Views and dialogs are touched directly in the cases, so
 * the handler is meant to be built on the main thread. It keeps a strong reference to the fragment
 * for as long as it lives.
 */
class ChargeTestHandler(fragment: ChargeTestFragment) : Handler() {
    /**
     * The field is declared non-null, so each `fragment!!` below is a plain read and cannot throw;
     * only the nullable members reached through it can.
     */
    private var fragment = fragment;

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // charList is cleared before "0301" is written, so the replies gathered into it start
            // from an empty list. Nothing is sent and no job is launched while deviceParams is
            // null, although chaXunFlag is already set.
            80 -> {
                ChargeTestFragment.chaXunFlag = true
                if (fragment!!.deviceParams == null) return
                fragment!!.charList!!.clear()
                SendDataUtils.writeSendDataNew(
                    fragment!!.deviceParams!!.getmDevice(),
                    fragment!!.deviceParams!!.getmServiceUuid(),
                    fragment!!.deviceParams!!.getmWriteUUID(),
                    "0301",
                    "",fragment!!
                )
                // asContextElement sets fragment.threadLocal to "launch2" on whatever thread runs
                // ChargeJob and restores the old value when the coroutine leaves that thread.
                // GlobalScope ties the job to no lifecycle.
                GlobalScope.launch(
                    context =
                        fragment!!.threadLocal.asContextElement(value = "launch2")
                    ,
                    block = ChargeJob(
                        fragment!!, this
                    )
                );
            }
            // msg.obj must be a hex-encoded String. A failed cast or decode is caught by the empty
            // catch at the end of the case, so nothing is stored and requestVersionFlag keeps its
            // value. charList and flag are reset before the deviceParams check, so they change
            // even when no device is known.
            81 -> try {
                fragment!!.charList?.clear()
                ChargeTestFragment.flag = true
                if (fragment!!.deviceParams == null) return
                val mcuname =
                    HexUtil.hexStringToString(msg.obj as String)
                DataStoreUtils.putSyncData(
                    SetingFragment.MCUNAME,
                    mcuname
                )
                // The version lookup runs once while requestVersionFlag is true. Both branches
                // below end at the line that clears it. The early return for an unknown device
                // name and any exception skip that line, so a later 81 tries again.
                if (ChargeTestFragment.requestVersionFlag) {
                    val devname =
                        HexUtil.hexStringToString(fragment!!.chaxunmap?.get("devname"))
                    // With a network connection the version is asked from the server. Without one
                    // the fragment's NoNetWorkUpdate decides locally between message 85 (show the
                    // update prompt) and 86 (hide the red dot).
                    if (Utils.isNetConnection(fragment!!.activity)) {
                        //判断是否连接的是bk100

                        val timestamp: String = System.currentTimeMillis().toString() + ""
                        // The token is the MD5 of the key string, then the timestamp, then the key
                        // string again, lowercased on the next line. The same timestamp string is
                        // passed as the first argument of the request.
                        val token: String =
                            SDcardUtils.getMd5Value("YOUR_MD5_KEY" + timestamp + "YOUR_MD5_KEY")
                        val token1: String = token.toLowerCase()
                        var gen = ""
                        // The device name is matched case-insensitively: BK100 gives gen "1",
                        // BK200 gives "2" and KW700 gives "3". Any other name, or a null one,
                        // returns before the request. That leaves requestVersionFlag true, so the
                        // next 81 tries again.
                        if (devname?.toUpperCase()
                                ?.contains("BK100") == true
                        ) gen = "1"
                        else if (devname?.toUpperCase()
                                ?.contains("BK200") == true
                        ) gen = "2"
                        else if (devname?.toUpperCase()
                                ?.contains("KW700") == true
                        ) gen = "3"
                        else return

                        // "iapversion" is stored hex-encoded. When it is empty, "1.0" is sent.
                        // Otherwise the decoded text is cut to its first three characters, for
                        // example "1.25" becomes "1.2". Decoded text shorter than three characters
                        // makes substring throw, which the catch of this case absorbs.
                        var iapVersion = DataStoreUtils.getSyncData("iapversion", "")
                        iapVersion = if ("".equals(iapVersion)) "1.0" else HexUtil.hexStringToString(
                            iapVersion
                        ).substring(0, 3)

                        // enqueue returns at once, and the reply is handled later in
                        // UpdateVersionCallback. That callback is given the decoded MCU name, this
                        // handler, the fragment and the device name. "1.6.9" and "android" are
                        // sent as fixed values.
                        ApiFactory.create2(OtaVersionApi::class.java).request(
                            timestamp,
                            token1,
                            "1.6.9",
                            "android",
                            gen,
                            iapVersion
                        ).enqueue(
                            UpdateVersionCallback(
                                mcuname,
                                this,
                                fragment!!,
                                devname
                            )
                        )
                    } else {
                        // Both results come back through this handler as new messages rather than
                        // being acted on here.
                        if (fragment!!.NoNetWorkUpdate(mcuname, devname)) sendEmptyMessage(
                            85
                        )
                        else sendEmptyMessage(86)
                    }
                    ChargeTestFragment.requestVersionFlag = false
                }
            } catch (e: Exception) {
            }
            // Shows the firmware-update dialog, makes the activity's red dot visible and stores
            // "hongdian" as true. From then on, case 50 replays this message instead of querying
            // the device. Nothing is done once the fragment is detached from its activity.
            85 -> try {
                if(fragment!!.activity==null){return}
                // A dialog that is already showing with the update label on its negative button is
                // left as it is. Repeated 85 messages, for example from case 50, therefore do not
                // stack prompts.
                if (fragment!!.dialog != null && fragment!!.dialog!!.isShowing && fragment.resources.getString(
                        R.string.ble_gujian_gengxin
                    ) == fragment!!.dialog?.negtiveBn?.text?.toString()
                ) return
                fragment!!.dialog = ChargeDialog(fragment!!.activity)
                (fragment!!.activity as MainActivity).activityLogic
                    ?.hongdian?.setVisibility(View.VISIBLE)
                fragment!!.dialog?.setTitle(fragment.getString(R.string.charge_title))
                DataStoreUtils.putSyncData("hongdian", true)
                fragment!!.dialog?.show()
                fragment!!.dialog?.setButtonVisable()
                fragment.dialog?.negtiveBn?.setText(fragment.resources.getString(R.string.ble_gujian_gengxin))
                fragment.dialog?.negtiveBn
                    ?.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.change_color_red))
                fragment.dialog?.tv_top
                    ?.setBackgroundDrawable(fragment!!.resources.getDrawable(R.drawable.dialog_shape_red))
                fragment.dialog?.iv_ota3?.setVisibility(View.VISIBLE)
                // The image is picked from the locale's language code. For example "de" selects
                // ota_de, and a code not listed, such as "en", falls through to ota4.
                val language: String =
                    fragment!!.activity!!.getResources().configuration.locale
                        .getLanguage()
                if (language.endsWith("zh")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota5
                        )
                    )
                } else if (language.endsWith("de")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_de
                        )
                    )
                } else if (language.endsWith("ja")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_ja
                        )
                    )
                } else if (language.endsWith("pl")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_pl
                        )
                    )
                } else if (language.endsWith("fa")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_fa
                        )
                    )
                } else if (language.endsWith("ru")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_ru
                        )
                    )
                } else if (language.endsWith("it")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_it
                        )
                    )
                } else if (language.endsWith("fr")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_fr
                        )
                    )
                } else if (language.endsWith("ko")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_ko
                        )
                    )
                } else if (language.endsWith("nl")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_nl
                        )
                    )
                } else if (language.endsWith("pt")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_pt
                        )
                    )
                } else if (language.endsWith("es")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota_es
                        )
                    )
                } else {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources.getDrawable(
                            R.mipmap.ota4
                        )
                    )
                }
                fragment.dialog?.messageTv?.setText(
                    fragment.resources.getString(
                        R.string.ble_gujian_needgengxin
                    )
                )
                // The click first calls setSelect and closes the dialog. It then reads the current
                // tab fragment and posts 95 to its handler after 10 ms. If that fragment is not a
                // SetingFragment, the cast throws after the tab switch and dismissal have already
                // happened, and the inner catch absorbs it.
                fragment.dialog?.negtiveBn?.setOnClickListener {
                    try {
                        (fragment.activity as MainActivity).activityLogic
                            ?.setSelect()
                        fragment.dialog?.dismiss()
                        val currentFragment: Fragment? =
                            (fragment.activity as MainActivity).activityLogic
                                ?.fragmentTabView
                                ?.currentFragment
                        (currentFragment as SetingFragment).handler
                            .sendEmptyMessageDelayed(95, 10)
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
            // The reverse of 85: it hides the red dot and stores "hongdian" as false, which lets
            // case 50 send its query again.
            86 -> try {
                (fragment!!.activity as MainActivity).activityLogic?.hongdian?.setVisibility(
                    View.GONE
                )
                DataStoreUtils.putSyncData("hongdian", false)
            } catch (e: Exception) {
            }

            // Message 40 runs onTestClick only when clickTest was set, and clears the flag so a
            // repeated 40 does nothing. Message 41 runs onTestClick without checking.
            40 -> if (ChargeTestFragment.clickTest) {
                fragment!!.onTestClick()
                ChargeTestFragment.clickTest = false
            }
            41 -> fragment!!.onTestClick()
            // Timeout cleanup, also reached from case 3 when the countdown ends. It resets
            // clickTest and flag, shows a toast only while isshow is true, closes every loader and
            // dialog the fragment holds, and empties charList.
            97 -> try {
                ChargeTestFragment.clickTest = false
                ChargeTestFragment.flag = true
                if (ChargeTestFragment.isshow) try {
                    Toast.makeText(
                        fragment!!.activity,
                        fragment.resources.getString(R.string.str_request_timeout),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                }
                IOSLoad.cancelDialog()
                if (fragment!!.dialog != null && fragment!!.dialog!!.isShowing) {
                    fragment!!.dialog!!.dismiss()
                }
                if (fragment!!.manager != null) {
                    fragment!!.manager!!.dismiss()
                }
                fragment!!.dismisscurrentdialog()
                fragment!!.charList?.clear()
                // A row is recorded only when the pending command was "0801" or "0802". If the
                // newest row is already such a row (all voltages 0.0 and status -1), it is deleted
                // first, so repeated timeouts leave one such row at the top. A null adapter or
                // list makes the `!!` throw, and the outer catch then skips the rest.
                if ("0801" == ChargeTestFragment.messageData || "0802" == ChargeTestFragment.messageData) {
                    if (fragment!!.adapter?.mDatas?.size!! > 0 && (fragment!!.adapter?.mDatas?.get(
                            0
                        )?.noLoadVoltage?.toDouble() == 0.0 &&
                                fragment!!.adapter?.mDatas?.get(0)?.onLoadVoltage?.toDouble() == 0.0 &&
                                fragment!!.adapter?.mDatas?.get(0)?.rippleVoltage?.toDouble() == 0.0 &&
                                fragment!!.adapter?.mDatas?.get(0)?.chargeStatus?.toInt() == -1)
                    ) {
                        fragment!!.mChargeTestViewModel!!.delete(
                            fragment!!.adapter?.mDatas?.get(
                                0
                            )
                        )
                    }
                    // The new row carries the current formatted time, "0" in the four text fields
                    // that follow it, and "-1" last, which matches the values the check above
                    // looks for.
                    val chargetest = ChargeTestBean(
                        0,
                        100002,
                        CommonUtils.getCurrentTimeFormat(),
                        "0", "0", "0", "0", "-1"
                    )
                    //保存数据
                    fragment!!.mChargeTestViewModel!!.insert(chargetest)
                }
            } catch (e: Exception) {
            }
            // Sets both static flags, clears charList and writes "0203" when a device is known.
            // StandTestDeleteFragment.timer5 is then cancelled and started again, so its count
            // restarts from the beginning.
            98 -> {
                ChargeTestFragment.chaXunFlag = true
                ChargeTestFragment.flag = true
                if (fragment!!.charList != null) fragment!!.charList!!.clear()
                //清空list
                if (fragment!!.deviceParams == null) return
                SendDataUtils.writeSendDataNew(
                    fragment!!.deviceParams!!.getmDevice(),
                    fragment!!.deviceParams!!.getmServiceUuid(),
                    fragment!!.deviceParams!!.getmWriteUUID(),
                    "0203",
                    "",fragment!!
                )
                StandTestDeleteFragment.timer5?.cancel()
                StandTestDeleteFragment.timer5?.start()
            }
            // Sets the hint text and turns off outside-touch dismissal on the loading dialog
            // before the manager is shown with the activity's fragmentManager. Each step is
            // skipped when manager or its dialog is null.
            1 -> try {
                if (fragment!!.manager != null && fragment!!.manager!!.getmLoadingDialog() != null) fragment!!.manager!!.getmLoadingDialog()!!.setHintMsg(
                    fragment.getString(R.string.stand_test_testing)
                )
                if (fragment!!.manager != null && fragment!!.manager!!.getmLoadingDialog() != null) fragment!!.manager!!.getmLoadingDialog()!!.setOnTouchOutside(
                    false
                )
                if (fragment!!.manager != null) fragment!!.manager!!.show(fragment!!.activity?.fragmentManager)
            } catch (e: Exception) {
            }
            // Closes the loading manager and progressDialog, then replaces fragment.dialog with a
            // new ChargeDialog whose bottom buttons go to ChargeLoadsOffListener.
            2 -> try {
                if (fragment!!.manager != null) fragment!!.manager!!.dismiss()
                fragment!!.dialog = ChargeDialog(fragment!!.activity)
                fragment!!.progressDialog?.dismiss()
                fragment!!.dialog?.setTitle(fragment!!.getString(R.string.charge_title))
                    ?.setMessage(fragment!!.getString(R.string.charge_message_2))
                    ?.setOnClickBottomListener(ChargeLoadsOffListener(fragment))
                    ?.show()
                // Closing with the icon dismisses the dialog, posts 51 so "0100" is written to the
                // device, and stops the fragment's timer.
                fragment!!.dialog?.ivClose?.setOnClickListener {
                    fragment!!.dialog?.dismiss()
                    sendEmptyMessage(51)
                    fragment!!.stopTimer()
                }
            } catch (e: Exception) {
            }
            // Called on each tick to show the remaining seconds. For example, progress 5 shows the
            // testing text followed by "(5S)". When progress reaches 0 or below, the timer stops,
            // the dialog closes and 97 is posted 100 ms later for the timeout cleanup. A null
            // dialog throws into the empty catch.
            3 -> try {
                fragment!!.dialog!!
                    .tv_text1
                    .setText(
                        fragment!!.activity?.getString(R.string.stand_test_testing) + "(" + fragment!!.progress + "S)"
                    )
                if (fragment!!.progress <= 0) {
                    fragment!!.stopTimer()
                    fragment!!.dialog!!.setButtonVisable()
                    fragment!!.dialog!!.dismiss()
                    sendEmptyMessageDelayed(97, 100)
                }
            } catch (e: Exception) {

            }
            // Ends the countdown dialog and marks the list for refresh, then starts the per-row
            // timer described below. These steps are not inside a try, so a null dialog here
            // throws out of handleMessage.
            4 -> {
                fragment!!.isrefresh = true
                fragment!!.stopTimer()
                fragment!!.dialog!!.setButtonVisable()
                fragment!!.dialog!!.dismiss()
                // The timer needs the newest row, at list position 1 below the refresh header. If
                // that row is not laid out, this returns after the dialog is already dismissed and
                // no timer starts.
                val row: View =
                    fragment!!.recyclerView?.layoutManager?.findViewByPosition(1) ?: return
                try {
                    val standTime: TextView =
                        row.findViewById(R.id.tv_stand_time)
                    val detectionTime: TextView =
                        row.findViewById(R.id.tv_detection_time)

                    // count is reset before a new Timer runs ChargeTimerTask at once and then
                    // every 1000 ms, updating the two TextViews of the newest row.
                    fragment!!.count = 0
                    fragment!!.timer4 = Timer()
                    fragment!!.timer4?.schedule(
                        ChargeTimerTask(fragment!!, standTime, detectionTime),
                        0, 1000
                    )
                } catch (e: Exception) {
                }
            }
            // Cancels timer3, closes any open dialog and the loading manager, and shows a
            // single-button dialog with the high-voltage message. Its OK button is handled by
            // ChargeOkListener.
            6 -> try {
                //打开对话框
                if (ChargeTestFragment.timer3 != null) ChargeTestFragment.timer3!!.cancel()
                if (fragment!!.dialog != null && fragment!!.dialog!!.isShowing) fragment!!.dialog!!.dismiss()
                if (fragment!!.manager != null) fragment!!.manager!!.dismiss()
                fragment!!.dialog = ChargeDialog(fragment!!.activity)
                fragment!!.dialog?.setMessage(fragment.getString(R.string.voltage_high_str))
                    ?.setTitle(
                        fragment.getString(R.string.charge_title)
                    )
                    ?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                    ?.setOnClickBottomListener(ChargeOkListener(fragment))
                    ?.show()
                fragment!!.dialog?.setButtonVisable()
            } catch (e: Exception) {
            }
            // timer3 is cancelled and then given this handler, so any message it sends later comes
            // back here. The engine-running dialog that follows sends its button presses to
            // ChargeEngineRunningListener.
            5 -> try {
                if (ChargeTestFragment.timer3 != null) ChargeTestFragment.timer3!!.cancel()
                ChargeTestFragment.timer3?.handler = this
                fragment!!.dialog = ChargeDialog(fragment!!.activity)
                fragment!!.dialog?.setMessage(fragment!!.getString(R.string.charge_message_1))
                    ?.setTitle(
                        fragment!!.getString(R.string.charge_title)
                    )
                    ?.setOnClickBottomListener(ChargeEngineRunningListener(fragment))
                    ?.show()
                fragment!!.dialog?.setButtonVisable()
            } catch (e: Exception) {
            }
            // While "hongdian" is stored as true, the query is not sent. The update prompt is
            // shown again, the loader closes and timer3 is cancelled.
            50 -> {
                if (DataStoreUtils.getSyncData("hongdian", false) == true) {
                    sendEmptyMessage(85)
                    IOSLoad.cancelDialog()
                    ChargeTestFragment.timer3?.cancel()
                    return
                }
                //查询
                if (fragment!!.deviceParams == null) return
                // messageData is the static field that case 97 compares. Setting it here before
                // the write records "0204" as the pending command.
                ChargeTestFragment.messageData = "0204";
                SendDataUtils.writeSendDataNew(
                    fragment!!.deviceParams!!.getmDevice(),
                    fragment!!.deviceParams!!.getmServiceUuid(),
                    fragment!!.deviceParams!!.getmWriteUUID(),
                    ChargeTestFragment.messageData!!,
                    "",fragment!!
                )
            }
            // Writes "0100" when a device is known. It is posted by the close icon of the dialog
            // from case 2.
            51 -> {
                if (fragment!!.deviceParams == null) return
                SendDataUtils.writeSendDataNew(
                    fragment!!.deviceParams!!.getmDevice(),
                    fragment!!.deviceParams!!.getmServiceUuid(),
                    fragment!!.deviceParams!!.getmWriteUUID(),
                    "0100",
                    "",fragment!!
                )
            }

        }
    }
}
