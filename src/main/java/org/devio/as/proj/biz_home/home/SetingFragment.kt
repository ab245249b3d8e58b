/*
 * Runs a settings screen that also drives a firmware update of a Bluetooth LE device through
 * hex-framed commands. Taps on the rows open other screens or start the update. The update writes
 * a 0301 query and reads the reply that onCharacteristicChanged collects. It then asks the server
 * for a version when online and exchanges 0302 and 0303 frames before streaming the image as 0304
 * packages from a background coroutine. That coroutine writes each package through
 * writeSendDataFile and waits on the shared monitor obj. onCharacteristicChanged, the MyCounter
 * timeout and the dialog's close icon wake it by setting isnotify and calling notify. Outcomes
 * reach handler as numeric message codes, and most update state lives in companion fields.
 */
package org.devio.`as`.proj.biz_home.home

import android.app.Activity
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.common.Utils
import com.telbenex.batterytool3.databinding.FragmentMeBinding
import com.telbenex.batterytool3.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.DownLoadDialog
import com.telbenex.batterytool3.view.IOSLoad
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import com.zhongjh.retrofitdownloadlib.http.DownloadHelper
import com.zhongjh.retrofitdownloadlib.http.DownloadListener

import java.io.File
import java.io.FileInputStream
import java.nio.ByteOrder
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch

import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

/**
 * Acts as its own click listener, download listener and BLE write/notify callback, so taps,
 * download events and device replies all arrive as calls on this one instance.
 */
class SetingFragment : HiBaseFragment<FragmentMeBinding>(), View.OnClickListener, DownloadListener, WriteandNotifyCallBack {
    var tvDeviceName: TextView? = null
    var apptextversion: TextView? = null
    /**
     * Taken from the hosting MainActivity in onViewCreated; setHongdianVisable and setHongdianGone
     * dereference it with !!, so they must run after that.
     */
    var ivHongdian: ImageView? = null
    var ivSetinghongdian: ImageView? = null
    /**
     * Times of the last nine taps on shengchan, read by doshengchan; null before the first tap and
     * reset to null once the hidden row is shown.
     */
    var mHits: LongArray? = null
    private val GET_PERMISSION_REQUEST = 100
    var sendTime: Long? = null
    var notifyTime: Long? = null
        private set
    /**
     * Connected device with its service, write and notify UUIDs, set from the bleconnetseivce bus;
     * null means disconnected, and every send path checks it before writing.
     */
    var deviceParams: BleConnetDeviceParams? = null
    /**
     * Update dialog; initDialog always replaces it, dismissing a showing one first, and its close
     * icon abandons a running update.
     */
    @JvmField
    var dialog: DownLoadDialog? = null
    /**
     * Reports back to this fragment through the DownloadListener methods below; disposed in
     * onDestroy.
     */
    private val mDownloadHelper: DownloadHelper = DownloadHelper(this)
    /**
     * Set only when onHiddenChanged shows the fragment again; a second condition, besides isshow,
     * under which a newly delivered device gets subscribed.
     */
    private var isshowfrage = false
    /**
     * Receives the numeric message codes posted from the main thread, the send coroutine and BLE
     * callbacks alike; it is built with this fragment.
     */
    val handler: Handler = SetingFragmentHandler(this)

    /**
     * Companion fields are static, so every instance shares them with the background send loop,
     * the MyCounter timer and the BLE callbacks that coordinate an update through them.
     */
    companion object {
        // Set by notifySuccess once notifications are on; openBleNotify does nothing while it is
        // true, and hiding, leaving or disconnecting clears it to force a new subscription.
        var isNotifyBleChange = false
        var isshow = false
        var isnotify = false
        // Timeouts counted by MyCounter on the current package; any value above 2 makes the send
        // loop abort, which is why the disconnect paths set it straight to 3.
        var sendcishu = 0 //正常开始为0
        // Counts 01ffff replies; above 5 the send loop aborts, and any other package
        // acknowledgement resets it to 0.
        var shibaicishu = 0
        // Device details parsed from the 4301 reply, kept as hex text except mcusize and
        // flashsize, which are stored as decimal numbers.
        var chaxunmap: HashMap<String, String>? = null
        // Cleared by the dialog's close icon; the send loop returns as soon as it sees false, and
        // doOtaUpdate sets it back to true.
        var isClose = true

        // Index of the firmware package being sent; only a 4304 acknowledgement echoing the same
        // index advances it.
        @Volatile
        var currentpackage = 0 //正常开始为0
        // While true the send loop skips waiting on obj and writeSendDataFile stops the current
        // frame; a 01ffff reply sets it and the loop clears it after each pass.
        var fail = false
        var isshougong = true
        // Chooses, in the 4203 handling, between reporting the result and posting to dialogshow.
        var flag = true
        // Picks the server path or the bundled image: onClick and requestFirmwareVersion branch on
        // it, and getFilePath uses the downloaded file name only while it is true.
        var isNetWork = true
        var requestVersionFlag = true
        // Milliseconds used both as the wait for the 4301 reply and as the pause before resending
        // after a failure or timeout.
        val SLEEPTIME = 3000L
        val SLEEPTIME2 = 3000L
        // Monitor the package loop waits on between packages; the loop only waits while isnotify
        // is false, so a notify sent before it starts waiting is lost unless isnotify is set too.
        var obj: Object = Object()

        // Index of the 20-byte piece writeSendDataFile is writing; advanced only by onWriteSuccess
        // and reset to 0 per frame and by MyCounter.
        @Volatile
        var i = 0

        // Handshake for writeSendDataFile: cleared before each piece and set by either write
        // callback, which ends the spin waiting for it.
        @Volatile
        var sendFlag = false

        // 请求码
        val CHANGE_LANGUAGE_REQUEST_CODE = 1000
        // Key of the stored device name shown on this screen.
        val MCUNAME = "devnamebendi"
        val UPDATENEWNAME = "updatenewname"
        val UPDATENETNAME = "updatenetname"
        val UPDATEFORCE = "updateforce"
        val BK2000 = "BK2000"
        val obj2 = Any()
        val obj3 = Any()
        // Hex text of incoming notifications in arrival order; every reply parser reads them
        // joined, so it is cleared before each command that expects a fresh reply.
        var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMeBinding {
        return FragmentMeBinding.inflate(inflater, container, false);
    }

    /**
     * Ten-second per-package timeout created in onViewCreated; started before each 0304 frame and
     * cancelled on a reply, an abort or a close.
     */
    var timer: MyCounter? = null

    /**
     * Any error inside is caught and dropped, so a detached fragment just leaves no dialog. Both
     * buttons only dismiss; ShowOtaButton replaces the positive handler afterwards.
     */
    fun initDialog(str: String?) {
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog?.dismiss()
                }
            }
            dialog = DownLoadDialog(activity)
            dialog!!.setMessage(str)?.setSingle(true)
                ?.setOnClickBottomListener(object : DownLoadDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        dialog?.dismiss()
                    }

                    override fun onNegtiveClick() {
                        dialog?.dismiss()
                    }
                })?.show()
            // Background is chosen by isZh; activity!! throws into the catch when detached.
            when (isZh(activity!!)) {
                true -> {
                    dialog?.linear_back?.setBackgroundResource(R.mipmap.device_updatebg)
                }
                else -> {
                    dialog?.linear_back?.setBackgroundResource(R.mipmap.device_updateeng)
                }
            }
            // Close icon abandons the update: cancels the timeout, sets isClose false so the send
            // loop returns on its next pass, resets the counters and wakes the loop with notifyAll
            // while leaving isnotify as it is.
            dialog?.imageIv?.setOnClickListener(View.OnClickListener {
                timer?.cancel()
                isClose=false
                dialog?.dismiss()
                currentpackage = 0
                sendcishu = 0
                sendFlag = true
                synchronized(obj) {
                    obj.notifyAll()
                }
            })
        } catch (e: Exception) {

        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Wires the screen and subscribes to two event buses for the view's lifetime; isshow is set
     * before the observers are added so a device already on the bus is subscribed at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.navBar.setBackgroundColor(HiRes.getColor(R.color.white))
        binding!!.navBar.setTitle(resources.getString(R.string.nav_setting))
        DataStoreUtils.init(context!!)
        binding!!.navBar.setTitleColor(HiRes.getColor(R.color.black))
        tvDeviceName = view.findViewById<View>(R.id.tv_device_name) as TextView
        ivSetinghongdian = view.findViewById<View>(R.id.iv_seting_hongdian) as ImageView
        // Restores this screen's red dot from the hongdian flag written by setHongdianVisable and
        // setHongdianGone.
        if (DataStoreUtils.getSyncData("hongdian", false)) {
            ivSetinghongdian!!.visibility = View.VISIBLE
        } else {
            ivSetinghongdian!!.visibility = View.GONE
        }
        ivHongdian = (activity as MainActivity).activityLogic!!.hongdian
        var mcudeviceName: String? = null
        // Shows only the first five characters of the trimmed stored name, using the default when
        // nothing was saved.
        mcudeviceName = DataStoreUtils.getSyncData(MCUNAME, "1.1.4")
        if (mcudeviceName != null && !mcudeviceName.isEmpty()) {
            tvDeviceName!!.text = mcudeviceName.trim().substring(0, 5).toString()
        }
        // 10000 ms timeout with one-second ticks; onTick is empty, so only onFinish matters.
        timer = MyCounter(10000L, 1000);
        isshow = true
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer<Any?> { p0: Any? ->
                deviceParams = p0 as BleConnetDeviceParams?
                requestVersionFlag = true
                // A device arrives: subscribe while visible. Null means disconnect: setting
                // sendcishu to 3 makes a running send loop abort on its next pass, and message 10
                // is posted at once when the dialog is up.
                if (deviceParams != null) {
                    if (isshow) {
                        openBleNotify(true)
                    } else if (isshowfrage) {
                        openBleNotify(true)
                    }
                } else {
                    if (dialog != null) {
                        if (dialog!!.isShowing) {
                            sendcishu = 3
                            handler.sendEmptyMessage(10)
                        }
                    }
                    isNotifyBleChange = false
                    sendcishu = 3
                }
            })
        LiveDataNoLifeCyleBus.get()
            .with("connectnotify", String::class.java)
            .observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<String> {
                // Value 1 is ignored; any other value drops the device, and 2 and 3 also clear the
                // subscription flag. Each wakes a waiting send loop, which then finds no device
                // and exits with message 10, and sets sendcishu to 3.
                override fun onChanged(t: String?) {
                    if ("1" == t) {
                    } else if ("2" == t) {
                        deviceParams = null
                        isNotifyBleChange = false
                        //解锁
                        sendFlag = true
                        synchronized(obj) {
                            obj.notify()
                        }
                        sendcishu = 3
                    } else if ("3" == t) {
                        deviceParams = null
                        isNotifyBleChange = false
                        //解锁
                        sendFlag = true
                        synchronized(obj) {
                            obj.notify()
                        }
                        sendcishu = 3
                    } else {
                        deviceParams = null
                        //解锁
                        sendFlag = true
                        synchronized(obj) {
                            obj.notify()
                        }
                        sendcishu = 3
                    }
                }
            })

        // A new map per view, so details from an earlier query are dropped.
        chaxunmap = HashMap()
        binding!!.relativeLanguage.setOnClickListener(this)
        binding!!.relativeOtaupdate.setOnClickListener(this)
        binding!!.relativeAbout.setOnClickListener(this)
        binding!!.relativeSharereport.setOnClickListener(this)
        binding!!.shengchan.setOnClickListener(this)
        binding!!.relativeShengchan.setOnClickListener(this)
        binding!!.relativeQuestion.setOnClickListener(this)
        binding!!.relativeUserhead.setOnClickListener(this)
        binding!!.relativeDelete.setOnClickListener(this)

        // Matches the app version string sent to the server in requestFirmwareVersion.
        binding!!.appversion.text = "App Version:1.6.9"
    }

    /**
     * Hiding clears the subscription flag so showing again subscribes anew; on show, openBleNotify
     * runs before isshow and isshowfrage are set.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            isNotifyBleChange = false
            isshow = false
            isshowfrage = false

        } else {
            openBleNotify(true)

            isshow = true
            isshowfrage = true
        }
    }

    /**
     * Resubscribes only while isshow is true; notifySuccess clears isshow, so once a subscription
     * succeeded a resume does not request another.
     */
    override fun onResume() {
        if (isshow) {
            Log.i("data", "isshow=" + isshow)
            openBleNotify(true)
        }
        super.onResume()

    }

    /**
     * Subscribes once per connection: nothing happens without a device or while isNotifyBleChange
     * is set, and message 18 follows 500 ms after the request. flag is passed through to
     * SendDataUtils.isOpenNotify.
     */
    fun openBleNotify(flag: Boolean) {
        if (deviceParams != null) {
            if (!isNotifyBleChange) {
                SendDataUtils.isOpenNotify(
                    deviceParams!!.getmCharacteristic(),
                    deviceParams!!.getmDevice(),
                    deviceParams!!.getmServiceUuid(),
                    deviceParams!!.getmNotifyUUID(), flag,
                    this
                )
                handler.sendEmptyMessageDelayed(18, 500)
            }
        }
    }

    var fileName: String? = null
        private set
    /**
     * Firmware address copied from strArray[1] in download; getFilePath takes its last path
     * segment while online.
     */
    private var url: String? = null
    /**
     * Turns the dialog into an update prompt whose message names the target version for the
     * queried model, falling back to the first when none of the three model substrings match. The
     * button sends the 0302 request and disables itself, so a second press cannot start another.
     */
    fun ShowOtaButton() {
        initDialog("")
        dialog?.progressBar?.setVisibility(View.INVISIBLE)
        dialog?.positiveBn?.setText(getString(R.string.ble_gujian_gengxin))
        val message_mcu = HexUtil.hexStringToString(chaxunmap?.get("devname"))
        if (message_mcu?.toUpperCase()
                ?.contains("BK100") == true
        ) dialog?.messageTv?.setText(getString(R.string.ble_gujian_needgengxin) + "1.1.4") else if (message_mcu?.toUpperCase()
                ?.contains("BK200") == true
        ) dialog?.messageTv?.setText(getString(R.string.ble_gujian_needgengxin) + "1.0.3") else if (message_mcu?.toUpperCase()
                ?.contains("KW700") == true
        ) dialog?.messageTv?.setText(getString(R.string.ble_gujian_needgengxin) + "1.0.0") else dialog?.messageTv?.setText(
            getString(
                R.string.ble_gujian_needgengxin
            ) + "1.1.4"
        )
        dialog?.positiveBn?.setOnClickListener {
            dialog?.progressBar?.setVisibility(View.VISIBLE)
            sendcishu = 0
            sendNetWork()
            dialog?.positiveBn?.isClickable = false
            dialog?.positiveBn?.setText(getString(R.string.ble_gujian_isupdate))
        }
    }


    /**
     * Writes a 0305 frame carrying data, clearing charList first so the next reply is parsed from
     * scratch; returns silently without a device.
     */
    fun sendDeviceSuccessOrFail(data: String) {
        if (deviceParams == null) {
            return
        }
        charList!!.clear()
        SendDataUtils.writeSendDataNew(
            deviceParams!!.getmDevice(),
            deviceParams!!.getmServiceUuid(),
            deviceParams!!.getmWriteUUID(),
            "0305",
            data,
            this
        )
    }


    /**
     * Returns true when no device is connected, after arming StandTestDeleteFragment's 500 ms
     * timer, storing isscaning and showing a loader and toast; returns false when connected,
     * subscribing first if needed and pausing 20 ms.
     */
    fun CheckBleConntect(): Boolean {
        if (deviceParams == null) {
            StandTestDeleteFragment.flag3 = true
            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 100)
            StandTestDeleteFragment.timer?.start()
            DataStoreUtils.putSyncData("isscaning", true)
            try {
                if (activity != null) {
                    IOSLoad.Builder(activity!!).show()
                }
                Toast.makeText(activity, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {

            }
            return true
        } else {
            if (!isNotifyBleChange) {
                openBleNotify(true)
                Thread.sleep(20)
            }
            return false
        }
    }

    /**
     * Online entry to the update: copies the three bundled images, marks notifications as on so
     * openBleNotify will not request them again, checks the network and posts message 97 after 500
     * ms.
     */
    fun doOtaUpdateRukou(value: String) {
        isNotifyBleChange = true
        // getExternalFilesDir("null") resolves to a subfolder named null; getFilePath builds its
        // offline path from the same directory with the asset name appended.
        SDcardUtils.copyAssetsSingleFile(
            activity,
            activity?.getExternalFilesDir("null")?.path + "/downloads/" + "BK100" + "_" + ("1.1.4") + ".rom",
            "BK100" + "_" + ("1.1.4") + ".rom"
        )
        SDcardUtils.copyAssetsSingleFile(
            activity,
            activity?.getExternalFilesDir("null")?.path + "/downloads/" + "BK200" + "_" + ("1.0.3") + ".rom",
            "BK200" + "_" + ("1.0.3") + ".rom"
        )
        SDcardUtils.copyAssetsSingleFile(
            activity,
            activity?.getExternalFilesDir("null")?.path + "/downloads/" + "KW700" + "_" + ("1.0.0") + ".rom",
            "KW700" + "_" + ("1.0.0") + ".rom"
        )
        isNetWork = Utils.isNetConnection(activity)
        handler.sendEmptyMessageDelayed(97, 500)
    }

    /**
     * 固件升级功能
     */
    fun doOtaUpdate() {
        // Starts from a clean state by resetting every counter and flag the send loop reads, then
        // queries the device with a 0301 frame and parses the 4301 reply on a background
        // coroutine.
        timer!!.cancel();
        isClose=true
        currentpackage = 0
        sendcishu = 0
        fail = false
        flag = true
        isshougong = true
        shibaicishu = 0
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog?.dismiss()
            }
        }
        // Dismisses any earlier dialog and loader before showing a new loader.
        IOSLoad.cancelDialog()
        // 验证蓝牙连接状态
        if (deviceParams != null) {
            // 检查是否通知
            if (!isNotifyBleChange) {
                openBleNotify(true)
                Thread.sleep(20)
            }
            charList?.clear()
            try {
                if (activity != null) {
                    IOSLoad.Builder(activity!!).show()
                }
            } catch (e: Exception) {

            }
            // The 0301 query carries no payload; StandTestDeleteFragment's timer5 is restarted to
            // watch for an answer, which onCharacteristicChanged cancels.
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0301",
                "",
                this
            )
            StandTestDeleteFragment.timer5?.cancel()
            StandTestDeleteFragment.timer5?.start()
            // Waits SLEEPTIME on a pool thread instead of reacting per notification, so the whole
            // reply must arrive within three seconds. No reply posts message 1, one shorter than
            // 104 characters posts 9, and a wrong code or CRC posts nothing.
            GlobalScope.launch(threadLocal.asContextElement("launch")) {
                Thread.sleep(SLEEPTIME)
                if (charList != null && charList!!.size > 0) {
                    StandTestDeleteFragment.timer5?.cancel()
                    val connectStr =
                        ArrayToStringUtils.getCharlistString(charList)
                    // Offsets count hex characters, two per byte: characters 8-12 hold the reply
                    // code and 100-104 a CRC of the first 100 characters, that is the first 50
                    // bytes.
                    if (!connectStr.isNullOrEmpty() && connectStr.length >= 104) {
                        val res = connectStr.substring(8, 12)
                        val crc = connectStr.substring(100, 104)
                        val crcdata = connectStr.substring(0, 100)
                        val crccrc = HexUtil.getCrcString(crcdata)
                        if (res == "4301" && crc == crccrc) {
                            // After the code come name 12-32, IAP version 32-52, MCU version
                            // 52-72, flash version 72-92 and two-byte MCU and flash sizes at 92-96
                            // and 96-100; requestFirmwareVersion later reads iapversion back from
                            // the store.
                            val devicename = connectStr.substring(12, 32)
                            val devicebiandiver = connectStr.substring(32, 52)
                            DataStoreUtils.putSyncData("devicename", devicename)
                            DataStoreUtils.putSyncData("iapversion", devicebiandiver)
                            handler.sendEmptyMessage(100)
                            val iapver = connectStr.substring(32, 52)
                            val mcuver = connectStr.substring(52, 72)
                            val flashver = connectStr.substring(72, 92)
                            val szmcu = connectStr.substring(92, 96)
                            // The size passes through getLong, a hex string and back to Int,
                            // leaving a decimal count in chaxunmap that the send loop uses as
                            // bytes per package.
                            val mcusize: Int =
                                java.lang.Long.toHexString(
                                    DaXiaoDuanConvertUtils.getLong(
                                        DaXiaoDuanConvertUtils.string2Bytes(szmcu), true
                                    )
                                ).toInt(16)
                            val szflash = connectStr.substring(96, 100)
                            val flashsize: Int =
                                java.lang.Long.toHexString(
                                    DaXiaoDuanConvertUtils.getLong(
                                        DaXiaoDuanConvertUtils.string2Bytes(szflash), true
                                    )
                                ).toInt(16)
                            chaxunmap?.put("devname", devicename)
                            chaxunmap?.put("devver", iapver)
                            chaxunmap?.put("mcuver", mcuver)
                            chaxunmap?.put("flashver", flashver)
                            chaxunmap?.put("mcusize", mcusize.toString())
                            chaxunmap?.put("flashsize", flashsize.toString())
                            // For the server request the name is decoded from hex to text,
                            // together with the first three bytes of the IAP version and the first
                            // five of the MCU version.
                            val devicenameshuju = connectStr.substring(12, 32)
                            //                            型号字符串名称转utf-8
                            val namestring: String =
                                HexUtil.hexStringToString(devicenameshuju)
                            //                            固件版本号
                            val gujian = connectStr.substring(32, 38)
                            val gujianstring: String =
                                HexUtil.hexStringToString(gujian)
                            val mcu = connectStr.substring(52, 62)
                            val mcustring: String =
                                HexUtil.hexStringToString(mcu)
                            requestFirmwareVersion(namestring, gujianstring, mcustring);
                        }
                    } else {
                        handler.sendEmptyMessage(9)
                    }
                } else {
                    handler.sendEmptyMessage(1)
                }
            }
        } else {
            try {
                Toast.makeText(activity, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Removes both bus observers, clears the shared device details and stops any download;
     * isNotifyBleChange is reset so the next instance subscribes again.
     */
    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this);
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(this);
        chaxunmap?.clear()
        mDownloadHelper.dispose()
        isNotifyBleChange = false
        super.onDestroy()

    }

    /**
     * Downloads from strArray[1] into the external files root, named after the last path segment:
     * an address ending in /fw/a.rom saves a.rom, the same name getFilePath derives while online.
     */
    fun download() {
        url = strArray[1]
        val downloadName = url!!.substring(url!!.lastIndexOf("/") + 1, url!!.length)
        val filesDir = activity!!.getExternalFilesDir(null)
        mDownloadHelper.downloadFile(url, filesDir!!.path.toString(), downloadName)
    }


    /**
     * Reacts only to GET_PERMISSION_REQUEST with at least one result, choosing the toast by the
     * first grant result.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == GET_PERMISSION_REQUEST && grantResults.size >= 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    Toast.makeText(
                        activity,
                        getString(R.string.ble_gujian_openpermission),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {

                }
            } else {
                try {
                    Toast.makeText(
                        activity,
                        getString(R.string.ble_gujian_pleaseopen),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Returns true below API 23 or when storage writing is granted; otherwise it asks and returns
     * false, and the answer comes to onRequestPermissionsResult. Without an activity the check is
     * null, so it returns false without asking.
     */
    private fun getPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            val checkSelfPermission =
                activity?.let {
                    ContextCompat.checkSelfPermission(
                        it,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                }
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                activity?.let {
                    ActivityCompat.requestPermissions(
                        it,
                        arrayOf(
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ),
                        GET_PERMISSION_REQUEST
                    )
                }
                return false
            }
        }
        return true
    }


    fun dolianjie() {
        val path = "/telbenex/scanble"
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * Opens the language screen for a result; onActivityResult rebuilds the activity on RESULT_OK.
     */
    fun dolanguage() {
        val path = "/telbenex/language"
        ARouter.getInstance().build(path).navigation(activity, CHANGE_LANGUAGE_REQUEST_CODE)
    }

    /**
     * Clears the subscription flag before leaving so coming back subscribes again, and hands the
     * current device, possibly null, to the next screen.
     */
    fun doabout() {
        val path = "/telbenex/about"
        isshow = true
        isNotifyBleChange = false
        ARouter.getInstance().build(path).withSerializable("deviceparams", deviceParams)
            .navigation()

    }

    fun doshareReport() {
        val path = "/telbenex/sharereport"
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * Online, signs the request with a lowercased MD5 of key, current time and key, and maps the
     * model name to type 1, 2 or 3; an unknown model returns without sending anything.
     */
    fun requestFirmwareVersion(requestname: String, requestVersion: String, lanyamcutemp: String) {
        if (isNetWork) {
            val currentTime = System.currentTimeMillis()
            var appkey = "YOUR_MD5_KEY"
            var keysecert = appkey
            val sign = keysecert + currentTime + appkey
            var md5sign = SDcardUtils.getMd5Value(sign)
            var nowmd5sign = md5sign!!.toLowerCase()
            val devname = HexUtil.hexStringToString(chaxunmap?.get("devname"))
            var type: String =
                if (devname?.toUpperCase()
                        ?.contains("BK100") == true
                ) "1" else if (devname?.toUpperCase()
                    ?.contains("BK200") == true
            ) "2" else if (devname?.toUpperCase()
                    ?.contains("KW700") == true
            ) "3" else return
            // The IAP version sent is the first three characters of the stored version decoded
            // from hex, or 1.0 when nothing was stored.
            var iapVer: String = "1.0"
            iapVer = DataStoreUtils.getSyncData("iapversion", "")
            if ("" == iapVer) iapVer = "1.0" else iapVer =
                HexUtil.hexStringToString(iapVer).substring(0, 3)

            // The answer goes to FirmwareVersionCallback, which receives the MCU version and this
            // fragment.
            ApiFactory.create2(OtaVersionApi::class.java)
                .request(
                    currentTime.toString(),
                    nowmd5sign, "1.6.9", "android", type, iapVer
                ).enqueue(
                    FirmwareVersionCallback(
                        lanyamcutemp, this
                    )
                )
        } else {
            // Offline, the loader is closed and message 14 is posted with the MCU version both in
            // obj and in strArray[0].
            IOSLoad.cancelDialog()
            val message = handler.obtainMessage()
            message.obj = lanyamcutemp
            strArray[0] = lanyamcutemp
            message.what = 14
            handler.sendMessage(message)

        }
    }


    /**
     * Tests the locale language with endsWith, so any code ending in zh counts.
     */
    fun isZh(context: Context): Boolean {
        val language = context.resources.configuration.locale.language
        return language.endsWith("zh")
    }

    /**
     * Shows both red dots and stores the state under hongdian, which onViewCreated reads to
     * restore this screen's dot.
     */
    fun setHongdianVisable() {
        if (ivSetinghongdian != null) {
            ivSetinghongdian!!.visibility = View.VISIBLE
        }
        ivHongdian!!.visibility = View.VISIBLE
        StorehongdianTrue()
    }

    fun setHongdianGone() {
        if (ivSetinghongdian != null) {
            ivSetinghongdian!!.visibility = View.GONE
        }
        ivHongdian!!.visibility = View.GONE
        StorehongdianFalse()
    }

    fun StorehongdianTrue() {
        DataStoreUtils.putSyncData("hongdian", true)
    }

    fun StorehongdianFalse() {
        DataStoreUtils.putSyncData("hongdian", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    /**
     * After a language change the activity is rebuilt, StandTestDeleteFragment's failed-name list
     * becomes 300 empty slots, and eight seconds later a background coroutine reopens
     * notifications if isshow is still set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //切换语言后重建页面
        if (requestCode == CHANGE_LANGUAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (activity != null) {
                ActivityCompat.recreate(activity!!)
                StandTestDeleteFragment.mConnectFailName = arrayOfNulls(300);

                GlobalScope.launch(threadLocal.asContextElement("launch")) {
                    Thread.sleep(8000)
                    if (isshow) {
                        openBleNotify(true)
                    }
                }
            }
        }

    }

    override fun onClick(p0: View?) {
        // Drops taps that Utils.isFastDoubleClick reports as too quick.
        if (Utils.isFastDoubleClick()) {
            return
        }
        when (p0?.id) {
            R.id.relative_language -> {
                dolanguage()
            }
            // Update entry: needs a device, copies the bundled images, then goes online through
            // doOtaUpdateRukou or offline straight to doOtaUpdate; fail is set true here and
            // doOtaUpdate clears it.
            R.id.relative_otaupdate -> {
                isshougong = true
                fail = true
                if (deviceParams != null) {

                    isNetWork = Utils.isNetConnection(activity)
                    SDcardUtils.copyAssetsSingleFile(
                        activity,
                        activity?.getExternalFilesDir("null")?.path + "/downloads/" + "BK100" + "_" + ("1.1.4") + ".rom",
                        "BK100" + "_" + ("1.1.4") + ".rom"
                    )
                    SDcardUtils.copyAssetsSingleFile(
                        activity,
                        activity?.getExternalFilesDir("null")?.path + "/downloads/" + "BK200" + "_" + ("1.0.3") + ".rom",
                        "BK200" + "_" + ("1.0.3") + ".rom"
                    )
                    SDcardUtils.copyAssetsSingleFile(
                        activity,
                        activity?.getExternalFilesDir("null")?.path + "/downloads/" + "KW700" + "_" + ("1.0.0") + ".rom",
                        "KW700" + "_" + ("1.0.0") + ".rom"
                    )
                    charList?.clear()
                    if (isNetWork) {
                        doOtaUpdateRukou("1")
                    } else {
                        doOtaUpdate()
                    }

                } else {
                    try {
                        Toast.makeText(
                            activity,
                            getString(R.string.ble_is_connect),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {

                    }
                }
            }
            R.id.relative_about -> {
                doabout()
            }
            R.id.relative_sharereport -> {
                doshareReport()
            }

            R.id.shengchan -> {
                doshengchan()
            }
            R.id.relative_shengchan -> {
                tiaozhuanSc()
            }
            R.id.relative_question -> {
                doQuestion()
            }
            R.id.relative_userhead -> {
                doUserhead()
            }
            R.id.relative_delete -> {
                doDelete()
            }
        }

    }

    fun doDelete() {
        val path = "/telbenex/delete"
        ARouter.getInstance().build(path).navigation(activity)
    }


    /**
     * Opens the web-view route with a localised title and a help image address.
     */
    fun doUserhead() {
        val path = "/telbenex/officalwebsite"
        val url =
            "http://www.appvendor.example/apprecursos/help.png"
        ARouter.getInstance().build(path)
            .withString("navtitile", getString(R.string.set_setting_userhead))
            .withString("filepath", url)
            .navigation()
    }

    fun doQuestion() {
        val path = "/telbenex/feedback"
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * Reveals the hidden production row after nine taps within ten seconds: mHits shifts left and
     * appends each tap time, and when the oldest is at most 10000 ms old the row appears and the
     * history resets. Nine taps one second apart span 8 s and qualify; two seconds apart span 16 s
     * and do not.
     */
    fun doshengchan() {
        if (mHits == null) {
            mHits = LongArray(9)
        }
        System.arraycopy(mHits, 1, mHits, 0, mHits!!.size - 1)
        mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
        if (SystemClock.uptimeMillis() - mHits!![0] <= 10000) {
            mHits = null
            binding!!.relativeShengchan.visibility = View.VISIBLE
        }
    }

    /**
     * Like doabout, clears the subscription flag and passes the current device to the production
     * screen.
     */
    fun tiaozhuanSc() {
        val path = "/telbenex/shengchan"
        isshow = true
        isNotifyBleChange = false
        ARouter.getInstance().build(path).withSerializable("deviceparams", deviceParams)
            .navigation()

    }

    fun dozhenduan() {

    }

    /**
     * Four slots: requestFirmwareVersion puts the MCU version in slot 0 when offline, and download
     * reads the address from slot 1.
     */
    var strArray = arrayOfNulls<String>(4)
    override fun onStartDownload() {
        handler.sendEmptyMessage(8)
    }

    /**
     * Download progress goes out as message 3 with arg2 1; the send loop uses arg2 2 for package
     * progress and 3 for the final 100.
     */
    override fun onProgress(progress: Int) {
        val message = handler.obtainMessage()
        message.what = 3
        message.arg1 = progress
        message.arg2 = 1
        handler.sendMessage(message)
    }

    override fun onFinishDownload(file: File) {
        handler.sendEmptyMessage(4)
    }

    /**
     * Builds the 0302 payload as 01 followed by the stored hex name and three versions, where an
     * absent entry becomes the text null, and resets currentpackage so the coming stream starts at
     * package 0.
     */
    fun sendNetWork() {
        var data =
            "01" + chaxunmap?.get("devname") + chaxunmap?.get("devver") + chaxunmap?.get("mcuver") + chaxunmap?.get("flashver")
        charList?.clear()
        currentpackage = 0
        if (deviceParams != null) {
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0302",
                data,
                this
            )
        } else {
            try {
                Toast.makeText(activity, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {

            }
        }
    }

    override fun onFail(ex: Throwable) {
        handler.sendEmptyMessage(5)
    }

    /**
     * Marks the subscription done and clears isshow, which keeps onResume from subscribing again.
     */
    override fun notifySuccess() {
        Log.i("data", "success5=")
        isNotifyBleChange = true
        isshow = false
    }

    override fun notifyFailure() {
    }

    override fun writeFail() {
    }

    /**
     * 写入成功
     *
     * @param current 当前第多少包
     * @param total   总共多少包
     */
    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {

    }

    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
        // The tester answers here while this screen shows: as on the test screens, that ends the
        // connection check (timer5) that this screen's queries and StandTestDeleteFragment start.
        StandTestDeleteFragment.timer5?.cancel()
        // Each notification is appended as hex and the whole list re-parsed, so a reply split
        // across notifications is acted on only once the joined text is long enough and ends as
        // each branch expects.
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null && charList!!.size > 0) {
            val connectStr =
                ArrayToStringUtils.getCharlistString(charList)
            Log.i("data", "SetingconnectStr=" + connectStr)
            if (!connectStr.isNullOrEmpty()) {
                // Joined text starting with eight zeros clears the list, yet the current text is
                // still parsed below.
                if (connectStr.startsWith("00000000")) {
                    charList?.clear()
                }
            }
            if (!connectStr.isNullOrEmpty() || "01ffff".equals(
                    connectStr.toString().trim()
                )
            ) {
                var haveFrameChid: String? = null
                var framechid = ""
                var innum = ""
                var crc: String? = null
                // Header fields need 18 characters: code at 8-12, status at 12-14 and, at 14-18, a
                // value compared with the CRC of characters 0-14.
                if (connectStr.length >= 18) {
                    haveFrameChid = connectStr.substring(8, 12)
                    framechid = connectStr.substring(12, 14)
                    innum = connectStr.substring(14, 18)
                    //计算crc 传过来的数据
                    val crc_str: String = connectStr.substring(0, 14)
                    //计算crc
                    crc = HexUtil.getCrcString(crc_str)
                }
                // 4302 with a matching CRC and status 00 answers 0302 with a 0303 frame of 01 and
                // the image size as four little-endian bytes: a 1000-byte image (0x3E8) gives 01
                // then E8 03 00 00. A size of 0, including a missing file that getFileSize creates
                // empty, stops with a toast.
                if ("4302".equals(haveFrameChid) && innum == crc && framechid == "00") {
                    val stringBuilder = StringBuilder()
                    stringBuilder.append("01")
                    var fileSize: Long = 0
                    try {
                        fileSize = getFileSize()

                    } catch (e: Exception) {
                        try {
                            IOSLoad.cancelDialog()
                            Toast.makeText(
                                activity,
                                getString(R.string.ble_gujian_updatefail),
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: Exception) {

                        }
                    }
                    if (fileSize == 0.toLong()) {
                        try {
                            IOSLoad.cancelDialog()
                            Toast.makeText(
                                activity,
                                getString(R.string.ble_gujian_updatefail),
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: Exception) {

                        }
                        return
                    }
                    val bigbytes = HexUtil.intduoBytes(
                        fileSize.toInt(),
                        4,
                        ByteOrder.LITTLE_ENDIAN
                    )
                    val sizestr: String = HexUtil.formatHexString(bigbytes)
                    sizestr.substring(0, 8).also { stringBuilder.append(it) }
                    charList!!.clear()
                    SendDataUtils.writeSendDataNew(
                        deviceParams!!.getmDevice(),
                        deviceParams!!.getmServiceUuid(),
                        deviceParams!!.getmWriteUUID(),
                        "0303",
                        stringBuilder.toString(),
                        this
                    )
                } else if ("4303".equals(haveFrameChid) && innum == crc && framechid == "00") {
                    //数据包发送与写成功异步
                    if (connectStr.endsWith("0d0a")) {
                        // 4303 ending in 0d0a starts the stream on a pool thread, so this callback
                        // returns while the loop blocks on obj.
                        GlobalScope.launch(
                            threadLocal.asContextElement("launch")
                        ) {
                            charList!!.clear()
                            val path = getFilePath()
                            val fileBytes: ByteArray = File(path).readBytes()
                            val mcusize = java.lang.Integer.valueOf(
                                chaxunmap?.get("mcusize")
                            )

                            // Splits the image into mcusize-byte packages: 1000 bytes with mcusize
                            // 256 gives cishu 3 and shengyucishu 232, so packages 0-2 are full and
                            // package 3 carries 232 bytes then zeros, since chunk is a fresh
                            // zeroed array each pass.
                            val cishu = fileBytes.size / mcusize
                            val shengyucishu = fileBytes.size % mcusize

                            var chunk: ByteArray = ByteArray(mcusize)
                            val stringBuilder = StringBuilder()
                            // Each pass sends currentpackage and waits; the index moves only on a
                            // matching 4304 acknowledgement, so a timeout or failure sends the
                            // same package again.
                            while (currentpackage <= cishu) {
                                if(!isClose){

                                    stringBuilder.setLength(0)
                                    chunk= ByteArray(mcusize)
                                    return@launch
                                }
                                stringBuilder.setLength(0)
                                if (deviceParams != null) {
                                    // Aborts after more than two timeouts or more than five 01ffff
                                    // replies: posts message 10, cancels the timeout and resets
                                    // the index.
                                    if (sendcishu > 2 || shibaicishu > 5) {
                                        val message = handler.obtainMessage()
                                        message.what = 10
                                        handler.sendMessage(message)
                                        isnotify = false
                                        timer!!.cancel();
                                        currentpackage = 0
                                        break
                                    }


                                    if (currentpackage < cishu) {
                                        var j = 0
                                        var i =
                                            currentpackage * mcusize
                                        while (i < (currentpackage + 1) * mcusize) {
                                            chunk[j] = fileBytes[i.toInt()]
                                            j++
                                            i++
                                        }
//                              最后发送的剩余包
                                    } else if (currentpackage == cishu && shengyucishu > 0) {
                                        var j = 0
                                        var i =
                                            cishu * mcusize
                                        while (i < fileBytes.size) {
                                            chunk[j] = fileBytes[i.toInt()]
                                            j++
                                            i++
                                        }
                                    }

                                    // Payload is 01, the package index as two little-endian bytes,
                                    // then the chunk; package 3 gives 01, 0300 and the data.
                                    stringBuilder.append("01")
                                    val currentpackagestring =
                                        HexUtil.formatHexString(
                                            HexUtil.intduoBytes(
                                                currentpackage,
                                                2,
                                                ByteOrder.LITTLE_ENDIAN
                                            )
                                        ).substring(0, 4)
                                    stringBuilder.append(currentpackagestring)
                                    stringBuilder.append(
                                        HexUtil.formatHexString(
                                            chunk,
                                            false
                                        )
                                    )
                                    charList?.clear()

                                    //当只有在currentpackage<cishu或者currentpackage=cishu且shengyucishu>0时再去向设备发送,否则数据发送完毕
                                    if (currentpackage < cishu || currentpackage == cishu && shengyucishu > 0) {
                                        // Progress is index times 100 over cishu, posted as
                                        // message 3 with arg2 2: package 2 of cishu 3 shows 66.
                                        // The timeout is started before the write so a lost reply
                                        // still wakes the loop.
                                        val cur_int = currentpackage * 100 / maxOf(cishu, 1)
                                        val message_time = handler.obtainMessage()
                                        message_time.what = 3
                                        message_time.arg1 = cur_int
                                        message_time.arg2 = 2
                                        handler.sendMessage(message_time)
                                        isnotify = false
                                        timer!!.start()
                                        writeSendDataFile(
                                            deviceParams!!.getmDevice(),
                                            deviceParams!!.getmServiceUuid(),
                                            deviceParams!!.getmWriteUUID(),
                                            "0304",
                                            stringBuilder.toString(),
                                            this@SetingFragment
                                        )
                                    }
                                } else {
                                    // Device gone: post message 10, reset the index and return,
                                    // leaving isshow set so this screen resubscribes later.
                                    val message = handler.obtainMessage()
                                    message.what = 10
                                    handler.sendMessage(message)
                                    isnotify = false
                                    timer!!.cancel();
                                    isshow = true
                                    currentpackage = 0
                                    return@launch
                                }
                                // Blocks until an acknowledgement, a 01ffff reply or the timeout
                                // sets isnotify and notifies; a pending fail skips the wait, and
                                // fail is cleared afterwards either way.
                                if (!fail) {
                                    synchronized(obj) {
                                        if (!isnotify) obj.wait()
                                    }
                                }
                                fail = false

                                 Log.i("data3","222222====")
                                stringBuilder.setLength(0)
                                chunk = ByteArray(mcusize)
                                // Finished once every package is acknowledged while sendcishu is
                                // at most 2: with no remainder currentpackage reaches cishu (1024
                                // bytes over 256 ends at 4), otherwise cishu plus 1 (1000 over 256
                                // also ends at 4).
                                if (shengyucishu == 0 && currentpackage == cishu && sendcishu <= 2 || currentpackage == cishu + 1 && shengyucishu > 0 && sendcishu <= 2) {
                                    Log.i("data", "shengyucishu=" + shengyucishu + "currentpackage=" + currentpackage + "sendcishu=" + sendcishu + "cishu=" + cishu)
                                    break
                                }
                            }
                            // Posts 100 percent as message 3 with arg2 3 when sendcishu is at most
                            // 2.
                            if (sendcishu <= 2) {
                                val cur_int = 100
                                val message_time = handler.obtainMessage()
                                message_time.what = 3
                                message_time.arg1 = cur_int
                                message_time.arg2 = 3
                                handler.sendMessage(message_time)
                            }
                        }
                        // Returns so the 4304 handling below is not applied to this reply.
                        return
                    }
                }
                // A bare 01ffff, or a 4304 of at least 26 characters ending in 0d0a, answers a
                // package; the timeout is stopped and the list cleared before handling it.
                if ("01ffff".equals(connectStr.toString().trim()) || "4304".equals(haveFrameChid) && connectStr.length >= 26 && connectStr.endsWith(
                        "0d0a"
                    )
                ) {
                    charList!!.clear()
                    timer!!.cancel();
                    // 01ffff counts a failure, waits SLEEPTIME, wakes the loop to send the same
                    // package again, sets fail so a frame still being written stops, and resets
                    // sendcishu.
                    if("01ffff".equals(connectStr.toString().trim())){
                        shibaicishu++
                        Log.i("data", "01ffff====")
                        Thread.sleep(SLEEPTIME)
                        sendFlag = true
                        isnotify = true
                        synchronized(obj) {
                            obj.notify()
                        }
                        fail = true
                        sendcishu = 0
                        return
                    } else{
                        shibaicishu=0
                    }
                    // Status 00: characters 14-18 echo the package index and 18-22 carry a CRC of
                    // 0-18. The index advances only if the CRC matches (or this is package cishu)
                    // and the echo equals currentpackage in the same little-endian form; a wrong
                    // echo waits SLEEPTIME and resends. A CRC mismatch on other packages wakes
                    // nothing, leaving it to the timeout.
                    if ("00".equals(framechid)) {
                        val innum =
                            connectStr.substring(14, 18)
                        val replyCrc: String =
                            connectStr.substring(18, 22)
                        val crc_str: String =
                            connectStr.substring(0, 18)
                        //计算crc
                        val crc: String = HexUtil.getCrcString(crc_str)
                        val file = File(getFilePath())
                        val fileBytes: ByteArray = file.readBytes()
                        val mcusize = Integer.valueOf(chaxunmap?.get("mcusize"))
                        val count_ = HexUtil.formatHexString(
                            HexUtil.intduoBytes(
                                currentpackage,
                                2,
                                ByteOrder.LITTLE_ENDIAN
                            )
                        )
                            .substring(0, 4)
                        val cishu = fileBytes.size / mcusize
                        if (replyCrc == crc || currentpackage == cishu) {
                            if (innum == count_ && framechid == "00") {
                                currentpackage++
                            } else {
                                Thread.sleep(SLEEPTIME)
                            }
                            isnotify = true
                            synchronized(obj) {
                                obj.notify()
                            }
                            sendcishu = 0
                        }
                    } else {
                        // Any other status waits SLEEPTIME and wakes the loop without advancing,
                        // so the package goes again.
                        Thread.sleep(SLEEPTIME)
                        isnotify = true
                        synchronized(obj) {
                            obj.notify()
                        }
                        sendcishu = 0

                    }


                } else if ("4203".equals(haveFrameChid)  && connectStr.endsWith("0d0a")) {
                    // 4203 carries a result at 12-14. With auto_update stored true, 00 stores
                    // update1 false and posts 11, anything else stores update1 true and posts 13,
                    // and parsing ends there.
                    Log.i("data", "res=4203")
                    val res = connectStr.substring(12, 14)
                    if (DataStoreUtils.getSyncData("auto_update", false)) {
                        if (res=="00") {
                            DataStoreUtils.putSyncData("update1", false)
                            handler.sendEmptyMessage(11)
                            flag=false
                            charList!!.clear()
                        } else {
                            DataStoreUtils.putSyncData("update1", true)
                            handler.sendEmptyMessage(13)
                            charList!!.clear()
                        }
                        return
                    }
                    // Otherwise 00 clears flag and so always takes the reporting branch, posting
                    // 13 and then 11. A non-00 result posts 13 only when flag was already false;
                    // with flag true it posts 4 to dialogshow and wakes the loop. flag ends true
                    // on both paths.
                    if (res == "00") {
                        flag = false
                        charList?.clear()
                    }

                    if (!flag) {
                        if (res == "00") {
                            handler.sendEmptyMessage(13)
                            DataStoreUtils.putSyncData("update1", false)
                            handler.sendEmptyMessage(11)
                            flag=false
                            charList!!.clear()
                        } else {
                            DataStoreUtils.putSyncData("update1", true)
                            handler.sendEmptyMessage(13)
                            charList!!.clear()
                        }
                        flag=true
                    } else {
                        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
                            .postValue("4");
                        synchronized(obj) {
                            obj.notify()
                        }
                        sendFlag = true
                        fail = false
                        flag = true
                    }
                }
            }
        }
    }


    /**
     * Size comes from FileInputStream.available(); an empty path gives 0, and a missing file is
     * created empty and also reported as 0, which the 4302 handling treats as failure.
     */
    fun getFileSize(): Long {
        val path = getFilePath()
        if ("" == path) {
            return 0.toLong()
        }
        var size: Long = 0
        val file = File(path)
        if (file.exists()) {
            size = FileInputStream(file).use { it.available() }.toLong()
        } else {
            file.createNewFile()
        }
        return size
    }

    /**
     * Online, the name is the last segment of url in the external files root, where download saves
     * it. Offline, the bundled image is picked by model, defaulting to the first. If this throws,
     * for instance with url still null, the model path is tried again; empty text is returned only
     * when that also fails or no name is stored.
     */
    fun getFilePath(): String {
        try {
            val path =
                activity!!.getExternalFilesDir(null)?.path
            val message_mcu = HexUtil.hexStringToString(chaxunmap?.get("devname"))
            if (isNetWork) {
                val url_write = url!!.substring(url!!.lastIndexOf("/") + 1, url!!.length)
                return path + File.separator + url_write
            }
            if (message_mcu?.toUpperCase()
                    ?.contains("BK100") == true
            ) return "$path/null/downloads/BK100_1.1.4.rom/BK100_1.1.4.rom" else if (message_mcu?.toUpperCase()
                    ?.contains("BK200") == true
            ) return "$path/null/downloads/BK200_1.0.3.rom/BK200_1.0.3.rom" else if (message_mcu?.toUpperCase()
                    ?.contains("KW700") == true
            ) return "$path/null/downloads/KW700_1.0.0.rom/KW700_1.0.0.rom"
            else return "$path/null/downloads/BK100_1.1.4.rom/BK100_1.1.4.rom"
        } catch (e: Exception) {
            try {
                val path =
                    activity!!.getExternalFilesDir(null)?.path
                val message_mcu = HexUtil.hexStringToString(chaxunmap?.get("devname"))
                if (!message_mcu.isNullOrEmpty()) {
                    if (message_mcu.toUpperCase()
                            .contains("BK100")
                    ) return "$path/null/downloads/BK100_1.1.4.rom/BK100_1.1.4.rom" else if (message_mcu.toUpperCase()
                            .contains("BK200")
                    ) return "$path/null/downloads/BK200_1.0.3.rom/BK200_1.0.3.rom" else if (message_mcu.toUpperCase()
                            .contains("KW700")
                    ) return "$path/null/downloads/KW700_1.0.0.rom/KW700_1.0.0.rom"
                    else return "$path/null/downloads/BK100_1.1.4.rom/BK100_1.1.4.rom"
                }
            } catch (e: Exception) {

            }
        }
        // 返回空文件
        return ""
    }


    /**
     * Per-package timeout: if no reply has set isnotify when it ends, it waits SLEEPTIME, wakes
     * the loop to resend the same package, resets i and counts the timeout in sendcishu. Being
     * nested rather than inner, it reaches only companion state.
     */
    class MyCounter(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            if (!isnotify) {
                Thread.sleep(SLEEPTIME)
                sendFlag = true
                isnotify = true
                synchronized(obj) {
                    obj.notify()
                }
                i = 0
                sendcishu++
            }
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    var counttemp=0
    /**
     * Coroutines launched here carry it as a context element with the value launch; init stores
     * Init on the constructing thread. It is declared before init, so it exists when init runs.
     */
    val threadLocal = ThreadLocal<String>()

    init {
        threadLocal.set("Init")
    }

    /**
     * Frames message and data with HexUtil.sendWriteData and writes the frame in 20-byte pieces,
     * waiting for each write callback before the next. The target comes from the parameters, but
     * deviceParams is checked before every piece, and callBack receives each write outcome.
     */
    fun writeSendDataFile(
        bleConnetDevice: BleDevice,
        serviceUuid: String,
        writeUuid: String,
        message: String,
        data: String,
        callBack: SetingFragment
    ) {
        if (deviceParams == null) {
            return
        }
        val senddata: ByteArray = HexUtil.sendWriteData(message, data)
        // A 45-byte frame gives cishu 2 and shengyucishu 5: bytes 0-19, 20-39, then a 5-byte
        // piece.
        val cishu: Int = senddata.size / 20
        val shengyucishu: Int = senddata.size % 20
        var sendTemp = ByteArray(20)
        // Resets the shared piece index; inside the branches a local i shadows it as the byte
        // index.
        i = 0
        val bleManager = BleManager.getInstance()
        while (i < cishu || i == cishu && shengyucishu > 0) {
            if (deviceParams == null) {
                return
            }
            // A 01ffff reply sets fail, which ends the rest of this frame.
            if (fail) {
                break
            }
            sendFlag = false
            if (i == cishu && shengyucishu > 0) {
                var j = 0
                var i: Int = cishu * 20
                while (i < senddata.size) {
                    sendTemp[j] = senddata[i]
                    j++
                    i++
                }
            } else if (i < cishu) {
                var j = 0
                val end: Int = (i + 1) * 20
                var i: Int = i * 20
                while (i < end) {
                    try {
                        sendTemp[j] = senddata[i]
                        j++
                    } catch (e: Exception) {

                    }

                    i++
                }
            }

            bleManager.write(
                bleConnetDevice,
                serviceUuid,
                writeUuid,
                sendTemp,
                object : BleWriteCallback() {
                    override fun onWriteSuccess(
                        current: Int,
                        total: Int,
                        justWrite: ByteArray
                    ) {
                        callBack.writeSuccess(current, total, justWrite)
                        // Only a successful write advances the index; a failure just releases the
                        // wait, so the same piece is written again.
                        i = i + 1
                        sendFlag = true
                    }

                    override fun onWriteFailure(exception: BleException) {
                        callBack.writeFail()
                        sendFlag = true
                    }
                })

            // Spins until either write callback sets sendFlag.
            while (true) {
                if (sendFlag) {
                    break
                }
            }
            // Sizes the next buffer: exactly shengyucishu bytes for the last short piece, 20
            // otherwise.
            if (i == cishu && shengyucishu > 0) {
                sendTemp = ByteArray(shengyucishu)
            } else if (i < cishu) {
                sendTemp = ByteArray(20)
            }
            Thread.sleep(2)
        }
    }

}
