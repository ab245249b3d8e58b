/*
 * Handles Message codes for a settings screen that checks, downloads and installs device firmware
 * over BLE and updates the fragment's progress dialog and labels. Other code posts codes here:
 * progress, failure and success codes drive the dialog, while codes 11 and 18 send command "0301"
 * and then poll with "0203" on a coroutine. The shared static state in SetingFragment ties these
 * steps together: charList collects replies, flag gates the resends, and isshougong and
 * requestVersionFlag pick the dialog text or the one-time server query. Code 98 stores the
 * reported version and may ask the server for a newer one, and on a hit it posts code 95.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.api.Data
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.view.IOSLoad
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

/**
 * Handler() with no argument binds to the Looper of the thread that builds it, so every case below
 * runs on that thread and may touch the fragment's views directly.
 */
class SetingFragmentHandler(private val fragment: SetingFragment) : Handler() {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            18 -> {
                IOSLoad.cancelDialog()
                if(fragment.deviceParams==null){
                    return
                }
                // Clearing charList first makes the loop below wait for fresh replies to this
                // "0301" command rather than ones left from earlier.
                SetingFragment.charList!!.clear()
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(), fragment.deviceParams!!.getmWriteUUID(), "0301",
                    "", fragment
                )
                StandTestDeleteFragment.timer5?.cancel()
                StandTestDeleteFragment.timer5?.start()
                // The loop waits about 40 ms per pass and, once flag is true, resends "0203" and
                // then waits another 200 ms. Because flag is set true at the end of every pass,
                // only the first pass can be skipped, so the resend comes about every 240 ms. It
                // stops when charList holds two entries or deviceParams becomes null. Exceptions
                // are swallowed, so the loop keeps running. On GlobalScope it is not cancelled
                // with the fragment, and the fragment's threadLocal reads "launch2" while it runs.
                GlobalScope.launch(fragment.threadLocal.asContextElement("launch2")) {
                    while (SetingFragment.charList!!.size < 2) {
                        try {
                            Thread.sleep(40)
                            if (SetingFragment.flag) {
                                if (fragment.deviceParams == null) {
                                    return@launch
                                }
                                SendDataUtils.writeSendDataNew(
                                    fragment.deviceParams!!.getmDevice(),
                                    fragment.deviceParams!!.getmServiceUuid(), fragment.deviceParams!!.getmWriteUUID(), "0203",
                                    "", fragment
                                )
                                Thread.sleep(200)
                            }
                            SetingFragment.flag = true
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            1 -> try {
                IOSLoad.cancelDialog()
                Toast.makeText(fragment.activity, fragment.getString(R.string.ble_gujian_updatefail), Toast.LENGTH_SHORT).show()

            } catch (e: Exception) {

            }
            2 -> {
                IOSLoad.cancelDialog()
                fragment.initDialog("")
                // msg.obj is appended as-is to the "needs update" text, and only in manual mode
                // (isshougong true).
                val text = msg.obj
                fragment.dialog?.progressBar?.setVisibility(View.INVISIBLE)
                fragment.dialog?.positiveBn?.setText(fragment.getString(R.string.ble_gujian_gengxin))
                if (SetingFragment.isshougong) {
                    fragment.dialog?.messageTv?.setText(fragment.getString(R.string.ble_gujian_needgengxin)+text)
                } else {
                    fragment.dialog?.messageTv?.setText(fragment.getString(R.string.ble_gujian_updatefail))
                }

                /**
                 * 设置对话框监听事件
                 */
                fragment.dialog?.positiveBn?.setOnClickListener {

                    fragment.dialog?.progressBar?.setVisibility(View.VISIBLE)
                    SetingFragment.sendcishu = 0
                    fragment.download()
                }
            }
            5 -> {
                fragment.dialog?.messageTv?.setText(fragment.getString(R.string.ble_gujian_downloadfail))
                fragment.dialog?.progressBar?.setVisibility(View.INVISIBLE)
                fragment.dialog?.positiveBn?.setText(fragment.getString(R.string.ble_gujian_downloadfail))
                fragment.dialog?.positiveBn?.setClickable(true)
                // After a download failure, the button restarts the whole update flow through
                // doOtaUpdate and then closes this dialog.
                fragment.dialog?.positiveBn?.setOnClickListener {
                    fragment.doOtaUpdate()
                    fragment.dialog?.dismiss()
                }
            }
            3->{
                // arg1 is a percentage and arg2 is the phase: 1 is downloading and 2 is
                // installing, and both show the percentage. For example, arg1 = 40 and arg2 = 1
                // shows the loading text followed by "40%". Phase 3 means the install has
                // finished.
                val progress = msg.arg1
                val flag = msg.arg2
                fragment.dialog?.progressBar?.setProgress(progress)
                if (1 == flag) {
                    fragment.dialog?.progressBar?.setVisibility(View.VISIBLE)
                    fragment.dialog?.messageTv?.setText(fragment.getString(R.string.ble_gujian_loading) + progress + "%")
                } else if (2 == flag) {
                    fragment.dialog?.progressBar?.setVisibility(View.VISIBLE)
                    fragment.dialog?.messageTv?.setText(fragment.getString(R.string.ble_gujian_upgrading) + " " + progress + "%")
                } else if (3 == flag) {
                    SetingFragment.charList!!.clear()
                    // Clearing flag makes the next pass of a running poll loop skip its resend.
                    // The direct "0203" below, sent after the 1.5 s pause, asks the device for its
                    // state after the install.
                    SetingFragment.flag = false
                    Thread.sleep(1500)
                    if (fragment.deviceParams == null) {
                        return
                    }
                    SetingFragment.charList?.clear()
                    SendDataUtils.writeSendDataNew(
                        fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        "0203", "", fragment
                    )

                }
            }
            4->{
                    // Element 3 of strArray is the expected MD5 of the downloaded file. If it
                    // matches, the file goes on to sendNetWork(), and if it does not match, the
                    // update restarts. If no MD5 is given, the file is sent without a check.
                    if (fragment.strArray[3] != null && !"".equals(fragment.strArray[3])) {
                        val md5 = SDcardUtils.getFileMd5(File(fragment.getFilePath()))
                        if (md5.equals(fragment.strArray[3])) {
                            fragment.sendNetWork()
                        } else {
                            fragment.doOtaUpdate()
                        }
                    } else {
                        fragment.sendNetWork()
                    }
            }
            6->{
                IOSLoad.cancelDialog()
                try {
                    Toast.makeText(fragment.activity, fragment.getString(R.string.ble_is_new), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                }
            }

            12 -> {
                fragment.setHongdianGone()
                IOSLoad.cancelDialog()
                // The device name is stored in chaxunmap as hex and decoded here. Its upper-cased
                // text picks a default version for each model, which is used only when no version
                // was saved under MCUNAME.
                val hexStringToString = HexUtil.hexStringToString(SetingFragment.chaxunmap?.get("devname"))
                var iapversion = ""
                when {
                    hexStringToString?.toUpperCase()?.contains("BK100") == true -> {
                        iapversion = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, "1.1.4")
                    }
                    hexStringToString?.toUpperCase()?.contains("BK200")==true -> {
                        iapversion = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, "1.0.3")
                    }
                    hexStringToString?.toUpperCase()?.contains("KW700")==true -> {
                        iapversion = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, "1.0.0")
                    }
                    else -> {
                        iapversion = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, "1.1.4")
                    }
                }
                // substring(0, 5) needs the saved version to be at least five characters long,
                // like the defaults such as "1.1.4". A shorter value throws here.
                fragment.tvDeviceName!!.setText(iapversion.trim().substring(0, 5).toString())
                fragment.dialog?.messageTv?.setText(fragment.getString(R.string.ble_gujian_upgraded))
                fragment.dialog?.positiveBn?.setText(fragment.getString(R.string.ble_gujian_upgraded))
                fragment.dialog?.positiveBn?.setClickable(true)
                // The success button only closes the dialog and the loading overlay. It does not
                // query the device again.
                fragment.dialog?.positiveBn?.setOnClickListener {
                    fragment.dialog?.dismiss()
                    IOSLoad.cancelDialog()
                }
                fragment.dialog?.show()
            }

            11->{
                IOSLoad.cancelDialog()
                // Does the same as code 18, but without checking deviceParams for null first, and
                // the coroutine marks its threadLocal with "launch".
                SetingFragment.charList!!.clear()
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(), "0301", "", fragment
                )

                StandTestDeleteFragment.timer5?.cancel()
                StandTestDeleteFragment.timer5?.start()
                // Same polling loop as case 18: it ends once the device is gone.
                GlobalScope.launch(fragment.threadLocal.asContextElement("launch")) {
                    while (SetingFragment.charList!!.size < 2) {
                        try {
                            Thread.sleep(40)
                            if (SetingFragment.flag) {
                                if (fragment.deviceParams == null) {
                                    return@launch
                                }
                                SendDataUtils.writeSendDataNew(
                                    fragment.deviceParams!!.getmDevice(),
                                    fragment.deviceParams!!.getmServiceUuid(), fragment.deviceParams!!.getmWriteUUID(), "0203",
                                    "", fragment
                                )
                                Thread.sleep(200)
                            }
                            SetingFragment.flag = true
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            97 ->{
                fragment.doOtaUpdate()
            }
            13 -> {
                SetingFragment.charList!!.clear()
                SetingFragment.isshougong = false
                // Setting isshougong to false before starting the update makes code 2 show the
                // failure text instead of the "needs update" prompt.
                fragment.doOtaUpdateRukou("1")
            }
            95 -> {
                fragment.setHongdianVisable()
            }

            96 -> {
                fragment.setHongdianGone()
            }

            100->try {
                // All three values are hex strings saved by other code. Empty strings mean nothing
                // is saved yet, and then the labels are left as they are.
                val devicename = DataStoreUtils.getSyncData("devicename", "")
                val devicename2 = DataStoreUtils.getSyncData("devicename2", "")
                val iapversion = DataStoreUtils.getSyncData("iapversion", "")
                if(fragment.binding.devicename ==null||fragment.binding.deviceiap ==null){
                    return
                }
                if (!"".equals(devicename) && !"".equals(iapversion)) {
                    // The device name line is filled in only when devicename2, upper-cased,
                    // contains the fixed brand string. The Iap line is filled in whenever both
                    // required values exist.
                    if (!"".equals(devicename2) && devicename2.toUpperCase().contains("KONNWEI")) {
                        fragment.binding.devicename!!.setText("Device : " + HexUtil.hexStringToString(devicename))
                    }
                    fragment.binding.deviceiap!!.setText("Iap : " + HexUtil.hexStringToString(iapversion))
                }
            } catch (e: Exception) {
            }
            8->{
                // Disabling the button while an update runs stops a second tap from starting
                // another download.
                fragment.dialog?.positiveBn?.setClickable(false)
                fragment.dialog?.positiveBn?.setText(fragment.getString(R.string.ble_gujian_isupdate))
            }
            10->{
                fragment.dialog?.messageTv?.setText(fragment.getString(R.string.ble_gujian_updatefail))
                fragment.dialog?.positiveBn?.setText(fragment.getString(R.string.ble_gujian_updatefail))
                fragment.dialog?.positiveBn?.setClickable(true)
                fragment.dialog?.progressBar?.setVisibility(View.INVISIBLE)
                fragment.dialog?.positiveBn?.setOnClickListener {
                    fragment.dialog?.dismiss()
                }
            }
            9->{
                try {
                    IOSLoad.cancelDialog()
                } catch (e: Exception) {
                }
            }
            14->{
                IOSLoad.cancelDialog()
                val version = msg.obj as String
                // The dots are removed before comparing. For example, "1.0.2" becomes 102, while a
                // BK100 device maps to 114. Since 114 > 102, the OTA button is shown. Any
                // non-digit left after removing the dots makes Integer.valueOf throw.
                val versionNumber = Integer.valueOf(version.replace("." , ""))
                var hexStringToString = HexUtil.hexStringToString(SetingFragment.chaxunmap?.get("devname"))
                var iapversion = 100
                when {
                    hexStringToString?.toUpperCase()?.contains("BK100") == true -> {
                        iapversion = Integer.parseInt("1.1.4".replace( "." , ""))
                    }
                    hexStringToString?.toUpperCase()?.contains("BK200")==true -> {
                        iapversion = Integer.parseInt("1.0.3".replace( "." , ""))
                    }
                    hexStringToString?.toUpperCase()?.contains("KW700")==true -> {
                        iapversion = Integer.parseInt("1.0.0".replace( "." , ""))
                    }
                    else -> {
                        iapversion = 100
                    }
                }
                // A saved "update1" flag makes the OTA button show even when the version
                // comparison would say the device is current.
                val updatePending = DataStoreUtils.getSyncData("update1", false)
                if(updatePending){
                    fragment.ShowOtaButton()
                }else{
                    if(iapversion>versionNumber){
                        fragment.ShowOtaButton()
                    }else{
                        // When no update is pending and the version is not older, code 6 is posted
                        // to this handler, which shows the "already up to date" toast.
                        sendEmptyMessage(6)
                    }
                }
            }

            98 -> {
                val version = msg.obj as String
                // msg.obj is the hex version reported by the device. Its first five decoded
                // characters are shown, and the full decoded text is saved under MCUNAME for code
                // 12 to use later.
                val iapversion = HexUtil.hexStringToString(version)
                fragment.tvDeviceName!!.setText(iapversion.trim().substring(0, 5).toString())
                DataStoreUtils.putSyncData(SetingFragment.MCUNAME, iapversion)
                // requestVersionFlag makes the server query run once. It is cleared right after
                // the request is queued, not when the reply arrives. If the model is unknown, the
                // code returns early and the flag stays set.
                if(!SetingFragment.requestVersionFlag){
                    return
                }
                val deviceType: String
                val hexStringToString = HexUtil.hexStringToString(SetingFragment.chaxunmap?.get("devname"))
                if(hexStringToString == null)return
                if(hexStringToString!!.toUpperCase()?.contains("BK100") == true){
                    deviceType = "1"
                }else  if(hexStringToString!!.toUpperCase()?.contains("BK200") == true){
                    deviceType = "2"
                }else if(hexStringToString!!.toUpperCase()?.contains("KW700") == true){
                    deviceType = "3"
                }else{
                    return
                }
                // The current time in milliseconds serves as the order id. The md5Key is the
                // lower-case MD5 of that id placed between the two key strings, and the request
                // sends both.
                val order = "${System.currentTimeMillis()}"
                val md5Key = SDcardUtils.getMd5Value("YOUR_MD5_KEY"+order+"YOUR_MD5_KEY").toLowerCase()
                var iap = DataStoreUtils.getSyncData("iapversion", "")
                // The installed iap version sent to the server is the first three decoded
                // characters of the saved hex, for example "1.0" from "1.0.5". It falls back to
                // "1.0" when nothing is saved.
                if ("" == iap) {
                    iap = "1.0"
                } else {
                    iap =
                        HexUtil.hexStringToString(iap).substring(0, 3)
                }
                ApiFactory.create2(OtaVersionApi::class.java).request(order,md5Key,"1.6.9","android",deviceType,iap).enqueue(object :
                    HiCallback<Data> {
                    override fun onSuccess(response: HiResponse<Data>) {
                        val dataOne = response.data
                        if(dataOne!=null&&!"".equals(dataOne.version)&&dataOne.version!!.toDouble()>iapversion.trim().substring(0, 3).toDouble()){
                            BleService.mBleDeviceNeedUpdate = true
                            BleService.mBleDeviceOta = dataOne.ota
                            sendEmptyMessage(95)
                            BleService.attachment = dataOne.files?.attachment
                            BleService.type = dataOne.files?.type
                            BleService.size = dataOne.files?.size
                            BleService.md5 = dataOne.files?.md5
                        }
                    }

                    // A failed request changes nothing, and because the flag is already cleared,
                    // it is not retried by this path.
                    override fun onFailed(throwable: Throwable) {
                    }
                })
                SetingFragment.requestVersionFlag = false
            }
            else -> {
            }

        }
    }
}
