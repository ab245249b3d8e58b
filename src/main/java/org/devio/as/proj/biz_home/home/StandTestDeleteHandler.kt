/*
 * Runs the stand-test screen's message codes, turning each into a BLE command write, a dialog, a
 * toast, a timer or a stored flag change. Most cases read or change the fragment's fields
 * (deviceParams, dialog, manager, adapter, charList) and companion flags on
 * StandTestDeleteFragment such as clickTest, flag, flag2, chaXunFlag and requestVersionFlag, so
 * the order in which codes arrive decides the resulting state. Codes chain into each other: 3, 50
 * and 81 can post 85 to show the firmware-update prompt, 81 can post 86 to clear it, and 97 posts
 * 2 after 300 ms to start the blink timer. State that outlives the screen is kept through
 * DataStoreUtils keys such as "hongdian", "isscaning", "lastAutoMac", "tongyi" and "iapversion".
 * Code 45 stores the connected device, code 80 starts a coroutine and code 81 enqueues a network
 * call, and the last two hand this handler over so results can be posted back.
 */
package org.devio.`as`.proj.biz_home.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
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
import java.util.Date
import java.util.Locale
import java.util.Timer

/**
 * Built with the no-argument Handler constructor, so messages run on the Looper of the thread that
 * creates the handler. It keeps the fragment for its whole lifetime, and almost every case
 * dereferences it directly, including several non-null assertions.
 */
class StandTestDeleteHandler(var fragment: StandTestDeleteFragment) : Handler() {

    /**
     * msg.what picks the case, and msg.obj is read only by codes 50, 81 and 45. Many cases swallow
     * any exception, so a failure partway through leaves every step before it applied. Codes with
     * no branch, and code 44, do nothing.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            //自动测试
            40 -> {
                try {
                    // clickTest works as a one-shot gate: the test starts only if something set
                    // the flag, and the flag is cleared once onTestClick returns. If onTestClick
                    // throws, the reset is skipped because it sits in the same try, and the flag
                    // stays true.
                    if (StandTestDeleteFragment.clickTest) {
                        fragment.onTestClick()
                        StandTestDeleteFragment.clickTest = false
                    }
                } catch (ex: Exception) {
                }

            }
            //发送0601指令
            50 -> {
                // Without a connected device the whole case is skipped, so msg.obj is never
                // touched. When a device is present, msg.obj must be non-null because toString()
                // is called on it.
                if (fragment.deviceParams != null) {
                    // A stored "hongdian" value of true means a firmware update is pending. The
                    // update prompt then takes priority: 85 is posted to show it again, the
                    // loading dialog, timer2 and the manager dialog are closed, and the 0601
                    // command is not sent at all.
                    if (DataStoreUtils.getSyncData("hongdian", false)) {
                        sendEmptyMessage(85)
                        IOSLoad.cancelDialog()
                        StandTestDeleteFragment.timer2?.cancel()
                        fragment.manager?.dismiss()
                        return
                    }
                    // msg.obj becomes the payload of command 0601. Device, service UUID and write
                    // UUID all come from the same deviceParams, and the fragment is passed as the
                    // last argument.
                    SendDataUtils.writeSendDataNew(
                        fragment.deviceParams!!
                            .getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        "0601",
                        msg.obj.toString(), fragment
                    )
                    // Cleared after the write so that a later code 40 does not start an automatic
                    // test on top of this command.
                    StandTestDeleteFragment.clickTest = false
                }
            }
            //发送0100指令
            51 -> {
                if (fragment.deviceParams != null) {
                    // Command 0100 is sent with an empty payload, using the same device and UUIDs
                    // as the other writes.
                    SendDataUtils.writeSendDataNew(
                        fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        "0100",
                        "", fragment
                    )
                }
                // Runs whether or not 0100 was written, so timer5's handler field points at this
                // handler even when no device is connected.
                StandTestDeleteFragment.timer5?.handler = this
            }
            //基地址失败
            1 -> {
                // Base-address failure: the manager dialog is closed before the toast. The toast
                // sits in a try because Fragment.getString throws when the fragment is no longer
                // attached to a context.
                fragment.manager?.dismiss()
                try {
                    Toast.makeText(
                        fragment.activity,
                        fragment.getString(R.string.stand_test_xian_no),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (ex: Exception) {
                }
            }
            //开始测试
            2 -> {
                    try {
                        // isrefresh and count are set before the row lookup, so they change even
                        // when the row is missing and no timer starts.
                        fragment.isrefresh = true
                        fragment.manager?.dismiss()
                        IOSLoad.cancelDialog()
                        fragment.count = 0
                        // Index 1 is the second child currently laid out in the RecyclerView. With
                        // fewer than two children this is null and the case returns without a
                        // timer.
                        val view1 = fragment.recyclerView?.getChildAt(1)
                        if (view1 == null) {
                            return
                        }
                        // Both TextViews come from that one row and are handed to BlinkTimerTask,
                        // which updates them on each tick.
                        val tv_stand_time = view1
                            .findViewById<View>(R.id.tv_stand_time) as TextView
                        val tv_detection_time = view1
                            .findViewById<View>(R.id.tv_detection_time) as TextView
                        // A new Timer is assigned to timer4 every time code 2 runs. BlinkTimerTask
                        // is scheduled with no delay and then repeats every 1000 ms.
                        fragment.timer4 = Timer()
                        if (fragment.timer4 != null) {
                            fragment.timer4!!.schedule(
                                BlinkTimerTask(
                                    fragment,
                                    tv_stand_time,
                                    tv_detection_time
                                ), 0, 1000
                            )
                        }
                    } catch (ex: Exception) {
                    }
            }

            // Closes the manager dialog and posts 85, so the firmware-update prompt appears.
            3 -> {
                fragment.manager?.dismiss()
                sendEmptyMessage(85)
            }

            // Closes any dialog that is showing and replaces fragment.dialog with a new
            // ChargeDialog carrying the str_stand_1 message. Codes 5 and 6 follow the same steps
            // with other messages, and all three use DismissAndClearListener for the button.
            4 -> {
                    try {
                        if (fragment.dialog != null) {
                            if (fragment.dialog!!
                                    .isShowing()
                            ) {
                                fragment.dialog!!.dismiss()
                            }
                        }
                        fragment.manager?.dismiss()
                        // The dialog is built from fragment.activity, so a detached fragment makes
                        // this fail inside the try and no dialog appears.
                        fragment.dialog = ChargeDialog(fragment.activity)
                        fragment.dialog?.setMessage(
                            fragment.getString(R.string.str_stand_1)
                        )?.setTitle(
                            fragment.getString(R.string.charge_title)
                        )?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                            ?.setOnClickBottomListener(
                                DismissAndClearListener(fragment)
                            )?.show()
                        // setButtonVisable is called after show(), on the same new dialog
                        // instance.
                        fragment.dialog?.setButtonVisable()
                    } catch (ex: Exception) {
                    }

            }

            // Same flow as code 4, but the message is battery_voltage_nostable.
            5 -> {
                    try {
                        if (fragment.dialog != null) {
                            if (fragment.dialog!!
                                    .isShowing()
                            ) {
                                fragment.dialog!!.dismiss()
                            }
                        }
                        fragment.manager?.dismiss()
                        fragment.dialog = ChargeDialog(fragment.activity)
                        fragment.dialog?.setMessage(
                            fragment.getString(R.string.battery_voltage_nostable)
                        )?.setTitle(
                            fragment.getString(R.string.charge_title)
                        )?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                            ?.setOnClickBottomListener(
                                DismissAndClearListener(fragment)
                            )?.show()
                        fragment.dialog?.setButtonVisable()
                    } catch (ex: Exception) {
                    }

            }

            // Same flow as code 4, but the message is voltage_high_str.
            6 -> {
                    try {
                        if (fragment.dialog != null) {
                            if (fragment.dialog!!
                                    .isShowing()
                            ) {
                                fragment.dialog!!.dismiss()
                            }
                        }
                        fragment.manager?.dismiss()
                        fragment.dialog = ChargeDialog(fragment.activity)
                        fragment.dialog?.setMessage(
                            fragment.getString(R.string.voltage_high_str)
                        )?.setTitle(
                            fragment.getString(R.string.charge_title)
                        )?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                            ?.setOnClickBottomListener(
                                DismissAndClearListener(fragment)
                            )?.show()
                        fragment.dialog?.setButtonVisable()
                    } catch (ex: Exception) {
                    }

            }
            // Reuses the existing fragment.dialog rather than building a new one, and restyles it
            // in red as the firmware-update prompt. Codes 3, 50 and 81 post this code.
            85 -> {
                try {
                    // Returns when the fragment is detached, because the MainActivity cast and the
                    // resources lookups below need a host.
                    if (fragment.activity == null) {
                        return
                    }
                    //升级提示已在显示时不再重复弹出
                    if (fragment.dialog != null) {
                        // If the dialog is already showing with the update label on its negative
                        // button, the case returns so the prompt is not set up twice. A dialog
                        // that is showing with any other text is reused and restyled.
                        if (fragment.dialog!!
                                .isShowing()
                        ) {
                            val string = fragment.resources.getString(R.string.ble_gujian_gengxin)
                            if (string.equals(fragment.dialog?.negtiveBn?.text?.toString())) {
                                return
                            }
                        }
                    }
                    // Assumes the host is MainActivity. Any other host throws ClassCastException
                    // here, the catch swallows it, and nothing below runs.
                    val activity = fragment.activity as MainActivity
                    val hongdian = activity.activityLogic
                        ?.hongdian
                    // The red dot is shown and "hongdian" is stored as true. Code 50 reads this
                    // flag and skips its 0601 write while it stays true, and code 86 clears it.
                    hongdian?.visibility = View.VISIBLE
                    //更改红点状态
                    DataStoreUtils.putSyncData(
                        "hongdian",
                        true
                    )
                    // When fragment.dialog is null, every dialog step below is skipped, but the
                    // red dot and the stored flag are already set.
                    fragment.dialog?.show()
                    fragment.dialog?.setButtonVisable()
                    fragment.dialog
                        ?.negtiveBn?.text =
                        fragment.resources.getString(R.string.ble_gujian_gengxin)
                    fragment.dialog?.negtiveBn
                        ?.setBackgroundDrawable(
                            fragment.resources
                                .getDrawable(R.drawable.change_color_red)
                        )
                    fragment.dialog?.tv_top
                        ?.setBackgroundDrawable(
                            fragment.resources
                                .getDrawable(R.drawable.dialog_shape_red)
                        )
                    fragment.dialog?.iv_ota3?.visibility = View.VISIBLE


                    // The image is chosen by locale.language.endsWith. For example, "zh" selects
                    // ota5 and "de" selects ota_de. Any language not listed, such as "en", falls
                    // through to ota4.
                    val locale =
                        fragment.activity!!.resources.configuration.locale
                    val lan = locale.language
                    if (lan.endsWith("zh")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota5)
                        )
                    } else if (lan.endsWith("de")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_de)
                            )
                    } else if (lan.endsWith("ja")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_ja)
                            )
                    } else if (lan.endsWith("pl")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_pl)
                            )
                    } else if (lan.endsWith("fa")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_fa)
                            )
                    } else if (lan.endsWith("ru")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_ru)
                            )
                    } else if (lan.endsWith("it")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_it)
                            )
                    } else if (lan.endsWith("fr")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_fr)
                            )
                    } else if (lan.endsWith("ko")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_ko)
                            )
                    } else if (lan.endsWith("nl")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_nl)
                            )
                    } else if (lan.endsWith("pt")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_pt)
                            )
                    } else if (lan.endsWith("es")) {
                        fragment.dialog?.iv_ota3
                            ?.setImageDrawable(
                                fragment.resources
                                    .getDrawable(R.mipmap.ota_es)
                            )
                    } else {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota4)
                        )
                    }
                    // The message switches to ble_gujian_needgengxin, and the code at 213 keys on
                    // the button label set just above.
                    fragment.dialog?.messageTv?.text =
                        fragment.resources.getString(R.string.ble_gujian_needgengxin)
                    // Clicking calls setSelect on the activity logic, closes the prompt, then
                    // casts the current tab fragment to SetingFragment and posts 95 to its handler
                    // after 10 ms. The listener runs later, outside this case's try block.
                    fragment.dialog
                        ?.negtiveBn
                        ?.setOnClickListener { v: View? ->
                            val version_activity = fragment.activity as MainActivity
                            version_activity.activityLogic?.setSelect()
                            fragment.dialog?.dismiss()
                            ///跳转到设置页面
                            val currentFragment =
                                version_activity.activityLogic
                                    ?.fragmentTabView?.currentFragment
                            (currentFragment as SetingFragment)
                                .handler
                                .sendEmptyMessageDelayed(
                                    95,
                                    10
                                )
                        }
                } catch (ex: Exception) {
                }

            }

            //隐藏红点
            86 -> try {
                // Returns when detached, for the same reason as code 85.
                if (fragment.activity == null) {
                    return
                }
                //需要把主页面的红点隐藏掉
                val version_activity = fragment.activity as MainActivity
                // Hides the red dot and stores "hongdian" as false, so code 50 goes back to
                // writing 0601.
                version_activity.activityLogic?.hongdian
                    ?.visibility = View.GONE
                //更改红点状态
                DataStoreUtils.putSyncData("hongdian", false)
            } catch (ex: Exception) {
            }
            //蓝牙还在扫描
            96 -> {
                    // Runs only when lastAutoMac is absent or still equals "B1:00"; any other
                    // stored MAC returns at once. Code 87 writes "B1:00" back.
                    val scan = Date()
                    // The default "B1:00" is returned when the key is missing, so a fresh install
                    // counts as no remembered device.
                    val lastAutoMac = DataStoreUtils.getSyncData("lastAutoMac", "B1:00") as String?
                    if (!"B1:00"
                            .equals(
                                lastAutoMac
                            )
                    ) {
                        return
                    }
                    val fixedDate: Date = SDcardUtils.fixedDate()
                    scan.compareTo(fixedDate)
                    // The buy prompt appears only when "isscaning" is true. The flag is written
                    // back as false at the end of the block, so each time it is set, at most one
                    // prompt results.
                    val isscaning = DataStoreUtils.getSyncData("isscaning", false) as Boolean

                    if (isscaning) {
                            // The dialog that is showing is dismissed and the same instance is
                            // shown again, restyled with the buy label, the default colours and
                            // the iv_buy image.
                            if (fragment.dialog != null) {
                                if (fragment.dialog!!
                                        .isShowing()
                                ) {
                                    fragment.dialog!!.dismiss()
                                }
                            }
                            fragment.manager?.dismiss()
                            fragment.dialog?.show()
                            fragment.dialog?.setButtonVisable()
                            fragment.dialog
                                ?.negtiveBn?.text =
                                fragment.getString(R.string.str_buy1)
                            fragment.dialog?.negtiveBn
                                ?.setBackgroundDrawable(
                                    fragment.resources
                                        .getDrawable(R.drawable.change_color_btn)
                                )
                            fragment.dialog?.tv_top
                                ?.setBackgroundDrawable(
                                    fragment.resources
                                        .getDrawable(R.drawable.dialog_shape_top)
                                )
                            fragment.dialog?.iv_ota3?.visibility = View.VISIBLE


                            fragment.dialog?.iv_ota3
                                ?.setImageDrawable(
                                    fragment.resources
                                        .getDrawable(R.mipmap.iv_buy)
                                )

                            fragment.dialog?.messageTv?.text =
                                fragment.getString(R.string.str_buy2)
                            // Clicking closes the dialog and opens the ARouter route with a title
                            // from str_buy3 and a fixed page address passed as the "filepath"
                            // extra.
                            fragment.dialog
                                ?.negtiveBn
                                ?.setOnClickListener { v: View? ->
                                    fragment.dialog?.dismiss()
                                    ARouter.getInstance()
                                        .build(
                                            "/telbenex/officalwebsite"
                                        )
                                        .withString(
                                            "navtitile",
                                            fragment.getString(R.string.str_buy3)
                                        )
                                        .withString(
                                            "filepath",
                                            "https://store.example/product/battery-tester.html"
                                        )
                                        .navigation()
                                }
                            // Reset only after the dialog is configured. If fragment.dialog is
                            // null, the UI steps are skipped but the flag is still cleared.
                            DataStoreUtils.putSyncData(
                                "isscaning",
                                false
                            )
                    }
            }

            // Timeout recovery: dialogs close, collected data in charList is dropped, clickTest is
            // cleared and flag and flag2 are set to true before the record is rebuilt.
            97 -> {
                if (fragment.dialog != null) {
                    if (fragment.dialog!!
                            .isShowing()
                    ) {
                        fragment.dialog!!.dismiss()
                    }
                }
                fragment.manager?.dismiss()

                fragment.charList?.clear()
                IOSLoad.cancelDialog()
                StandTestDeleteFragment.clickTest = false
                StandTestDeleteFragment.flag = true
                StandTestDeleteFragment.flag2 = true
                try {
                    Toast.makeText(fragment.activity,
                        fragment.resources.getString(
                            R.string.str_request_timeout
                        ), Toast.LENGTH_SHORT).show()
                } catch (ex: Exception) {
                }
                // Needs adapter and mDatas to be non-null, because the !! on the size throws
                // otherwise and this line sits outside any try.
                if (fragment.adapter?.mDatas?.size!! > 0) {
                    //刚开始加载出第一条数据，即百分比为0
                    if (fragment.adapter?.mDatas?.get(0)
                            ?.baifenprogress?.toInt() == 0
                    ) {
                        // The first row is deleted only when both its baifenprogress is 0 and its
                        // batterystatus is -1. A row that has made progress is kept.
                        if (fragment.adapter?.mDatas?.get(0)?.batterystatus
                                ?.toInt() == -1
                        ) {
                            fragment.mStandTestViewDeleteModel!!.delete(
                                fragment.adapter?.mDatas?.get(0)
                            )
                        }
                    }
                }
                //插入新电池数据
                var batteryname: String? = "CCA"
                // batteryname defaults to "CCA". A stored title containing "/" uses the text after
                // the first slash: for example "12V/EN" gives "EN", and "A/" gives an empty
                // string.
                val select_batterytitle = DataStoreUtils.getSyncData("select_batterytitle",
                    fragment.getString(R.string.stand_select_battery)
                )
                // The !! throws if the stored value is null. The default from stand_select_battery
                // is used only when the key is missing.
                if (select_batterytitle!!.contains("/")) {
                    val split = select_batterytitle.split("/").toTypedArray()
                    batteryname = split[1]
                }
                // Builds the new record with id 0, fragment.batteryid and the current formatted
                // time. The other fields are fixed strings, and batteryname sits in the tenth
                // position.
                val bean = StandTestBean(0,
                    fragment.batteryid,
                    CommonUtils.getCurrentTimeFormat(),
                    "0",
                    "-1",
                    "0",
                    "0",
                    "0",
                    "0",
                    batteryname,
                    "0"
                )

                // currentdatalist is emptied before the insert, so data from the timed-out run
                // does not carry into the new record.
                fragment.currentdatalist.clear()

                // The view model must be set, because the !! throws otherwise.
                fragment.mStandTestViewDeleteModel!!.insert(bean)
                // Code 2 is posted after 300 ms to start the blink timer on row 1. Command 0203 is
                // then written straight away if a device is connected.
                sendEmptyMessageDelayed(2, 300)
                if (fragment.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(
                        fragment.deviceParams!!
                            .getmDevice(),
                        fragment.deviceParams!!
                            .getmServiceUuid(), fragment.deviceParams!!.getmWriteUUID(), "0203", "", fragment
                    )
                }
            }

            //重新查询
            98 -> {
                // Requery: charList is cleared, flag and chaXunFlag are set, and 0203 is sent, all
                // before any reply arrives.
                fragment.charList?.clear()
                StandTestDeleteFragment.flag = true
                StandTestDeleteFragment.chaXunFlag = true
                if (fragment.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(
                        fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        "0203",
                        "", fragment
                    )
                    // timer5 is retargeted to this handler, cancelled and started again only when
                    // isConnnectFanhui is true. Cancelling first makes the countdown start over
                    // from its beginning.
                    if (StandTestDeleteFragment.isConnnectFanhui) {
                        StandTestDeleteFragment.timer5?.handler = this
                        StandTestDeleteFragment.timer5?.cancel()
                        StandTestDeleteFragment.timer5?.start()
                    }
                }
            }

            //提示固件升级
            99 -> {
                // Shows the update prompt like code 85, but without the attach check, the
                // duplicate check or the red-dot update. fragment.activity!! throws when the
                // fragment is detached, and this case has no try.
                fragment.dialog?.show()
                fragment.dialog?.setButtonVisable()
                fragment.dialog
                    ?.negtiveBn?.text =
                    fragment.resources.getString(R.string.ble_gujian_gengxin)
                fragment.dialog?.negtiveBn
                    ?.setBackgroundDrawable(
                        fragment.resources
                            .getDrawable(R.drawable.change_color_red)
                    )
                fragment.dialog?.tv_top
                    ?.setBackgroundDrawable(
                        fragment.resources
                            .getDrawable(R.drawable.dialog_shape_red)
                    )
                fragment.dialog?.iv_ota3?.visibility = View.VISIBLE

                // The language-to-image mapping is the same as in code 85. For example, "ru"
                // selects ota_ru and an unlisted language selects ota4.
                val locale =
                    fragment.activity!!.resources.configuration.locale
                val lan = locale.language
                if (lan.endsWith("zh")) {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources
                            .getDrawable(R.mipmap.ota5)
                    )
                } else if (lan.endsWith("de")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_de)
                        )
                } else if (lan.endsWith("ja")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_ja)
                        )
                } else if (lan.endsWith("pl")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_pl)
                        )
                } else if (lan.endsWith("fa")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_fa)
                        )
                } else if (lan.endsWith("ru")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_ru)
                        )
                } else if (lan.endsWith("it")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_it)
                        )
                } else if (lan.endsWith("fr")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_fr)
                        )
                } else if (lan.endsWith("ko")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_ko)
                        )
                } else if (lan.endsWith("nl")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_nl)
                        )
                } else if (lan.endsWith("pt")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_pt)
                        )
                } else if (lan.endsWith("es")) {
                    fragment.dialog?.iv_ota3
                        ?.setImageDrawable(
                            fragment.resources
                                .getDrawable(R.mipmap.ota_es)
                        )
                } else {
                    fragment.dialog?.iv_ota3?.setImageDrawable(
                        fragment.resources
                            .getDrawable(R.mipmap.ota4)
                    )
                }
                // Uses shengjitishi_1 as the message. Clicking only calls setSelect and closes the
                // dialog, without posting 95 to SetingFragment.
                fragment.dialog?.messageTv?.text =
                    fragment.resources.getString(R.string.shengjitishi_1)
                fragment.dialog
                    ?.negtiveBn
                    ?.setOnClickListener { v: View? ->
                        try {
                            val version_activity = fragment.activity as MainActivity
                            version_activity.activityLogic?.setSelect()
                            fragment.dialog?.dismiss()
                        } catch (ex: Exception) {
                        }
                    }
            }

            //开启查询
            80 -> {
                // Nothing is sent without a connected device. charList!! needs charList to be
                // non-null past this point.
                if (fragment.deviceParams == null) {
                    return
                }
                fragment.charList!!.clear()
                // chaXunFlag is set before 0301 is written, so it is already true when the first
                // reply comes back.
                StandTestDeleteFragment.chaXunFlag = true
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    "0301",
                    "", fragment
                )
                // asContextElement sets fragment.threadLocal to "launch2" on whichever thread runs
                // handleMessageJob, for each resume of the coroutine. The job receives this
                // handler so it can post results back.
                GlobalScope.launch(
                    fragment.threadLocal.asContextElement("launch2"),
                    block = { handleMessageJob(fragment, this@StandTestDeleteHandler) }
                )
            }
            81 -> {
                    // Handles the version reply. charList is cleared and flag is set before the
                    // device check, so both happen even when the case returns early.
                    try {
                        //获取到版本信息
                        fragment.charList?.clear()
                        StandTestDeleteFragment.flag = true
                        if (fragment.deviceParams == null) {
                            return
                        }
                        // msg.obj must be a hex String. It is decoded to text with HexUtil and
                        // saved under SetingFragment.MCUNAME before any version check.
                        val mcufinishresponse = msg.obj as String
                        val mcuName = HexUtil.hexStringToString(mcufinishresponse)
                        DataStoreUtils.putSyncData(
                            SetingFragment.MCUNAME,
                            mcuName
                        )
                        // The check runs only while requestVersionFlag is true, and code 45 sets
                        // it. The flag is cleared at the end of the block, so each connection
                        // checks once, unless an early return or exception skips that reset.
                        if (StandTestDeleteFragment.requestVersionFlag) {
                            //还没更新。进行更新流程。
                            //查询 板子型号。
                            val boardTypeCode = HexUtil.hexStringToString(
                                StandTestDeleteFragment.chaxunmap?.get("devname")
                            )
                            //查看网络是否可用。
                            if (Utils.isNetConnection(fragment.activity)) {
                                //可用
                                val currentTimeMillis =
                                    System.currentTimeMillis().toString() + ""
                                // The request signature is the MD5 of the millisecond timestamp
                                // placed between two copies of the same key constant, lowercased
                                // before sending.
                                val md5 =
                                    SDcardUtils.getMd5Value("MD5_KEY_PLACEHOLDER" + currentTimeMillis + "MD5_KEY_PLACEHOLDER")
                                val mdlower = md5.lowercase(Locale.getDefault())

                                //请求签名
                                val ver_boardTypeCode: String?
                                ver_boardTypeCode =
                                    if (boardTypeCode != null && boardTypeCode.uppercase(
                                            Locale.getDefault()
                                        )
                                            .contains("BK100")
                                    ) {
                                        "1"
                                    } else if (boardTypeCode != null && boardTypeCode.uppercase(
                                            Locale.getDefault()
                                        )
                                            .contains("BK200")
                                    ) {
                                        "2"
                                    } else if (boardTypeCode != null && boardTypeCode.uppercase(
                                            Locale.getDefault()
                                        )
                                            .contains("KW700")
                                    ) {
                                        "3"
                                    } else {
                                        // An unknown board returns here, before the request and
                                        // before requestVersionFlag is cleared, so the next 81
                                        // tries again.
                                        return
                                    }
                                val syncData =
                                    DataStoreUtils.getSyncData("iapversion", "")
                                var iapFinishVer: String? = ""

                                // With no stored "iapversion", the version sent is "1.0".
                                // Otherwise the stored hex is decoded and cut to three characters,
                                // so "2.1.5" becomes "2.1". A decoded value shorter than three
                                // characters throws, and the outer catch drops the whole check.
                                if ("" == syncData) {
                                    iapFinishVer = "1.0"
                                } else {
                                    val temp = HexUtil.hexStringToString(syncData)
                                    iapFinishVer = temp.substring(0, 3)
                                }
                                // The OtaVersionApi client comes from ApiFactory.create2. The
                                // request carries the timestamp, the signature, a fixed app
                                // version, the platform name, the board code and the IAP version.
                                val api = ApiFactory.create2(OtaVersionApi::class.java)
                                //请求服务器，进行更新。
                                val call = api.request(
                                    currentTimeMillis,
                                    mdlower,
                                    "1.6.9",
                                    "android",
                                    ver_boardTypeCode,
                                    iapFinishVer
                                )
                                // The request is sent asynchronously. UpdateVersionCallback receives
                                // this handler to post the result.
                                call.enqueue(
                                    UpdateVersionCallback(
                                        mcuName, this@StandTestDeleteHandler, fragment,
                                        boardTypeCode
                                    )
                                )
                            } else {
                                //不可用
                                //获取到固件版本号。
                                //俩者对比。
                                val isUpdate = fragment.NoNetWorkUpdate(mcuName, boardTypeCode)
                                // Offline path: NoNetWorkUpdate compares the MCU name with the
                                // board type. true posts 85 to show the update prompt, and false
                                // posts 86 to hide the red dot.
                                if (isUpdate) {
                                    //需要对应的版本更新

                                    //发送消息更新UI
                                    sendEmptyMessage(85)
                                } else {
                                    sendEmptyMessage(86)
                                }
                            }
                            // Cleared on both the online and the offline path, so no second
                            // request is made until code 45 sets the flag again.
                            StandTestDeleteFragment.requestVersionFlag = false
                        }
                    } catch (ex: Exception) {
                    }

            }
            //点击测试
            100 -> {
                // Starts a test directly, without the clickTest gate used by code 40.
                fragment.onTestClick()
            }
            87 -> {
                    // With no device, the reconnect counter is cancelled, lastAutoMac is reset and
                    // nothing else runs. The counter must exist, because of the !!.
                    if (fragment.deviceParams == null) {
                        StandTestDeleteFragment.timer!!.cancel()
                        DataStoreUtils.putSyncData(
                            "lastAutoMac",
                            "B1:00"
                        )
                        return
                    }
                    //更新蓝牙地址
                    var i = 0
                    // Records the current MAC in the first empty slot of mConnectFailName,
                    // stopping early if any entry already contains it, so the list holds no
                    // duplicates. For example, ["AA", "", ""] with MAC "BB" gives ["AA", "BB",
                    // ""]. When every slot is filled with other MACs, nothing is recorded.
                    for (connectFailName in StandTestDeleteFragment.mConnectFailName) {
                        if (TextUtils.isEmpty(
                                connectFailName
                            )
                        ) {
                            StandTestDeleteFragment.mConnectFailName.set(i, fragment.deviceParams!!.getmDevice()!!.mac)
                            break
                        } else {
                            if (connectFailName!!.contains(
                                    fragment.deviceParams!!.getmDevice()!!.mac
                                )
                            ) {
                                break
                            }
                        }
                        i++
                    }


                    // Writes "B1:00" back to lastAutoMac, which also lets code 96 show its prompt.
                    DataStoreUtils.putSyncData(
                        "lastAutoMac",
                        "B1:00"
                    )
                    Log.i("StandTestDeleteFragment", "87 disconnectAllDevice")
                    // Every BLE connection is dropped before the counter is replaced, so the new
                    // counter starts with no device connected.
                    BleManager.getInstance().disconnectAllDevice()
                    StandTestDeleteFragment.timer?.cancel()
                    // The previous counter is cancelled before a new MyCounter(500, 10) is created
                    // and started.
                    StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 10)
                    StandTestDeleteFragment.timer!!.start()
                    IOSLoad.cancelDialog()
            }
            95 -> {
                    // Reconfigures the shared dialog as a consent prompt. iv_ota3 is hidden and
                    // the positive button is made visible with its own label.
                    try {
                        fragment.dialog?.show()
                        fragment.dialog?.setButtonVisable()
                        fragment.dialog
                            ?.negtiveBn?.text =
                            fragment.resources.getString(R.string.china_tongyi_1)
                        fragment.dialog?.iv_ota3?.visibility = View.GONE
                        fragment.dialog
                            ?.positiveBn?.visibility = View.VISIBLE
                        fragment.dialog?.positiveBn
                            ?.setText(fragment.resources.getString(R.string.china_tongyi_2))
                        fragment.dialog?.messageTv?.text =
                            fragment.resources.getString(R.string.china_tongyi_3)
                        // "tongyi" is set to false as soon as the prompt appears. Only the
                        // negative button writes true, so closing through the positive button
                        // leaves consent unrecorded.
                        DataStoreUtils.putSyncData("tongyi", false)
                        fragment.dialog
                            ?.negtiveBn
                            ?.setOnClickListener {
                                fragment.dialog?.dismiss()
                                // checkPermissions is posted to the main Looper 300 ms after the
                                // dialog closes. "tongyi" is stored as true right away, before
                                // that check runs.
                                val handler0 = Handler(Looper.getMainLooper())
                                handler0.postDelayed({ fragment.checkPermissions() }, 300)
                                DataStoreUtils.putSyncData("tongyi", true)
                            }
                        fragment.dialog
                            ?.positiveBn
                            ?.setOnClickListener {
                                fragment.dialog?.dismiss()
                            }
                        fragment.dialog?.iv_look?.visibility = View.VISIBLE
                        // isZh picks the bundled privacy page: the Chinese asset for Chinese, the
                        // English asset otherwise. The choice is made once, when the dialog is set
                        // up.
                        val url = if (fragment.isZh(fragment.activity!!)) {
                            "file:///android_asset/privacypolicy.html"
                        } else {
                            "file:///android_asset/privacypolicy_en.html"
                        }
                        // The link opens that asset page through the same ARouter route as the buy
                        // prompt, titled about_privacy_policy.
                        fragment.dialog?.iv_look?.setOnClickListener {
                            ARouter.getInstance()
                                .build("/telbenex/officalwebsite")
                                .withString(
                                    "navtitile",
                                    fragment.resources.getString(R.string.about_privacy_policy)
                                )
                                .withString("filepath", url)
                                .navigation()
                        }
                    } catch (ex: Exception) {
                    }

            }

            // Code 44 is accepted and does nothing.
            44 ->{

            }


            45 ->{
                // msg.obj must be a BleConnetDeviceParams. Any other type throws here, and this
                // case has no try.
                fragment.deviceParams=msg.obj as BleConnetDeviceParams
               LogUtils.e(Constant.TAG,fragment.deviceParams!!.macAdress.toString())
                // A device whose name contains "SV" opens BatteryControllerActivity19 instead of
                // the in-place BLE setup below.
                if (fragment.deviceParams!!.device!!.name.toString().contains("SV")){

                    // isAdded is checked because requireActivity throws when the fragment is not
                    // attached. When it is detached, the SV device is stored but no screen opens.
                    if (fragment.isAdded) {
                        var  intent = Intent(fragment.requireActivity(), BatteryControllerActivity19::class.java)
                        var  bundle = Bundle()
                        // The params travel as a Serializable extra under Constant.BLEINFO.
                        bundle.putSerializable(Constant.BLEINFO, fragment.deviceParams!!)
                        intent.putExtras(bundle)
                        fragment.startActivity(intent)
                    }

                }else{
                    MyApp.displayConstraintLayout(3)
                    // The BLE state listener is registered for this MAC and service UUID, the view
                    // model's stored MAC list is emptied, and the fragment is set as the write and
                    // notify interface, in that order.
                    fragment. mNewBatteryViewModel?.registerBleStateListener(fragment.deviceParams!!.device!!.macAddress,fragment.deviceParams!!.serviceUUID!!)
                    fragment. mNewBatteryViewModel?.macsAddresslist?.clear()
                    fragment. mNewBatteryViewModel?.configWriteandNotifyinterface(fragment)
                    StandTestDeleteFragment.flag3 = true
                    // Setting requestVersionFlag lets the next code 81 run the firmware version
                    // check once for this connection.
                    StandTestDeleteFragment.requestVersionFlag = true
                    fragment.mNewBatteryViewModel?.isDisConnectByUser()
                }


            }

            else -> {
            }
        }
    }
}
