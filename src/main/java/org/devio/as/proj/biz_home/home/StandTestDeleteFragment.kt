/*
 * Drives a battery-test screen that keeps a Bluetooth LE tester connected, sends it a test command
 * built from the stored battery selection, parses the reply frames it notifies and shows saved
 * results in a paged list. A MyCounter countdown checks the adapter, GPS and connection state on
 * each finish and, when nothing is connected, posts "7" on connectnotify2; that channel's observer
 * then asks for permissions or starts scanAndConnect. Bus observers set up in onViewCreated update
 * deviceParams, the companion-object flags and the toasts, and most follow-up work goes to the
 * handler as numbered messages. Replies arrive through onCharacteristicChanged, are checked by
 * CRC, stored through StandTestViewDeleteModel and drawn by initshouyeData and onLoadMore. The
 * slide-in menu edits the selection, which DataStoreUtils keeps under keys such as
 * select_batterytitle in the form type/stand/value.
 */
package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.we.swipe.helper.WeSwipe
import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.BleManager
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.hjq.permissions.XXPermissions
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.activitys.NewBatteryActivity
import com.telbenex.batterytool3.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batterytool3.bean.EnjoyBean
import com.telbenex.batterytool3.bean.NewBatteryBean
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.common.Utils
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.CommonMaterialDialog
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView
import com.telbenex.batterytool3.view.GlobalDialogManager
import com.telbenex.batterytool3.view.GuideDialogManager
import com.telbenex.batterytool3.view.IOSLoad
import com.telbenex.batterytool3.viewmodel.NewBatteryViewModel
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import com.white.progressview.CircleProgressView
import java.io.ByteArrayOutputStream
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

/**
 * Acts as the RecyclerView load listener, the adapter's button callback, the BLE write/notify
 * callback, the click listener for the menu widgets and the receiver of choices from
 * ShowEnjoyDialogFragment, so every callback lands in this one fragment.
 */
class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(), XRecyclerView.LoadingListener, OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack,View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener {

    /**
     * A fixed-length countdown whose only effect is at the end. onTestClick starts it when a test
     * command is about to go out. A reply with header 4601 and data 01, or any 4603 reply, cancels
     * it before it can finish.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Must be assigned before the countdown finishes; onViewCreated and onTestClick both set
         * it to the fragment's handler.
         */
        lateinit var handler: Handler

        // Notifies the fragment's handler shortly after the countdown ends
        override fun onFinish() {
            // The 300 ms delay means message 97 reaches the handler a little after the countdown
            // has run out, not at the same moment.
            handler.sendEmptyMessageDelayed(97, 300L)
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Built with a 10 s length and 1 s ticks in onViewCreated. Every notified BLE chunk and every
     * 4203 reply cancels it.
     */
    class MyCounter5(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler

        // Only notifies the handler when the manual mode flag is not set
        override fun onFinish() {
            // When the stored "shoudong" flag is true, the countdown ends and nothing is sent.
            if (!DataStoreUtils.getSyncData("shoudong", false)) {
                handler.sendEmptyMessageDelayed(87, 300L)
            }
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Shared state for the fragment. The nested MyCounter has no reference to the fragment, so it
     * reads and replaces timer and mConnectFailName here. The bus observers set flag, flag2 and
     * flag3 here, and the showtoast observer reads them to decide which toasts to show.
     */
    companion object{
        var isshow = false
        /**
         * The polling countdown. It is replaced rather than reused in several places
         * (onActivityResult, onTestClick, MyCounter.onFinish), so code should always go through
         * this field and not keep its own copy.
         */
        var timer: MyCounter? = null
        var notifyUUID: UUID? = null
        var writeUUID: UUID? = null
        /**
         * Set when a new device arrives on bleconnetseivce. When it is set, onTestClick delays its
         * first test command by 1000 ms, then clears the flag. onHiddenChanged also clears it.
         */
        var chaXunFlag = false
        var mToast: Toast? = null
        /**
         * True once notification has been enabled on the current characteristic (notifySuccess).
         * openBleNotify does nothing while it is true, so each reset to false here is what lets
         * notification be enabled again.
         */
        var isNotifyBleChange = false
        /**
         * Lookup filled elsewhere. onTestClick reads only its "devname" entry, hex-encoded, to
         * spot BK100 devices.
         */
        var chaxunmap: HashMap<String, String>? = null
        var serviceUUID: UUID? = null
        var timer5: MyCounter5? = null
        var timer2: MyCounter2? = null
        var flag2 = false
        /**
         * flag and flag2 decide whether the disconnect and connect toasts are shown. flag also
         * gates message 99 on the dialogshow channel and makes openGpsPermissions stop before the
         * BLE scan check.
         */
        var flag = false
        var clickTest = false
        var serviceId = "fff0"
        /**
         * Makes the "no device" and "connect failed" toasts on the showtoast channel appear once.
         * The showtoast observer clears it after showing one, and onTestClick sets it again when
         * no device is present.
         */
        var flag3 = true
        var requestVersionFlag = true

        /**
         * Passed to the scan rule as the list of names whose connection failed. onViewCreated and
         * every notified chunk replace it with 300 empty slots.
         */
        var mConnectFailName = arrayOfNulls<String>(300)
        /**
         * Set back to true on each new device and in onViewCreated. The first notified chunk
         * clears it.
         */
        var isConnnectFanhui = true
    }

    var  linearmanager: LinearLayoutManager? = null
    // recyclerview适配器
    var adapter: StandRecyclerViewAdapterDelete? = null


    /**
     * Rows the adapter currently shows, one page after another. datalist holds every row for the
     * selected battery and currentdatalist is filled from it ten at a time.
     */
    lateinit var currentdatalist: ArrayList<StandTestBean>
    var cheneiValue: String? = null
    var batteryVoltage: String? = null
    private var batteryType: String? = null
    private var batteryStand: String? = null
    private var batteryValue: String? = null
    var mStandTestViewDeleteModel: StandTestViewDeleteModel? = null
    var isVisiable = false
    var nar_title: String? = null
    var change = false
    /**
     * Set to 7 or 8 at many points (hiding, navigation, delete, test start). Its meaning lies in
     * the handler that reads it.
     */
    var count = 0
    var deviceParams: BleConnetDeviceParams?=null
    private var emptyView: ConstraintLayout? = null
    var isrefresh = false
    val manager: GlobalDialogManager = GlobalDialogManager.getInstance()
    val guideManager:GuideDialogManager = GuideDialogManager.getInstance()
    /**
     * Id of the last in-car or out-of-car choice, saved by setCheneiValue.
     */
    var cheneiId = 0
    /**
     * Holds the times of the last two taps on the nav bar for the double-tap check in initData. It
     * is set to null after each double tap, so a third quick tap does not count as a second double
     * tap.
     */
    private var mHits: LongArray? = null
   /**
    * isPermissionRequesting guards the Bluetooth scan permission request and
    * isPermissionRequesting2 guards the location permission request. Each is set when its dialog's
    * positive button is pressed, so the same request is not started twice.
    */
   var isPermissionRequesting = false
    var isPermissionRequesting2 = false
    private var shake: Animation? = null
    // A tab's screen is created when it is shown; onHiddenChanged tells of it being hidden.
    private var isshowfrage = true
    val typeListMapjs = HashMap<String, String>()
    /**
     * Look-ups from stored keys to display text. typeListMap is for battery types "0" to "6",
     * typeListMap2 for the in-car/out-of-car key, and typeListMap3 for the voltage key.
     * findStandKey, findCheneiStandKey and findBatteryVoltageKey look them up in reverse.
     */
    private var typeListMap = HashMap<String, String>()
    private var typeListMap2 = HashMap<String, String>()
    private var typeListMap3 = HashMap<String, String>()
    var dialog: ChargeDialog? = null
    var dialog2: CommonMaterialDialog? = null
    /**
     * Only cancelled in the shown code, at which point count is set to 7.
     */
    var timer4: Timer? = null
    var totalList: List<StandTestBean>? = null
    var page = 1
    var totolpage = 1
    /**
     * Page size. onLoadMore adds at most this many rows per page and totolpage is datalist.size
     * divided by it, rounded up.
     */
    var fenyeshu = 10
    /**
     * Collects the hex chunks of one BLE reply until a whole frame is there. It is a copy-on-write
     * list because notifications and the UI thread both add to it and clear it.
     */
    var charList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    var mNewBatteryViewModel: NewBatteryViewModel? = null
    var hasconnet = false
    val threadLocal = ThreadLocal<String>().apply { set("Init") }
    private var datalist = ArrayList<StandTestBean>()
    /**
     * Every numbered message (50, 96 to 99, 0x01 to 0x03, 4 to 6, 0x28, 0x33, 0x50) is handled in
     * StandTestDeleteHandler. The fragment and its countdowns only post them.
     */
    var handler: Handler = StandTestDeleteHandler(this)



    /**
     * Wires the quick-create button and the description text. On a Chinese locale the description
     * opens the Chinese dialog. Otherwise it first gets the English string and then opens the
     * English dialog.
     */
    protected fun initView(view: View?) {

        btnQuickCreate?.setOnClickListener(this)



        if (isZh(requireContext())) {

            tvMiaoshu?.setOnClickListener {

                Commonutils.showhuatong3Dialog(fragment = this)

            }
        } else {




                tvMiaoshu?.setText(R.string.huatongen)



            tvMiaoshu?.setOnClickListener {

                Commonutils.showhuatongEnDialog(fragment = this)

            }

        }
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)

    }

    /**
     * Keeps isVisiable the same as the hint the base class reports after the update.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisiable = userVisibleHint
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStandTestBinding {
        val binding = FragmentStandTestBinding.inflate(inflater, container, false)
        return binding
    }
/**
 * Returns true when the firmware bundled for this device family has a higher number than the
 * stored MCU version. Dots are removed and only the first three digits are compared.
 */
fun  NoNetWorkUpdate(mcuName: String,deviceName:String):Boolean{
    // mcuName is only the fallback used when nothing is stored under SetingFragment.MCUNAME.
    // Surrounding whitespace is trimmed before parsing.
    var mcuname = DataStoreUtils.getSyncData(SetingFragment.MCUNAME,mcuName).trim()
    // The stored version needs at least three characters left once the dots are gone, or substring
    // throws. For example "1.0.2" becomes "102" and then 102.
    var  mcunameint = mcuname.replace(".", "").substring(0,3).toInt()
    // Example: a deviceName of "bk100-a" is uppercased, matches BK100 and gives 114. Against 102
    // the method returns true. A name that matches no family gives 100, so any stored version of
    // 100 or more returns false.
    var  bundledVersion = deviceName.uppercase().run {
        when {
            contains("BK100") -> "1.1.4".replace(".", "").toInt()
            contains("BK200") -> "1.0.3".replace(".", "").toInt()
            contains("KW700") -> "1.0.0".replace(".", "").toInt()
            else -> {
                100
            }
        }
    }


return bundledVersion>mcunameint
}

    /**
     * Checks only the language code of the current configuration, for example "zh" for both
     * simplified and traditional locales. Country and script are not used.
     */
    fun isZh(context: Context): Boolean {
        val language = context.resources.configuration.locale.language
        return language.endsWith("zh")
    }


    /**
     * Dismisses only the first dialog manager. guideManager is left untouched.
     */
    fun dismisscurrentdialog(){
        if (manager!=null){
            manager.dismiss()
        }
    }

    var recyclerView: XRecyclerView? = null
    private lateinit var ivClose: ImageView
    private lateinit var tvMiaoshu: TextView
    private lateinit var btnQuickCreate: Button
    private lateinit var mRlMenu: RelativeLayout
    private lateinit var editBatteryName: MClearEditText
    //品牌
    private lateinit var editBatteryType: MClearEditText
    //型号
    private lateinit var editChenei: MClearEditText
    private lateinit var editBatteryVoltage: MClearEditText
    private lateinit var editBatteryStand: FormatAutoCompleteTextView
    //标称容量
    private lateinit var editShuzi: MClearEditText
    private lateinit var tvTiShi1: TextView
    //校准值
    private lateinit var editShuziJis: MClearEditText

    /**
     * Runs once per view. It resets the connection state, creates the three countdowns, finds the
     * menu widgets, fills the key-to-text maps, registers the bus observers, builds the list and
     * starts the polling countdown. init must run before initData, because initData calls
     * adapter!! and the adapter is created in init.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DataStoreUtils.init(activity!!)

        // Clears the failed-names list and allows connecting from the nav-bar icon again.
        // connnectflag is the flag the icon's click handler and MyCounter.onFinish check.
        isConnnectFanhui = true
        mConnectFailName = arrayOfNulls<String>(300)
        DataStoreUtils.putSyncData("connnectflag", true)

        //参数1：定时的时间; 参数2：间隔的时间
        timer = MyCounter(10, 10)
        // MyCounter2 runs 5 s and MyCounter5 runs 10 s, both with 1 s ticks. Only their onFinish
        // does anything.
        timer2 = MyCounter2(5000, 1000)
        timer5 = MyCounter5(10000, 1000)

        // Gives the counters their handler straight after they are built, because onFinish uses
        // the lateinit handler and would throw if it were unset.
        timer2?.handler = handler
        timer5?.handler = handler


        chaxunmap = HashMap()
        currentdatalist = ArrayList()
        emptyView = view.findViewById(R.id.linear_default)
        mRlMenu = view.findViewById<View>(R.id.rlMenu) as RelativeLayout
        ivClose = view.findViewById<View>(R.id.iv_close) as ImageView
        tvMiaoshu = view.findViewById<View>(R.id.tv_miaoshu) as TextView
        btnQuickCreate = view.findViewById<View>(R.id.btn_quick_create) as Button
        editBatteryName =
            view.findViewById<View>(R.id.edit_battery_name) as MClearEditText
        editBatteryType =
            view.findViewById<View>(R.id.edit_battery_type) as MClearEditText
        editChenei =
            view.findViewById<View>(R.id.edit_chenei) as MClearEditText
        editBatteryVoltage =
            view.findViewById<View>(R.id.edit_battery_value) as MClearEditText
        editBatteryStand =
            view.findViewById<View>(R.id.edit_battery_stand) as FormatAutoCompleteTextView
        editShuzi =
            view.findViewById<View>(R.id.edit_shuzi) as MClearEditText
        tvTiShi1 = view.findViewById<View>(R.id.tv_tishi1) as TextView
        editShuziJis =
            view.findViewById<View>(R.id.edit_shuzijis) as MClearEditText
        ivClose.setOnClickListener(this)
        btnQuickCreate.setOnClickListener(this)
        editBatteryType.setOnClickListener(this)
        editBatteryStand.setOnClickListener(this)
        editChenei.setOnClickListener(this)
        editBatteryVoltage.setOnClickListener(this)
        mRlMenu.setOnClickListener(this)
        editShuziJis.setOnClickListener(this)

        mNewBatteryViewModel = ViewModelProvider(this).get(NewBatteryViewModel::class.java)
        shake = AnimationUtils.loadAnimation(activity, R.anim.shake2)




        // Keys "0" to "6" match the first part of select_batterytitle. findStandKey turns the
        // chosen text back into one of these keys when the menu is saved.
        typeListMap = HashMap()
        typeListMap["5"] =
            getString(R.string.quick_dianchiselect_motuoche)
        typeListMap["0"] =
            getString(R.string.quick_dianchiselect_putong)
        typeListMap["3"] =
            getString(R.string.quick_dianchiselect_agmpb)
        typeListMap["2"] =
            getString(R.string.quick_dianchiselect_agmjl)
        typeListMap["1"] =
            getString(R.string.quick_dianchiselect_gel)
        typeListMap["4"] = getString(R.string.quick_liselect)
        typeListMap["6"] = getString(R.string.efb_str)

        // These keys are what select_cheneiwai and select_batteryvoltage hold. onTestClick puts a
        // "0" in front of each when it builds the command.
        typeListMap2 = HashMap()
        typeListMap2["1"] = getString(R.string.chenei_str1)
        typeListMap2["0"] = getString(R.string.chewai_str1)

        typeListMap3 = HashMap()
        typeListMap3["1"] = "6V"
        typeListMap3["0"] = "12V"
        typeListMap3["2"] = "24V"

        // Clears both toast flags so that no connect or disconnect toast shows until a
        // connectnotify event sets them.
        flag = false
        flag2 = false
        // Runs when a device connects or disconnects. A non-null value becomes deviceParams. The
        // nav icon is changed, notification is enabled if the screen is shown, and message 98
        // follows after 200 ms. A null value clears the pipei flag and the notify flag and shows
        // the disconnected icon.
        LiveDataNoLifeCyleBus.get().with(
            "bleconnetseivce",
            BleConnetDeviceParams::class.java
        )
            .observe(
                viewLifecycleOwner
            ) { deviceParams: BleConnetDeviceParams? ->
                Log.i("data", "22222$isNotifyBleChange")
                this.deviceParams = deviceParams
                isConnnectFanhui = true
                requestVersionFlag = true
                // Refreshed here because onTestClick and other code read the cached value and not
                // the store.
                hasconnet = DataStoreUtils.getSyncData("hasconnect", false)
                if (deviceParams != null) {
                    val fanhui = binding.navBarStand.findViewById<ImageView>(R.id.nav_bar_title)
                    fanhui.setImageDrawable(activity?.getDrawable(R.mipmap.bluetoothconnect))
                    Log.i("data", "isopen$isshow")
                    // Both branches do the same thing. Notification is enabled when either the
                    // companion flag or this fragment's own shown flag is set, so a hidden tab
                    // does not take over the notify callback.
                    if (isshow) {
                        isNotifyBleChange = false
                        openBleNotify(true)
                    } else if (isshowfrage) {
                        isNotifyBleChange = false
                        openBleNotify(true)
                    }
                    // Tells the next onTestClick to wait 1000 ms before sending, to give the new
                    // connection time to settle.
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 200)
                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                    val fanhui = binding.navBarStand.findViewById<ImageView>(R.id.nav_bar_title)
                    fanhui.setImageDrawable(activity?.getDrawable(R.mipmap.bluetoothnew_unconnect))
                }
            }
        // Turns the "4" that a failed upgrade reply posts on this channel into handler message 99.
        // It acts only while flag is set and clears flag, so each post is handled once.
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
            .observe(viewLifecycleOwner) { s: String? ->
                Log.i("data", "00000$s")
                if ("4" == s && flag) {
                    handler.sendEmptyMessage(99)
                    flag = false
                }
            }
        // Any value except "5" first closes the charge dialog if it is showing. "5" is posted by
        // MyCounter on Android 12+ while isopenble is false. Values "2" and "4" also restart the
        // polling countdown, and all of "1" to "4" set both toast flags.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .observe(viewLifecycleOwner) { s: String? ->
                Log.i("data", "connectnotify=$s")
                if ("5" != s && dialog != null) {
                    if (dialog!!.isShowing == true) {
                        dialog!!.dismiss()
                    }
                }
                if ("1" == s) {

                    // A new connection begins with an empty frame buffer, so leftover chunks from
                    // an earlier link cannot join the first reply.
                    charList.clear()

                    flag2 = true
                    flag = true

                } else if ("2" == s) {
                    isNotifyBleChange = false
                    timer?.cancel()
                    timer?.start()
                    flag = true
                    flag2 = true
                } else if ("3" == s) {
                    isNotifyBleChange = false
                    flag = true
                    flag2 = true
                } else if ("4" == s) {
                    isNotifyBleChange = false
                    flag = true
                    flag2 = true
                    timer?.cancel()
                    timer?.start()
                }
            }

        // Shows connection toasts. "1" means connected and "2" disconnected; each shows its toast
        // only when its flag is set and then clears the flag. "3" and "4" are the no-device and
        // connect-failed cases and show at most once per flag3.
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
            .observe(viewLifecycleOwner) { s: String? ->
                if ("1" == s) {
                    // flag2 is cleared even when no toast was shown, so only the first "1" after a
                    // connectnotify event is announced.
                    if (flag2 == true) {
                        mToast?.cancel()
                        try {
                            mToast =
                                Toast.makeText(
                                    activity,
                                    getString(R.string.connected),
                                    Toast.LENGTH_LONG
                                )
                            mToast?.show()
                        } catch (e: Exception) {
                        }
                        IOSLoad.cancelDialog()
                    }
                    flag2 = false
                } else if ("2" == s) {
                    IOSLoad.cancelDialog()
                    clickTest = false
                    if (flag == true) {
                        mToast?.cancel()
                        try {
                            mToast = Toast.makeText(
                                activity,
                                getString(R.string.disconnected),
                                Toast.LENGTH_SHORT
                            )
                            mToast?.show()
                        } catch (e: Exception) {
                        }
                    }
                    flag = false
                } else if ("3" == s) {
                    // While a scan that onTestClick started is running (isscaning), message 96
                    // goes to the handler in place of the no-device toast.
                    if (flag3) {
                        if (DataStoreUtils.getSyncData(
                                "isscaning",
                                false
                            )
                        ) {
                            handler.sendEmptyMessage(96)
                        } else {
                            try {
                                val toast = Toast.makeText(
                                    activity,
                                    getString(R.string.have_nodevice),
                                    Toast.LENGTH_SHORT
                                )
                                toast.show()
                            } catch (e: Exception) {
                            }
                        }
                        flag3 = false
                    }
                } else if ("4" == s) {
                    IOSLoad.cancelDialog()
                    clickTest = false
                    if (flag3) {
                        try {
                            val toast = Toast.makeText(
                                activity,
                                getString(R.string.connect_fail),
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        } catch (e: Exception) {
                        }
                        flag3 = false
                    }
                }
            }


        // Handles the "7" that MyCounter posts when nothing is connected. If every location and
        // Bluetooth permission is granted, it starts one scanAndConnect, unless a language change
        // has just recreated the screen or a device is already connected. Otherwise, on Android
        // 12+, it runs the permission checks and starts a 2 s countdown to try again.
        val observer = Observer<String> { s ->
            if ("7" == s) {
                //Android 12授权
                if (isPermissionRequesting) {
                    return@Observer
                }
                if (XXPermissions.isGranted(
                        activity,
                        arrayOf<String>(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.BLUETOOTH_SCAN",
                            "android.permission.BLUETOOTH_ADVERTISE",
                            "android.permission.BLUETOOTH_CONNECT"
                        )
                    )
                ) {
                    // The changelanuage flag skips one reconnect attempt. It is cleared in both
                    // branches, so the next "7" goes on to scan.
                    val languageChanged = DataStoreUtils.getSyncData("changelanuage", false)
                    Log.i("data", "scan connect auto=$languageChanged")
                    if (languageChanged) {
                        DataStoreUtils.putSyncData("changelanuage", false)
                    } else {
                        DataStoreUtils.putSyncData("changelanuage", false)
                        Log.i("StandTestDeleteFragment", "connectnotify2 disconnectAllDevice")
                        // Guards against starting a second connection while BleManager already
                        // holds one.
                        if (BleManager.getInstance().allConnectedDevice.size > 0) {
                            Log.i("StandTestDeleteFragment", "已连接")
                        } else {
                            BleManager.getInstance()
                                .scanAndConnect(StandTestBleCallback())
                        }
                    }
                    return@Observer
                }
                // Below Android 12, missing permissions end here, and nothing else happens until
                // MyCounter posts "7" again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    checkPermissions()
                    timer = MyCounter(2000, 100)
                    timer?.start()
                }
            }
        }

        LiveDataBus.get().with(
            "connectnotify2",
            String::class.java
        ).observe(
            viewLifecycleOwner,
            observer
        )

        // Must exist before initData, which watches this model's list.
        mStandTestViewDeleteModel = ViewModelProvider(this)[StandTestViewDeleteModel::class.java]
        init(view)
        initData()
        // Gives the adapter the WeSwipe helper attached to the list so its rows can be swiped,
        // which is where OnDelete comes from.
        val weSwipe = WeSwipe.attach(recyclerView)
        adapter?.setWeSwipe(weSwipe)
        hasconnet = DataStoreUtils.getSyncData("hasconnect", false)
        // Starts the 10 ms countdown made above, so the first connection check runs almost at
        // once.
        timer?.start()

        dialog = ChargeDialog(activity)
        dialog?.setTitle(getString(R.string.charge_title))
            ?.setMessage(getString(R.string.charge_message_2))
            ?.setOnClickBottomListener(object : ChargeDialog.OnClickBottomListener {
                override fun onNegtiveClick() {
                    dialog?.dismiss()
                }
            })
        // A fresh view never starts in scanning state. onTestClick sets this flag and the
        // showtoast "3" branch reads it.
        DataStoreUtils.putSyncData("isscaning", false)
        editBatteryVoltage.setOnClearClickListener(false) { }
    }

    /**
     * 检查所有权限
     */
    internal fun checkPermissions() {
        // Only one prompt shows at a time. The location and Bluetooth-scan prompts share dialog2,
        // so any visible prompt blocks the whole check.
        if (dialog2 != null && dialog2!!.isShowing) {

        } else {
            //蓝牙未开启
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                // Stops polling while the system dialog to turn on Bluetooth is open. The request
                // uses ScanActivity.REQUEST_CODE_BLE, which onActivityResult matches.
                timer?.cancel()
                val enableBtIntent = Intent()
                enableBtIntent.setAction(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                try {
                    activity!!.startActivityForResult(enableBtIntent, ScanActivity.REQUEST_CODE_BLE)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            } else {
                //安卓6.0以上让打开gps定位
                openGpsPermissions()
            }
        }
    }

    /**
     * 动态获取定位等权限
     */
    private fun openGpsPermissions() {
        // Grants are checked one at a time. A granted fine-location permission goes on to the GPS
        // check in onPermissionGranted, and each missing one is collected for a single prompt.
        if (dialog2 != null && dialog2!!.isShowing) {

        } else {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,//获取精确地位
                Manifest.permission.ACCESS_COARSE_LOCATION//获取粗略地位
            )
            val unGrantedPermissions = ArrayList<String>()
            // The range 0..1 covers exactly the two entries of permissions. Adding an entry means
            // widening this range too.
            for (index in 0..1) {
                val permission = permissions[index]
                if (ContextCompat.checkSelfPermission(activity!!, permission) == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permission)
                } else {
                    unGrantedPermissions.add(permission)
                }
            }
            if (unGrantedPermissions.isNotEmpty()) {
                // After the user has accepted once, this returns early, so a second prompt does
                // not appear while XXPermissions is still asking.
                if (isPermissionRequesting2) {
                    return
                }
                dialog2 = CommonMaterialDialog(activity)
                dialog2!!.setTitle(getString(R.string.charge_title)).setMessage(getString(R.string.ble_is_noopen_tishi)).setSingle(true).setOnClickBottomListener(object : CommonMaterialDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        isPermissionRequesting2 = true
                        // OpenGpsPermissionCallback gets the fragment, so the result comes back to
                        // this screen, which is expected to clear isPermissionRequesting2.
                        XXPermissions.with(activity).permission(permissions).request(OpenGpsPermissionCallback(this@StandTestDeleteFragment))

                        dialog2!!.dismiss()
                    }

                    override fun onNegtiveClick() {
                        dialog2!!.dismiss()
                    }
                }).show()
            }
            // The scan-permission check runs only when nothing is in the way: no connected-state
            // flag, no location request in progress and no visible prompt. A prompt just shown
            // above also makes it wait.
            if (flag) {
                return
            }
            if (isPermissionRequesting2) {
                return
            }
            if (dialog2 != null && dialog2!!.isShowing) {
                return
            }

            openBle_Scan()//查询蓝牙扫描权限
        }
    }

    /**
     * 开启蓝牙扫描权限
     */
    private fun openBle_Scan() {

        // Chooses permissions by API level. From API 31 the runtime Bluetooth scan, advertise and
        // connect permissions apply, and below that the older install-time BLUETOOTH and
        // BLUETOOTH_ADMIN pair is checked.
        if (isPermissionRequesting) {
            return
        }
        val strArrPermissions: Array<String>
        if (Build.VERSION.SDK_INT >= 31) {
            strArrPermissions = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            strArrPermissions = arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }
        // Stops when a prompt is already up or all of the chosen permissions are granted, so the
        // dialog appears only while something is missing.
        if ((dialog2 != null && dialog2!!.isShowing) || XXPermissions.isGranted(context, strArrPermissions)) {
            return
        }
        dialog2 = CommonMaterialDialog(context)
        dialog2!!.setTitle(getString(R.string.charge_title)).setMessage(getString(R.string.ble_is_noopen_tishi2)).setSingle(true).setOnClickBottomListener(object : CommonMaterialDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                isPermissionRequesting = true
                XXPermissions.with(activity).permission(strArrPermissions).request(OpenBleScanPermissionCallback(this@StandTestDeleteFragment))
                dialog2!!.dismiss()
            }

            override fun onNegtiveClick() {
                dialog2!!.dismiss()
            }
        }).show()
    }

    /**
     * 某个权限申请成功
     *
     * @param permission
     */
    private fun onPermissionGranted(permission: String) {
        // Only fine location leads to an action here. Coarse location is accepted without further
        // steps.
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                // When location is granted but the GPS provider is off, scanning may not find
                // devices, so the user is sent to the location settings screen.
                // REQUEST_CODE_OPEN_GPS brings the result back to onActivityResult.
                if (Build.VERSION.SDK_INT >= 23 && !checkGPSIsOpen()) {
                    //未打开位置开关，可能导致定位失败或定位不准，提示用户或做相应处理
                    AlertDialog.Builder(activity).setTitle(R.string.notifyTitle)

                        .setMessage(R.string.gpsNotifyMsg)
                        .setNegativeButton(R.string.cancel) { dialog, which ->

                        }
                        .setPositiveButton(R.string.setting) { dialog, which ->

                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, ScanActivity.REQUEST_CODE_OPEN_GPS)

                        }

                        .setCancelable(false)
                        .show()
                } else {
                    //设备已经开启位置开关
                    timer?.cancel()
                    timer?.start()
                }
            }
        }
    }

    /**
     * Returns false when the fragment has no activity, and otherwise reports only the GPS
     * provider, not network location.
     */
    fun checkGPSIsOpen(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE)
                as LocationManager? ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Follows up each screen this fragment opened. After GPS settings, polling restarts if GPS is
     * now on. After the Bluetooth enable prompt, the location checks continue if Bluetooth is now
     * on. After the scan screen, the result code is saved as isopenble. Whatever the request, it
     * then replaces timer with a new 5 s countdown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ScanActivity.REQUEST_CODE_OPEN_GPS -> {
                if (checkGPSIsOpen()) {
                    timer?.cancel()
                    timer?.start()
                }
            }
            ScanActivity.REQUEST_CODE_BLE -> {
                if (BleManager.getInstance().isBlueEnable) {
                    openGpsPermissions()
                } else {
                    try {
                        IOSLoad.cancelDialog()
                    } catch (ex: IllegalArgumentException) {
                    }
                }
                timer?.cancel()
                timer?.start()
            }
            ScanActivity.REQUEST_CODE_SCAN -> {
                Log.i("data", "resultCode=" + resultCode)
                // resultCode 0 is the value of Activity.RESULT_CANCELED. MyCounter.onFinish reads
                // the saved isopenble flag on Android 12+.
                if (resultCode == 0) {
                    DataStoreUtils.putSyncData("isopenble", true)
                } else {
                    DataStoreUtils.putSyncData("isopenble", false)
                }
            }
        }

        // 重新开始倒计时
        if (resultCode == 0) {
            // Both branches replace the countdown. A result code of 0 also closes the loading
            // dialog first.
            IOSLoad.cancelDialog()
            timer?.cancel()
            timer = MyCounter(5000, 1000).also { it.start() }
        } else {
            timer?.cancel()
            timer = MyCounter(5000, 1000).also { it.start() }
        }
    }

    /**
     * fragment切换前后台时调用，切换到后台是参数传true；和resume不同的是回到前台不触发
     *
     * @param hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Hiding turns off the flags that let this screen take the notify callback and sets count
        // to 7. Showing enables notification again and resets count to 0, unless timer4 exists, in
        // which case count goes back to 7 and timer4 is cancelled.
        super.onHiddenChanged(hidden)
        chaXunFlag = false
        clickTest = false
        if (hidden) {
            isNotifyBleChange = false
            isshow = false
            isshowfrage = false

            count = 7
        } else {
            openBleNotify(true)
            isshow = true
            count = 0
            isshowfrage = true
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
        }
    }

    /**
     * fragment切换前后台时调用，切换到前台是触发；和onHiddenChanged不同的是切换到后台不触发
     */
    override fun onResume() {

        //更新标题
        var title = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
        // Builds the nav title from a stored "type/stand/value". The type key becomes its text,
        // and for JIS the number is replaced by the model name from getStrings. For example
        // "0/JIS/185" shows the type text, then "/JIS/26A17". A title without "/" is shown as it
        // is.
        if (title.toString().contains("/")) {
            val dianChiTypeMap = HashMap<String, String>()
            dianChiTypeMap["5"] = getString(R.string.quick_dianchiselect_motuoche)
            dianChiTypeMap["0"] = getString(R.string.quick_dianchiselect_putong)
            dianChiTypeMap["3"] = getString(R.string.quick_dianchiselect_agmpb)
            dianChiTypeMap["2"] = getString(R.string.quick_dianchiselect_agmjl)
            dianChiTypeMap["1"] = getString(R.string.quick_dianchiselect_gel)
            dianChiTypeMap["4"] = getString(R.string.quick_liselect)
            dianChiTypeMap["6"] = getString(R.string.efb_str)
            val strArr = title.toString().split("/")
            nar_title = dianChiTypeMap[strArr[0]]
            if ("JIS" == strArr[1]) {
                val getstring = getStrings(strArr)
                nar_title += ("/" + strArr[1] + "/" + getstring)
            } else {
                nar_title += ("/" + strArr[1] + "/" + strArr[2])
            }
        } else {
            nar_title = title.toString()
        }
        // The two trailing spaces leave room for the drop-down arrow set next. initshouyeData and
        // onLoadMore split this text on "/" to read the unit.
        binding.navBarStand.setTitle(nar_title!! + "  ")
        binding.navBarStand.getTitle().setTextColor(resources.getColor(R.color.holo_blue))
        binding.navBarStand.getTitle().setPadding(30, 15, 30, 15)
        binding.navBarStand.getTitle().setBackground(resources.getDrawable(R.drawable.textview_border))
        val drawable: Drawable = resources.getDrawable(R.drawable.ic_iv_rightselect)
        // 这一步必须要做,否则不会显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
        // 设置到右边
        binding.navBarStand.getTitle().setCompoundDrawables(null, null, drawable, null)


        //切换前后台时如果规则id改变，需重新查询标准
        var storedId = DataStoreUtils.getSyncData("select_batteryid", -1)

        // The battery chosen on another screen may have changed while this one was in the
        // background. A different stored id reloads the rows for that battery.
        if (storedId != batteryid) {
            batteryid = storedId
            initshouyeData()
        }

        if (isshow) {
            openBleNotify(true)
        }

        super.onResume()
    }

    /**
     * fragment销毁前停止生命周期
     */
    override fun onStop() {
        // Both toast flags are set on stop, so a connect or disconnect event while away is
        // announced on return.
        flag = true
        flag2 = true
        IOSLoad.cancelDialog()

        super.onStop()
    }

    /**
     * Asks SendDataUtils to turn notification on or off for the stored characteristic, with this
     * fragment as the callback. It does nothing without a device, or when notification is already
     * marked on. notifySuccess sets that mark.
     */
    fun openBleNotify(isOpen: Boolean) {
        Log.i("data", "isNotifyBleChange=" + isNotifyBleChange)
        if (deviceParams != null && !isNotifyBleChange) {
            SendDataUtils.isOpenNotify(deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(), isOpen, this)
        }
    }

    /**
     * 用来判断电池类型 是汽车为false 摩托为true(默认false为汽车)
     */
    private var isMotoBattery: Boolean = false
    /**
     * Shows page 1 of the rows for batteryid. It filters totalList into datalist and works out
     * totolpage. For example 23 rows give 23 / 10 = 2 plus 1 for the remainder, so 3 pages, and
     * indices 0 to 9 go into currentdatalist. With 10 rows or fewer every row is added and no-more
     * is set. With none the empty view is shown.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        adapter!!.notifyDataSetChanged(currentdatalist)
        // datalist is replaced, not cleared, so onLoadMore always pages through the current
        // battery's rows.
        datalist = ArrayList()
        page = 1
        if (totalList == null) {
            return
        }
        for (i in totalList!!.indices) {
            if (batteryid == totalList!![i].batteryid) {
                datalist.add(totalList!![i])
            }
        }
        recyclerView?.setNoMore(false)
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage += 1
        }
        // On page 1, page - 1 is 0, so this range is 0 to fenyeshu - 1, the same start onLoadMore
        // uses as (page - 1) * fenyeshu.
        if (page * fenyeshu < datalist.size) {
            for (i in page - 1..page * fenyeshu - 1) {
                currentdatalist.add(datalist[i])
            }
        } else {
            for (i in page - 1..datalist.size - 1) {
                currentdatalist.add(datalist[i])
            }
            recyclerView?.setNoMore(true)
        }
        if (datalist.size == 0) {
            emptyView?.setVisibility(View.VISIBLE)
            var mProgress: CircleProgressView?
            mProgress = emptyView?.findViewById(R.id.circle_progress_normal)
            mProgress?.setmEndText(activity?.getString(R.string.stand_test_jiankang))
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.setVisibility(View.GONE)
            recyclerView?.setVisibility(View.VISIBLE)
        }
        // The unit is the second part of the nav title, for example "CCA" from "type/CCA/500". The
        // adapter uses it for every row. A title without "/" keeps "CCA".
        val arrd = binding.navBarStand.title.text.toString().split(("/").toRegex()).toTypedArray()
        var cca: String = "CCA"

        if (arrd.size>1)
            cca=arrd[1]

        adapter!!.setCCA(cca);
        adapter!!.notifyDataSetChanged(currentdatalist)
        // Scrolls to the top only when a refresh asked for it, and always clears that request.
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }


    /**
     * Sets up the list with pull-to-refresh off and load-more on. It adds the left Bluetooth icon,
     * which opens the scan screen, and the right add icon, which opens the new-battery screen;
     * both set count to 7. It also wires the test button and the clear buttons of the menu fields.
     */
    private fun init(view: View) {
        recyclerView = view.findViewById(R.id.stand_recycleview)
        linearmanager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = linearmanager

        adapter = StandRecyclerViewAdapterDelete(activity, this)

        //关闭刷新功能
        recyclerView?.setPullRefreshEnabled(false)

        recyclerView?.getmRefreshHeader()?.visibility = View.GONE
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        recyclerView?.setItemViewCacheSize(2)
        recyclerView?.setAdapter(adapter)
        //头部配置
        //头部左侧连接按钮
        activity?.getDrawable(R.mipmap.bluetoothnew_unconnect)?.let {
            val bluetooth_icon = it
            binding.navBarStand
                .addLeftImageView2(bluetooth_icon, R.id.nav_bar_title).setOnClickListener {
                    // connnectflag false means a connection is in progress. A tap then only shows
                    // a toast, and isFastClick limits how often the scan screen can open.
                    if (DataStoreUtils.getSyncData("connnectflag", true)) {
                        if (CommonUtils.isFastClick()){
                            isshow = true
                            ARouter.getInstance().build("/telbenex/scanble").navigation()
                            count = 7
                        }


                    } else {
                        Toast.makeText(
                            activity, getString(
                                R.string.str_has_connecting
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }
        //头部右侧添加按钮
        activity?.getDrawable(R.drawable.ic_iv_addbattery)?.let {
            val add_battery_icon = it
            binding.navBarStand
                .addRightImageView2(add_battery_icon, R.id.nav_bar_title2)
                .setOnClickListener {
                    if (CommonUtils.isFastClick()){
                        ARouter.getInstance().build("/telbenex/newbattery").navigation()
                        count=7
                    }}
        }
        binding.btnStandTest.setOnClickListener {
            onTestClick()
        }

        //品牌
        editBatteryType!!.setOnClearClickListener(false) {}

        //型号
        editChenei!!.setOnClearClickListener(false) {}


        editBatteryStand!!.setOnClearClickListener(false) {
        }


        //标称容量
        editShuzi!!.setOnClearClickListener(false){
            // For a motorcycle battery the clear button leaves the value field as it is. For other
            // types it clears the field.
            if (isMotoBattery){
                return@setOnClearClickListener
            }
            editShuzi!!.getText().clear()
        }

        //校准值
        editShuziJis!!.setOnClearClickListener(false) {}


    }

	/**
	 * Sets the nav title and shows the guide on first start only. On later starts it runs the
	 * permission checks after 300 ms. Either way it then wires the nav-bar taps and starts
	 * watching the saved results for the selected battery.
	 */
	fun initData() {
		if (DataStoreUtils.getSyncData("first_start",true)!!) {
			mNewBatteryViewModel = ViewModelProvider(this).get(
				NewBatteryViewModel::class.java
			)
			// The list from the model is not used. Each emission only rebuilds the title from
			// select_batterytitle.
			mNewBatteryViewModel!!.allWords.observe(
				viewLifecycleOwner
			) { batteryinfolistbeen ->
				val select_batterytitle: String =
					DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))

				if (select_batterytitle.contains("/")) {//有多选的情况

					val hashMap: HashMap<String, String> = HashMap()
					hashMap.put("5", getString(R.string.quick_dianchiselect_motuoche))
					hashMap.put("0", getString(R.string.quick_dianchiselect_putong))
					hashMap.put("3", getString(R.string.quick_dianchiselect_agmpb))
					hashMap.put("2", getString(R.string.quick_dianchiselect_agmjl))
					hashMap.put("1", getString(R.string.quick_dianchiselect_gel))
					hashMap.put("4", getString(R.string.quick_liselect))
					hashMap.put("6", getString(R.string.efb_str))
					val list = select_batterytitle.split("/")
					val s1 = hashMap[list[0]]

					if ("JIS" == list[1]) {
						nar_title = s1 + "/" + list[1] + "/" + getStrings(list)
					} else {
						nar_title = s1 + "/" + list[1] + "/" + list[2]
					}


				} else {
					nar_title = select_batterytitle
				}
				binding.navBarStand.setTitle(nar_title!!)

			}
			// first_start is turned off right after the guide is shown, so the guide and this
			// title observer are set up once per install.
			guideManager?.show(activity?.fragmentManager)
			DataStoreUtils.putSyncData("first_start",false)
		} else {
			DataStoreUtils.getSyncData("tongyi",true)
			// The 300 ms delay lets the view finish its layout before permission dialogs may
			// appear.
			Handler(Looper.getMainLooper()).postDelayed({
				checkPermissions()
			}, 300)
		}
		binding.navBarStand.setOnClickListener(
			View.OnClickListener {
				// Double tap: the array moves left and the newest tap time goes in the last slot.
				// When the older slot is within 1000 ms of now, the list scrolls to the top. For
				// example taps at 5000 and 5600 give 600, which counts. The first tap compares
				// with 0 and does not.
				if (mHits == null) {
					mHits = LongArray(2)
				}
				//1秒内连续点击两次，列表滚动到顶部
				System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
				mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
				if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
					mHits = null
					if (adapter?.mDatas?.size!! > 0) {
						CommonUtils.smoothMoveToPosition(recyclerView as RecyclerView, 0)
						Log.i("data", "22222222")
					}
				}
			}
		)
		binding.navBarStand.getTitle().setOnClickListener(View.OnClickListener {
			showRlMenuView()
		})
		batteryid = (DataStoreUtils.getSyncData("select_batteryid",-1) as Number).toInt()
		// The hasObservers check keeps the list observer from being added twice when the view is
		// created again while the model already has one.
		if (!mStandTestViewDeleteModel!!.getAllWords().hasObservers()) {
			currentdatalist.clear()
			adapter!!.notifyDataSetChanged(currentdatalist)
			mStandTestViewDeleteModel!!.getAllWords().observe(viewLifecycleOwner) { list ->
				if (list.size == 0) {
					// With no saved rows, one placeholder is shown. Its unit comes from the second
					// part of the stored title, or "CCA" when there is none.
					currentdatalist.clear()
					val str = DataStoreUtils.getSyncData("select_batterytitle",getString(R.string.stand_select_battery))
					val s3: String
					if (str.contains("/")) {
						//说明有多选的情况
						val s2 = str.split("/")
						s3 = s2[1]

					} else {
						s3 = "CCA"
					}
					// Uses the same argument order as the measured row built in
					// onCharacteristicChangedExtend, so "0" is in the health position and "-1" in
					// the status1 position.
					val energytest = StandTestBean(
						0, batteryid, "", "0", "-1", "0",
						"0", "0", "0", s3, "0"
					)
					currentdatalist.add(energytest)
					adapter!!.notifyDataSetChanged(currentdatalist)
				} else {
					// A non-empty emission becomes the full set that initshouyeData filters by
					// batteryid and pages.
					totalList = list
					initshouyeData()
				}
			}
		}
		// These calls run before the first emission arrives, so the list is visible at first.
		// initshouyeData may later switch to the empty view.
		emptyView?.setVisibility(View.GONE)
		recyclerView?.setVisibility(View.VISIBLE)
		adapter!!.notifyDataSetChanged(currentdatalist)
		recyclerView?.setPullRefreshEnabled(false)
	}

	//JIS型号与CCA值对照表，按CCA值(list[2])查找JIS型号
	fun getStrings(list: List<String>): String {
		// Flat comma-separated pairs: a quoted model name, then its number. After the split, even
		// indices hold names and odd indices numbers. The last number keeps its trailing newline
		// until trimmed.
		val ss = "\"26A17\", 185,\"26A19\", 185,\"30A19\", 211,\"34A19\", 245,\"26B17\", 185,\"28B17\", 195,\"28B19\", 190,\"34B17\", 240,\"34B19\", 240,\"36B20\", 260,\"38B19\", 267,\"38B20\", 267,\"40B19\", 271,\"42B19\", 291,\"44B19\", 311,\"44B20\", 301,\"46B24\", 297,\"50B24\", 326,\"55B24\", 377,\"60B24\", 400,\"65B24\", 427,\"32C24\", 195,\"48D26\", 252,\"50D20\", 313,\"55D23\", 323,\"55D26\", 291,\"65D23\", 378,\"65D26\", 377,\"65D31\", 344,\"70D23\", 427,\"75D23\", 468,\"75D26\", 450,\"75D31\", 388,\"80D23\", 500,\"80D26\", 490,\"85D23\", 532,\"85D26\", 527,\"90D26\", 562,\"95D31\", 567,\"105D31\", 659,\"110D26\", 460,\"115D31\", 740,\"95E41\", 476,\"100E41\", 507,\"105E41\", 542,\"110E41\", 579,\"115E41\", 616,\"120E41\", 641,\"130E41\", 689,\"115F51\", 575,\"130F51\", 689,\"145F51\", 737,\"150F51\", 770,\"170F51\", 945,\"145G51\", 689,\"155G51\", 724,\"165G51\", 712,\"180G51\", 872,\"195G51\", 945,\"190H52\", 780,\"210H52\", 919,\"225H52\", 1006,\"245H52\", 1175,\"NS40Z\", 282,\"NS50Z\", 301,\"NS60Z\", 330,\"NS70Z\", 457,\"N100Z\", 562,\"N120Z\", 641,\"N150Z\", 764,\"N200Z\", 975,\"54801\", 360,\"55415\", 440,\"55530\", 378,\"55566\", 457,\"56093\", 480,\"56318\", 503,\"56618\", 551,\"56620\", 551,\"57069\", 641,\"58500\", 503,\"58815\", 668\n"
			.split(",").toTypedArray()
		// Returns the first name whose number equals list[2]. For example "185" matches several
		// entries but gives "26A17" because it comes first. A number that is not listed gives "".
		// The caller must pass at least three parts.
		for (i in 0 until ss.size step 2) {
			val s = ss[i].replace("\"", "").trim { it <= ' ' }
			// The trim removes every character at or below a space, including the newline after
			// the last number, so "668" still matches.
			if (ss[i + 1].trim { it <= ' ' } == list[2]) {
				return s
			}
		}
		return ""
	}

	/**
	 * Asks each bus channel and each view-model LiveData to drop the observers registered under
	 * this fragment as owner, before the base class finishes.
	 */
	override fun onDestroy() {
		LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this)
		LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(this)
		LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).removeObservers(this)
		LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).removeObservers(this)
		LiveDataBus.get().with("connectnotify2", String::class.java).removeObservers(this)
		if (mNewBatteryViewModel != null) {
			mNewBatteryViewModel!!.allWords?.removeObservers(this)
		}
		mStandTestViewDeleteModel!!.getAllWords()?.removeObservers(this)
		super.onDestroy()
	}

    /**
     * Adds the next page 100 ms after the list asks. For example with 23 rows, page 2 gives 20 <
     * 23 and adds indices 10 to 19. Page 3 gives 30 >= 23, adds 20 to 22 and sets no-more. A later
     * call adds an empty range and sets no-more again.
     */
    override fun onLoadMore() {
        if (page > totolpage) {
            recyclerView?.setNoMore(true)
            return
        }
        // Runs on the main thread through the current thread's Looper, so the list and adapter are
        // changed on the UI thread.
        Handler().postDelayed(Runnable {
            page += 1
            if (page*fenyeshu < datalist.size) {
                for (i in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                    currentdatalist.add(datalist.get(i))
                }
                var cca = "CCA"
                val CCA = binding.navBarStand.getTitle().text.toString().split("/")
                if (CCA.size > 1) {
                    cca = CCA[1]
                }
                adapter!!.setCCA(cca)
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
            } else {
                for (i in (page - 1) * fenyeshu..datalist.size - 1)
                    currentdatalist.add(datalist.get(i))
                var cca = "CCA"
                val CCA = binding.navBarStand.getTitle().text.toString().split("/")
                if (CCA.size > 1) {
                    cca = CCA[1]
                }
                adapter!!.setCCA(cca)
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
                recyclerView?.setNoMore(true)
            }
        }, 100)
    }

    /**
     * Starts a test. With no device it schedules the permission checks, shows loading and, if
     * Bluetooth is on, a 500 ms countdown that leads to scanning. With a connected device and a
     * chosen battery it enables notification, starts the 5 s reply countdown, shows the testing
     * dialog and sends message 50 with the command. Any exception inside is caught and ignored.
     */
    override fun onTestClick() {
        // 防止重复点击
        if (Utils.isFastDoubleClick()) {
            return
        }
        Log.i("data", "devname=" + chaxunmap?.get("devname"))
        if (deviceParams != null) {
            // BK100 testers are refused a 24V battery. Voltage key "2" is what typeListMap3 maps
            // from "24V" when the menu is saved. The device name in chaxunmap is hex and is
            // decoded before the check.
            if (chaxunmap?.get("devname")!=null && HexUtil.hexStringToString(chaxunmap?.get("devname")).uppercase().isNotEmpty() && HexUtil.hexStringToString(chaxunmap?.get("devname")).uppercase().contains("BK100")) {

                if ("2" == DataStoreUtils.getSyncData(
                        "select_batteryvoltage",
                        "1"
                    )
                ) {

                    Toast.makeText(
                        activity,
                        getString(R.string.please_nozhichi_battery),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

            }
        }
        try {
            clickTest = true
            IOSLoad.cancelDialog()

            // flag3 is set again so the next no-device or connect-failed result shows its toast
            // once more.
            if (deviceParams == null) {
                flag3 = true
                DataStoreUtils.getSyncData("tongyi", true)
                val today = Date()

                Handler(Looper.getMainLooper()).postDelayed({
                    checkPermissions()
                }, 300)

                try {
                    if (activity != null) {
                        IOSLoad.Builder(activity).show()
                    }
                    Toast.makeText(
                        activity,
                        getString(R.string.ble_is_connect),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {

                }


                // isscaning makes the showtoast "3" branch send message 96 in place of the
                // no-device toast while this scan is running.
                if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                    timer = MyCounter(500, 100)
                    timer?.cancel()
                    timer?.start()
                    DataStoreUtils.putSyncData("isscaning", true)
                }
            } else {

                // The 50 ms sleep runs on the calling thread and gives the notify request time to
                // start before the command is queued.
                if (!isNotifyBleChange){
                    openBleNotify(true)
                    Thread.sleep(50)
                }
                if (DataStoreUtils.getSyncData("connected",false)) {
                    // batteryid -1 means no battery has been saved, so the title shakes and the
                    // user is asked to pick one.
                    if (batteryid != -1) {
                        val builder = StringBuilder()
                        //发送测试指令
                        count = 8
                        if (timer4 != null && timer4 != null) {
                            timer4?.cancel()
                        }
                        change = false

                        timer?.cancel()

                        // Started before the command is sent. If no 4601 01 or 4603 reply cancels
                        // it within 5 s, the handler gets message 97.
                        timer2?.start()
                        timer2?.handler = handler
                        charList?.clear()
                        manager?.getmLoadingDialog()?.setHintMsg(
                            getString(R.string.stand_test_testing)
                        )

                        manager?.getmLoadingDialog()?.setOnTouchOutside(false)
                        manager?.show(activity?.fragmentManager)

                        var select_battery = DataStoreUtils.getSyncData(
                            "select_batterytitle",
                            getString(R.string.stand_select_battery)
                        )
                        // A command is built only from a title in the form type/stand/value.
                        // Without a "/", the dialog shows but no message 50 is sent.
                        if (select_battery.contains("/")) {
                            val select_cheneiwai = DataStoreUtils.getSyncData(
                                "select_cheneiwai",
                                0
                            )

                            val select_voltagefull = DataStoreUtils.getSyncData(
                                "select_batteryvoltage",
                                "1"
                            )

                            val select_ValueEdId = select_battery.split("/")
                            val firstValue = select_ValueEdId.get(0)
                            val secondValue = select_ValueEdId.get(1)
                            val thirdValue = select_ValueEdId.get(2)
                            // Order: "0" plus the voltage key, "0" plus the in-car key, the type,
                            // the stand code, then four hex digits of the value. For example
                            // voltage "1", in-car 0 and title "0/CCA/500" give "01000000" before
                            // the value digits.
                            builder.append("0$select_voltagefull")
                            builder.append("0$select_cheneiwai")
                            // Type "5" sends "00" for both type and stand, so a motorcycle command
                            // ignores both fields.
                            if ("5" == firstValue) {
                                builder.append("00")
                            } else {
                                builder.append("0$firstValue")
                            }
                            if ("5" == firstValue) {
                                builder.append("00")
                            } else {
                                builder.append(getTestStand(secondValue))
                            }
                            val thirdBytes: ByteArray

                            // Both branches encode the value the same way, as a little-endian int.
                            // The GB branch only adds a log line. The first four hex digits are
                            // the two low bytes.
                            if ("GB" == secondValue) {
                                thirdBytes = HexUtil.int2Bytes(
                                    Integer.valueOf(thirdValue)!!,
                                    ByteOrder.LITTLE_ENDIAN
                                )
                                Log.e("CCA1", thirdBytes.toString())
                            } else {
                                thirdBytes = HexUtil.int2Bytes(
                                    Integer.valueOf(thirdValue)!!,
                                    ByteOrder.LITTLE_ENDIAN
                                )
                            }
                            val result = HexUtil.formatHexString(thirdBytes)
                            builder.append(result.substring(0, 4))
                            if (deviceParams != null) {
                                charList?.clear()


                                // Right after a new connection, message 50 waits 1000 ms. Later
                                // tests send at once. Either way the flag is cleared, so only the
                                // first test after connecting waits.
                                if (chaXunFlag) {
                                    val message = handler.obtainMessage()
                                    message.what = 50
                                    message.obj = builder
                                    handler.sendMessageDelayed(message, 1000)
                                } else {
                                    val message = handler.obtainMessage()
                                    message.what = 50
                                    message.obj = builder
                                    handler.sendMessage(message)
                                }
                                chaXunFlag = false

                            }
                        }
                    } else {

                        binding.navBarStand.getTitle().startAnimation(shake)
                        Toast.makeText(
                            activity,
                            getString(R.string.stand_select_battery),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            }
        }catch (e: Exception){}
    }
    /**
     * Turns a stand name into the two-digit code in the command, from "00" for CCA to "09" for GB.
     * The match is case-sensitive and an unknown name returns null.
     */
    fun getTestStand(stand: String): String? {// 设置一个HashMap
        val map: HashMap<String, String> = HashMap()
        map["CCA"] = "00"
        map["IEC"] = "01"
        map["EN"] = "02"
        map["DIN"] = "03"
        map["CA"] = "04"
        map["BCI"] = "05"
        map["MCA"] = "06"
        map["SAE"] = "07"
        map["JIS"] = "08"
        map["GB"] = "09"
        return map[stand]
    }

    /**
     * Takes a screenshot of the tapped row and sends it to the share screen as PNG bytes at
     * quality 100, with the nav title text and the row's bean.
     */
    override fun onShareClick(view: View, standTestBean: StandTestBean) {
        if (recyclerView != null) {
            activity?.let {
                ScreenShotTools.getInstance().takeCapture(
                    it,
                    view,
                    object : IScreenShotCallBack {
                        override fun onResult(screenBitmap: ScreenBitmap?) {
                            screenBitmap?.let {

                                val bytes = ByteArrayOutputStream()
                                it.getBitmap()?.compress(Bitmap.CompressFormat.PNG, 100, bytes)
                                ARouter.getInstance()
                                    .build("/telbenex/share")
                                    .withByteArray("sharebitmap", bytes.toByteArray())
                                    .withString(
                                        "navtitile",
                                        binding.navBarStand.getTitle().getText().toString()
                                    )
                                    .withSerializable("standtestbean", standTestBean)
                                    .navigation()

                            }
                        }
                    })
            }
        }
    }

    /**
     * Removes the row through the view model. When timer4 exists, count is set to 7 first.
     */
    override fun OnDelete(t: StandTestBean){
        if (timer4!=null){
            count =7
        }

        mStandTestViewDeleteModel!!.delete(t)
    }

    /**
     * Puts each notified chunk into charList until the joined hex has at least 18 characters and
     * ends in "0d0a". It then reads the header at characters 8 to 11 and checks a CRC computed by
     * HexUtil.getCrcString. A 4601 reply sends "0603" or signals 0x01. A 4603 reply is the test
     * result and is stored. A 4203 reply is the upgrade answer. A 4502 reply only clears the
     * buffer.
     */
    fun onCharacteristicChangedExtend(
        data: ByteArray?, characteristics: BluetoothGattCharacteristic?
    ) {
        // Any chunk from the device counts as a sign of life. It stops the MyCounter5 countdown,
        // marks pipei and resets the failed-names list.
        isConnnectFanhui = false
        if (timer5 != null) {
            timer5!!.cancel()
        }
        DataStoreUtils.putSyncData("pipei", true)
        charList?.add(HexUtil.formatHexString(data, false))
        mConnectFailName = arrayOfNulls(300)
        if (charList != null) {
            if (charList!!.size > 0) {
                // The chunks are joined by ArrayToStringUtils. Shorter text, or text without the
                // "0d0a" end, returns and waits for the next chunk with charList kept.
                var connectStr = ArrayToStringUtils.getCharlistString(charList);
                Log.i("data", "connectStr=$connectStr")
                if (connectStr.isNullOrEmpty() || connectStr.length < 18) return
                if (!connectStr.endsWith("0d0a")) return
                // When 4601 appears and at least 22 characters are buffered, the frame is cut to
                // the 22 characters that end at the first "0d0a": 18 before it plus the 4 of the
                // end mark. This drops any bytes in front of it.
                if (connectStr.contains("4601")) {
                    if (connectStr.contains("0d0a") && connectStr.length >= 22) {
                        val index = connectStr.indexOf("0d0a")
                        connectStr = connectStr.substring(index - 18, index + 4)
                    }
                }
                // Positions are in hex characters: two per byte. Characters 8 to 11 are the header
                // and 12 to 13 the first data byte.
                val connectstrhead = connectStr.substring(8, 12)
                val connectstrdata = connectStr.substring(12, 14)
                if ("4601" == connectstrhead) {
                    val connectstrCrc = connectStr.substring(14, 18)
                    val nocheckString = connectStr.substring(0, 14)
                    // For 4601 the CRC is characters 14 to 17 and covers characters 0 to 13. A
                    // mismatch is ignored silently and the buffer is kept.
                    val NCcrc = HexUtil.getCrcString(nocheckString)
                    if (connectstrCrc == NCcrc) {
                        // Data "00" answers with the "0603" write through writeSendDataNew. Data
                        // "01" stops the reply countdown and sends message 0x01.
                        if (connectstrdata == "00") {
                            charList?.clear()
                            deviceParams?.let {
                                SendDataUtils.writeSendDataNew(
                                    it.getmDevice(),
                                    it.getmServiceUuid(),
                                    it.getmWriteUUID(),
                                    "0603",
                                    "",
                                    this
                                )
                            }
                        } else if (connectstrdata == "01") {
                            charList?.clear()
                            timer2?.cancel()
                            handler.sendEmptyMessage(0x01)
                        }
                    }
                } else if ("4603" == connectstrhead) {
                    //Response received, stop timer2
                    timer2?.cancel()
                    //检测完成后
                    val connectstrCrc = connectStr.substring(32, 36)
                    // For 4603 the CRC is characters 32 to 35 over 0 to 31. A mismatch sends
                    // message 0x03. Fields follow: voltage 12 to 15, CCA 16 to 19, resistance 20
                    // to 23, then one byte each for charge, health, status1 and status2.
                    val nocheckString = connectStr.substring(0, 32)
                    val NCcrc = HexUtil.getCrcString(nocheckString)
                    if (connectstrCrc == NCcrc) {
                        var df = DecimalFormat("0.00");
                        // Voltage and resistance are divided by 100. For example a raw 1250
                        // becomes 12.5 before SDcardUtils.getNewString formats it.
                        val vStr = connectStr.substring(12, 16)
                        val voltage =
                            SDcardUtils.getNewString((getDaduan(vStr).toFloat() / 100).toString())
                        val ccaStr = connectStr.substring(16, 20)
                        val cca = getDaduan(ccaStr)
                        val resistanceStr = connectStr.substring(20, 24)
                        val resistance =
                            SDcardUtils.getNewString((getDaduan(resistanceStr).toFloat() / 100).toString())
                        val chargeStr = connectStr.substring(24, 26)
                        val charge = getDaduan(chargeStr)
                        val healthStr = connectStr.substring(26, 28)
                        val health = getDaduan(healthStr)
                        val status1str = connectStr.substring(28, 30)
                        val status1 = getDaduan(status1str)
                        val status2str = connectStr.substring(30, 32)
                        val status2 = getDaduan(status2str)

                        //Delete the first record when its progress is 0 and its status is -1
                        if (adapter?.mDatas?.size!! > 0 && adapter?.mDatas?.get(0)?.baifenprogress?.toInt() == 0
                            && adapter?.mDatas?.get(0)?.batterystatus?.toInt() == -1
                        ) {
                            // Removes a first row with progress 0 and status -1, the same shape as
                            // the placeholder shown when nothing is saved, before the real result
                            // is stored.
                            mStandTestViewDeleteModel!!.delete(adapter?.mDatas?.get(0))
                        }

                        //从本地取单位，默认CCA
                        var select_batterytitlestring =
                            DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
                        // The saved row keeps the unit from the middle of the stored title, so
                        // later changes to the selection do not relabel old results.
                        var unit = if (select_batterytitlestring!!.contains("/")) select_batterytitlestring!!.split(
                            "/"
                        )[1] else "CCA"
                        var insertStandTestBean = StandTestBean(
                            0,
                            batteryid,
                            CommonUtils.getCurrentTimeFormat(),
                            health.toString(),
                            status1.toString(),
                            cca.toString(),
                            voltage,
                            resistance,
                            charge.toString(),
                            unit,
                            status2.toString()
                        )
                        // A status2 of 254 is not stored. Any other value empties the shown rows,
                        // inserts the result and sends 0x02 after 300 ms.
                        if (status2 != 254) {
                            // Emptied for the list's observer, which refills it with the new row.
                            currentdatalist.clear()
                            mStandTestViewDeleteModel!!.insert(insertStandTestBean)
                            handler.sendEmptyMessageDelayed(0x02, 300)
                        }
                        // Each of the status2 values 255, 254 and 253 also sends its own message:
                        // 4, 5 and 6.
                        if (status2 == 255) {
                            handler.sendEmptyMessage(4)
                        } else if (status2 == 254) {
                            handler.sendEmptyMessage(5)
                        } else if (status2 == 253) {
                            handler.sendEmptyMessage(6)
                        }

                    } else {
                        handler.sendEmptyMessage(0x03)
                    }
                } else if ("4203" == connectstrhead) {
                    //升级协议
                    if (connectStr.endsWith("0d0a")) {
                        //升级返回
                        charList?.clear()
                        timer5?.cancel()
                        // A status byte of "00" clears update1 and flag and sends 0x28 after 1 s
                        // and 0x50 at once. Any other byte sets update1 and flag and posts "4" on
                        // dialogshow, which becomes message 99 because flag is now set.
                        var status0 = connectStr.substring(12, 14)
                        if (status0 == "00") {
                            handler.sendEmptyMessageDelayed(0x28, 1000)
                            DataStoreUtils.putSyncData("update1", false)
                            flag = false
                            handler.sendEmptyMessage(0x50)
                        } else {
                            DataStoreUtils.putSyncData("update1", true)//是否升级
                            flag = true
                            LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).postValue("4")
                        }
                    }
                } else if ("4502" == connectstrhead) {
                    // The check always passes here, because any frame shorter than "0d0a"-ended
                    // text returned earlier.
                    if (connectStr.endsWith("0d0a")) {
                        charList?.clear()
                    }
                }
            }
        }
    }

    /**
     * Turns the hex field into bytes, reads them as a long through DaXiaoDuanConvertUtils with its
     * flag set to true, and then parses that long's hex text back into an Int.
     */
    fun getDaduan(s1: String): Int {
        return Integer.parseInt(
            java.lang.Long.toHexString(
                DaXiaoDuanConvertUtils.getLong(
                    DaXiaoDuanConvertUtils.string2Bytes(s1),
                    true
                )
            ), 16
        )
    }

    /**
     * Runs when notification is on. It marks it on so openBleNotify stops asking, empties the
     * frame buffer and sets flag. With a device present and no upgrade pending (update1), message
     * 0x33 follows after 10 ms.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        charList?.clear()
        flag = true
        var updatePending = DataStoreUtils.getSyncData("update1", false)
        DataStoreUtils.getSyncData("pipei", false)
        if (!updatePending && deviceParams != null) {
            handler.sendEmptyMessageDelayed(0x33, 10)
        }
        Log.i("data", "succcess1====")
    }

    /**
     * Every notification goes through the same parser, and the characteristic is not used to tell
     * sources apart.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        onCharacteristicChangedExtend(data,characteristics)
    }

    /**
     * Id of the selected battery, or -1 when none is saved. Rows are filtered by it and
     * onTestClick refuses to run with -1.
     */
    var batteryid = 0

    /**
     * Handles the menu widgets. The create/update button checks the fields in order and stops at
     * the first empty one with a shake and a toast. It then saves the selection and either inserts
     * a new battery or updates the current one. The other ids open the picker dialogs or hide the
     * menu and keyboard.
     */
    override fun onClick(v: View?) {
        var bean: NewBatteryBean
        when (v!!.id) {
            R.id.btn_quick_create -> {
                //创建快速检测
                val mNameStr = editBatteryName!!.text.toString().trim { it <= ' ' }
                if (mNameStr.isEmpty()) {
                    editBatteryName!!.startAnimation(shake)
                    try {
                        showToast(
                            getString(R.string.feikong_name)
                        )
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }
                val typeStr: String =
                    editBatteryType!!.text.toString().trim { it <= ' ' }
                if (typeStr.isEmpty()) {
                    editBatteryType!!.startAnimation(shake)
                    showToast(getString(R.string.feikong_type))
                    return
                }
                val cheneiStr: String =
                    editChenei!!.text.toString().trim { it <= ' ' }
                if (cheneiStr.isEmpty()) {
                    editChenei!!.startAnimation(shake)
                    try {
                        showToast(
                            getString(R.string.please_select_chenei)
                        )
                    } catch (e: Exception) {
                    }
                    return
                }
                val standStr: String =
                    editBatteryStand!!.text.toString().trim { it <= ' ' }
                if (standStr.isEmpty()) {
                    editBatteryStand!!.startAnimation(shake)
                    try {
                        showToast(getString(R.string.feikong_stand))
                    } catch (e: Exception) {
                    }
                    return
                }
                // The number field and the JIS field are required only while visible. Only one of
                // them is visible at a time, depending on the stand.
                val shuziStr: String = editShuzi!!.text.toString().trim { it <= ' ' }
                if (shuziStr.isEmpty()) {
                    if (editShuzi!!.visibility == View.VISIBLE) {
                        editShuzi!!.startAnimation(shake)
                        try {
                            showToast(getString(R.string.feikong_shuzi))
                        } catch (e: Exception) {
                        }
                        return
                    }
                }
                val shuziJisStr: String = editShuziJis!!.text.toString().trim { it <= ' ' }
                if (shuziJisStr.isEmpty()) {
                    if (editShuziJis!!.visibility == View.VISIBLE) {
                        editShuziJis!!.startAnimation(shake)
                        try {
                            showToast(getString(R.string.feikong_shuzi))
                        } catch (e: Exception) {
                        }
                        return
                    }
                }
                // Minimum value: GB needs at least 5 and other stands at least 10, and motorcycle
                // batteries skip the check. editShuzi is read even for JIS because a JIS pick also
                // writes its number there.
                if ("GB" == editBatteryStand!!.text.toString()) {
                    if (editShuzi!!.text.toString().toInt() < 5) {
                        if (!isMotoBattery) {
                            editShuzi!!.startAnimation(shake)
                            showToast(
                                getString(R.string.feikong_xiaoyu500)
                            )
                            return
                        }
                    }
                } else {
                    val ccaShuzi = editShuzi!!.text.toString().toInt()
                    if (ccaShuzi < 10) {
                        if (!isMotoBattery) {
                            editShuzi!!.startAnimation(shake)
                            try {
                                showToast(
                                    getString(R.string.feikong_xiaoyu400)
                                )
                            } catch (e: java.lang.Exception) {
                            }
                            return
                        }
                    }
                }

//获取上次选择的电池锁使用的数据库id
                batteryid = DataStoreUtils.getSyncData("select_batteryid", -1)

                hideRlMenuView()
                //写入数据库
                //电池标准
                val batterytype =
                    findStandKey(editBatteryType!!.text.toString().trim { it <= ' ' })
                // Display text is turned back into stored keys. A text that matches nothing gives
                // "0", so an empty voltage field is saved as key "0", which typeListMap3 shows as
                // "12V".
                val chenei =
                    findCheneiStandKey(editChenei!!.text.toString().trim { it <= ' ' }).toInt()
                val voltage =
                    findBatteryVoltageKey(
                        editBatteryVoltage!!.text.toString().trim { it <= ' ' }).toInt()
                bean = NewBatteryBean(
                    batteryid,
                    editBatteryName!!.text.toString(),
                    batterytype,
                    editBatteryStand!!.text.toString(),
                    editShuzi!!.text.toString(),
                    0,
                    chenei,
                    voltage
                )
                // The stored title is "typeKey/stand/value", for example "0/CCA/500". onResume,
                // onTestClick and showRlMenuView all split it on "/".
                val batteryTitle: String = batterytype
                    .toString() + "/" + editBatteryStand!!.text + "/" + editShuzi!!.text
                DataStoreUtils.putSyncData("select_batteryid", batteryid)
                DataStoreUtils.putSyncData(
                    "select_batterytitle",
                    batteryTitle
                )
                DataStoreUtils.putSyncData("select_cheneiwai", chenei)
                DataStoreUtils.putSyncData("select_batteryvoltage", voltage.toString() + "")
                DataStoreUtils.putSyncData(
                    "select_batteryname",
                    editBatteryName!!.text.toString() + ""
                )
                val save_this_title = DataStoreUtils.getSyncData(
                    "select_batterytitle",
                    getString(R.string.stand_select_battery)
                )
                // Same title rules as onResume: the type key becomes its text and a JIS number
                // becomes its model name through getStrings.
                if (save_this_title.contains("/")) {
                    val HashMapstand: HashMap<String, String?> =
                        HashMap<String, String?>()
                    HashMapstand["5"] = getString(R.string.quick_dianchiselect_motuoche)
                    HashMapstand["0"] = getString(R.string.quick_dianchiselect_putong)
                    HashMapstand["3"] = getString(R.string.quick_dianchiselect_agmpb)
                    HashMapstand["2"] = getString(R.string.quick_dianchiselect_agmjl)
                    HashMapstand["1"] = getString(R.string.quick_dianchiselect_gel)
                    HashMapstand["4"] = getString(R.string.quick_liselect)
                    HashMapstand["6"] = getString(R.string.efb_str)
                    val list1: List<String> = save_this_title.split("/")
                    val findkey = HashMapstand[list1[0]]
                    if ("JIS" == list1[1]) {
                        val c = getStrings(list1)
                        nar_title = findkey + "/" + list1[1] + "/" + c
                    } else {
                        val titleStand = list1[1]
                        val titleValue = list1[2]
                        nar_title = findkey + "/" + titleStand + "/" + titleValue
                    }
                } else {
                    nar_title = save_this_title
                }
                binding.navBarStand.setTitle(nar_title + "  ")
                binding.navBarStand.title.setTextColor(resources.getColor(R.color.holo_blue))
                binding.navBarStand.title.setPadding(30, 15, 30, 15)
                binding.navBarStand.title.setBackground(
                    resources.getDrawable(
                        R.drawable.textview_border
                    )
                )
                val drawable: Drawable =
                    resources.getDrawable(R.drawable.ic_iv_rightselect)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                binding.navBarStand.title.setCompoundDrawables(null, null, drawable, null)
                // With no battery saved yet, a new one is inserted with id 0. The firstWord
                // observer then replaces batteryid and the stored id with the one the model
                // reports.
                if (batteryid == -1) {
                    mNewBatteryViewModel!!.firstWord!!.observe(
                        viewLifecycleOwner, { bean: NewBatteryBean? ->
                            if (bean != null) {
                                batteryid = bean.batteryid
                                DataStoreUtils.putSyncData("select_batteryid", batteryid)
                            }
                        })
                    bean = NewBatteryBean(
                        0,
                        editBatteryName!!.text.toString(),
                        batterytype,
                        editBatteryStand!!.text.toString(),
                        editShuzi!!.text.toString(),
                        0,
                        chenei,
                        voltage
                    )
                    batteryid = 0
                    mNewBatteryViewModel!!.insert(bean)
                    val batteryTitle1: String = (batterytype
                        .toString() + "/" + editBatteryStand!!.text + "/" + editShuzi!!.text)
                    DataStoreUtils.putSyncData("select_batteryid", batteryid)
                    DataStoreUtils.putSyncData(
                        "select_batterytitle",
                        batteryTitle1
                    )
                    DataStoreUtils.putSyncData("select_cheneiwai", chenei)
                    DataStoreUtils.putSyncData("select_batteryvoltage", voltage.toString() + "")
                    DataStoreUtils.putSyncData(
                        "select_batteryname",
                        editBatteryName!!.text.toString() + ""
                    )
                } else {
                    //更新之前先removeObservers
                    mNewBatteryViewModel!!.firstWord!!
                        .removeObservers(viewLifecycleOwner)
                    // The firstWord observer is removed first, so a later emission cannot change
                    // batteryid while the existing battery is updated.
                    val batteryTitle2: String = (batterytype
                        .toString() + "/" + editBatteryStand!!.text + "/" + editShuzi!!.text)
                    DataStoreUtils.putSyncData("select_batteryid", batteryid)
                    DataStoreUtils.putSyncData(
                        "select_batterytitle",
                        batteryTitle2
                    )
                    DataStoreUtils.putSyncData("select_cheneiwai", chenei)
                    DataStoreUtils.putSyncData("select_batteryvoltage", voltage.toString() + "")
                    DataStoreUtils.putSyncData(
                        "select_batteryname",
                        editBatteryName!!.text.toString() + ""
                    )
                    mNewBatteryViewModel!!.updateNewBatteryBean(bean)
                }
            }

            // Closing the menu also hides the keyboard, since fields inside it may hold the focus.
            R.id.iv_close -> {
                hideInput()
                hideRlMenuView()
            }
            R.id.edit_chenei -> onSelectCheneiType()
            R.id.edit_battery_type -> onSelectBatteryType()
            R.id.edit_battery_value -> onSelectBatteryVoltage()
            // A stand cannot be chosen before a type, because the grid depends on isMotoBattery,
            // which the type choice sets.
            R.id.edit_battery_stand -> {
                if ("" == editBatteryType!!.text!!.toString()) {
                    try {
                        Toast.makeText(
                            activity, getString(R.string.quick_test_pleasebatterytype), Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                    }
                    return
                }
                onSelectBatteryStand(isMotoBattery)
            }
            R.id.rlMenu -> hideInput()
            // The JIS field opens the model picker only while the stand is JIS.
            R.id.edit_shuzijis -> if ("JIS" == editBatteryStand!!.text.toString()) {
                onSelectBatteryStandJIS()
            }
            else -> {
            }
        }
    }

    /**
     * These three helpers do a linear reverse lookup in their map. They return the key whose text
     * equals value exactly, or "0" when there is none.
     */
    private fun findStandKey(value: String): String {
        for (entry in typeListMap.entries) {
            if (entry.value.toString() == value) {
                return entry.key.toString()
            }
        }
        return "0"
    }

    private fun findCheneiStandKey(value: String): String {
        for (entry in typeListMap2.entries) {
            if (entry.value.toString() == value) {
                return entry.key.toString()
            }
        }
        return "0"
    }

    private fun findBatteryVoltageKey(value: String): String {
        for (entry in typeListMap3.entries) {
            if (entry.value.toString() == value) {
                return entry.key.toString()
            }
        }
        return "0"
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view. The activity
     * must be attached.
     */
    fun hideInput() {
        val manager: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v: View = activity!!.window!!.peekDecorView()
        manager.hideSoftInputFromWindow(v.windowToken, 0)
    }

    // 隐藏菜单
    fun hideRlMenuView() {
        mRlMenu!!.visibility = View.GONE
        hideInput()
    }

    /**
     * Opens the menu. With a stored "type/stand/value" it fills every field from the store,
     * including the JIS model name from the same pair table, and labels the button as an update.
     * Without one it clears the fields for a new battery.
     */
    fun showRlMenuView() {
        val versionName = DataStoreUtils.getSyncData("select_batteryname", "")
        var batteryTypeTag = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
        if (batteryTypeTag.contains("/")) {
            val typeList = HashMap<String, String>()
            typeList["5"] = getString(R.string.quick_dianchiselect_motuoche)
            typeList["0"] = getString(R.string.quick_dianchiselect_putong)
            typeList["3"] = getString(R.string.quick_dianchiselect_agmpb)
            typeList["2"] = getString(R.string.quick_dianchiselect_agmjl)
            typeList["1"] = getString(R.string.quick_dianchiselect_gel)
            typeList["4"] = getString(R.string.quick_liselect)
            typeList["6"] = getString(R.string.efb_str)

            val strings: List<String> = batteryTypeTag.split("/")

            val batteryType = typeList[strings[0]]

            var batteryStand = ""
            // select_cheneiwai is stored as an Int and select_batteryvoltage as a String. Each is
            // turned into the key form its map uses.
            var cheneiid = (DataStoreUtils.getSyncData("select_cheneiwai", 0) as Number).toInt()
            val batteryVoltageStand = DataStoreUtils.getSyncData("select_batteryvoltage", "1")

            // JIS型号与数值对照表，成对排列
            val ss = "\"26A17\", 185,\"26A19\", 185,\"30A19\", 211,\"34A19\", 245,\"26B17\", 185,\"28B17\", 195,\"28B19\", 190,\"34B17\", 240,\"34B19\", 240,\"36B20\", 260,\"38B19\", 267,\"38B20\", 267,\"40B19\", 271,\"42B19\", 291,\"44B19\", 311,\"44B20\", 301,\"46B24\", 297,\"50B24\", 326,\"55B24\", 377,\"60B24\", 400,\"65B24\", 427,\"32C24\", 195,\"48D26\", 252,\"50D20\", 313,\"55D23\", 323,\"55D26\", 291,\"65D23\", 378,\"65D26\", 377,\"65D31\", 344,\"70D23\", 427,\"75D23\", 468,\"75D26\", 450,\"75D31\", 388,\"80D23\", 500,\"80D26\", 490,\"85D23\", 532,\"85D26\", 527,\"90D26\", 562,\"95D31\", 567,\"105D31\", 659,\"110D26\", 460,\"115D31\", 740,\"95E41\", 476,\"100E41\", 507,\"105E41\", 542,\"110E41\", 579,\"115E41\", 616,\"120E41\", 641,\"130E41\", 689,\"115F51\", 575,\"130F51\", 689,\"145F51\", 737,\"150F51\", 770,\"170F51\", 945,\"145G51\", 689,\"155G51\", 724,\"165G51\", 712,\"180G51\", 872,\"195G51\", 945,\"190H52\", 780,\"210H52\", 919,\"225H52\", 1006,\"245H52\", 1175,\"NS40Z\", 282,\"NS50Z\", 301,\"NS60Z\", 330,\"NS70Z\", 457,\"N100Z\", 562,\"N120Z\", 641,\"N150Z\", 764,\"N200Z\", 975,\"54801\", 360,\"55415\", 440,\"55530\", 378,\"55566\", 457,\"56093\", 480,\"56318\", 503,\"56618\", 551,\"56620\", 551,\"57069\", 641,\"58500\", 503,\"58815\", 668\n"
                .split(",").toTypedArray()

            // Same lookup as getStrings. The first name whose number equals the stored value fills
            // the JIS field, for example "185" gives "26A17". With no match the field stays empty.
            for (i in ss.indices step 2) {
                var num = ss[i].replace("\"", "").trim()

                if (ss[i + 1].trim() == strings[2]) {
                    batteryStand = num
                    break
                }
            }
            editBatteryName!!.setText(versionName)
            editBatteryType!!.setText("" + batteryType)
            editChenei!!.setText(typeListMap2[cheneiid.toString() + ""])
            editBatteryVoltage!!.setText(typeListMap3[batteryVoltageStand.toString()])
            editBatteryStand!!.setText(strings[1])
            editShuzi!!.setText(strings[2])
            editShuziJis!!.setText(batteryStand)


            tvMiaoshu!!.text = resources.getString(R.string.str_modify_battery)
            btnQuickCreate!!.text = resources.getString(R.string.ble_gujian_gengxin)

            // A motorcycle type sets isMotoBattery, which relaxes the minimum value check and
            // changes the stand grid. For other types, JIS shows the JIS field and any other stand
            // shows the number field.
            if (resources.getString(R.string.quick_dianchiselect_motuoche)
                    .equals(editBatteryType!!.text.toString())
            ) {  //电池类型设定：摩托车
                isMotoBattery = true
                editShuzi!!.setRightDrawable(resources.getDrawable(R.mipmap.xiangsu2))
            } else {
                editShuzi!!.isEnabled = true
                if ("JIS" == editBatteryStand!!.text.toString()) { //电池标准设定：JIS
                    editShuzi!!.visibility = View.GONE
                    editShuziJis!!.visibility = View.VISIBLE
                    tvTiShi1!!.visibility = View.INVISIBLE
                } else if ("GB" == editBatteryStand!!.text.toString()) {  //电池标准设定：中国
                    tvTiShi1!!.visibility = View.INVISIBLE
                    editShuzi!!.visibility = View.VISIBLE
                    editShuziJis!!.visibility = View.GONE
                } else {  //其他电池标准
                    tvTiShi1!!.visibility = View.INVISIBLE
                    editShuzi!!.visibility = View.VISIBLE
                    editShuziJis!!.visibility = View.GONE
                }
            }
        } else {
            editBatteryName!!.setText("")
            editBatteryType!!.setText("")
            editChenei!!.setText("")
            editBatteryStand!!.setText("")
            editShuzi!!.setText("")
            editShuziJis!!.setText("")
            tvMiaoshu!!.text = resources.getString(R.string.stand_test_createnewbattery)
            btnQuickCreate!!.text = resources.getString(R.string.stand_test_create)
        }
        mRlMenu!!.visibility = View.VISIBLE
    }

    //选择电池类型
    fun onSelectBatteryType() {
        // The numbers passed here and in the other pickers go to ShowEnjoyDialogFragment as they
        // are. The choice comes back through onEnsureData.
        ShowEnjoyDialogFragment.showFragment(activity, this, false, 60, 100)
    }

    //选择冲厢内外类型
    fun onSelectCheneiType() {
        ShowEnjoyDialogFragment.showCheneiFragment(activity, this, false, 50, 100)
    }

    //选择电池电压
    fun onSelectBatteryVoltage() {
        ShowEnjoyDialogFragment.showBatteryVoltageFragment(activity, this, false, 50, 100)
    }

    //选择电池标准
    fun onSelectBatteryStand(isMotobattery: Boolean) {
        // The motorcycle grid gets different arguments from the car grid. Both report back through
        // onEnsureData with type "1".
        if (isMotobattery) { //摩托车选择型号弹框
            ShowEnjoyDialogFragment.showFragmentGrid(activity, this, true, 70, 100, isMotobattery)
        } else { //汽车选择型号弹框
            ShowEnjoyDialogFragment.showFragmentGrid(activity, this, true, 43, 100, isMotobattery)
        }
    }

    fun onSelectBatteryStandJIS() //选择电池标准JIS
    {
        ShowEnjoyDialogFragment.showFragmentGridJis(activity, this, true, 70, 100, false, false)
    }

    //选择电池类型回调
    override fun onEnsureData(mList: EnjoyBean, type: String) {
        // Routes a picker result by type. "0" is a battery type, "1" a stand, "3" in-car or
        // out-of-car, "5" a JIS model and "6" a voltage. Any other type is ignored.
        val description = mList.description
        var value: String? = mList.value
        val id = mList.id
        val description1 = mList.description
        if (value == null) {
            value = ""
        }
        if ("0".equals(type)) {
            // A type is a motorcycle type only when its text equals the motorcycle string, and
            // that decides isMotoBattery.
            if (resources.getString(R.string.quick_dianchiselect_motuoche) == description) {
                setType(description, 1, true)
            } else {
                setType(description, 1, false)
            }
        } else if ("1".equals(type)) {
            editShuziJis!!.visibility = View.GONE
            editShuzi!!.visibility = View.VISIBLE
            setBatteryStand(description, value, 1, true)
        } else if ("3".equals(type)) {
            setCheneiValue(id, description1)
        } else if ("5".equals(type)) {
            // A JIS pick sets the stand to JIS, puts the number in the number field and the model
            // name in the JIS field, and shows only the JIS field.
            editBatteryStand!!.setText("JIS")
            editShuzi!!.setText(value)
            editShuziJis!!.setText(description)
            editBatteryStand!!.clearFocus()
            editShuziJis!!.requestFocus()
            editShuziJis!!.visibility = View.VISIBLE
            editShuzi!!.visibility = View.GONE
        } else if ("6".equals(type)) {
            // The id passed here is the fragment's own view id, and setBatteryVoltage does not use
            // it.
            var cheneiid = this.id
            setBatteryVoltage(cheneiid, description)
        }
    }

    fun setBatteryVoltage(cheneiid: Int, batteryVoltage: String) //选择好了电池电压
    {
        this.batteryVoltage = batteryVoltage
        refreshViewBatteryVoltage()
    }

    /**
     * Shows the chosen voltage and then moves focus to the in-car field as the next step. An empty
     * or null value changes nothing.
     */
    fun refreshViewBatteryVoltage() {
        if (batteryVoltage != null && batteryVoltage!!.length != 0) {
            editBatteryVoltage!!.setText(batteryVoltage)
            editBatteryVoltage!!.clearFocus()
            editChenei!!.clearFocus()
            editChenei!!.requestFocus()
        }
    }

    /**
     * Stores the stand and value and redraws. position and motoBattery are accepted but not used
     * here.
     */
    fun setBatteryStand(batterystand: String, batteryvalue: String, position: Int, motoBattery: Boolean) //选择好了电池型号
    {
        batteryStand = batterystand
        batteryValue = batteryvalue
        refreshViewBatteryStand()
    }


    /**
     * Changing the type also clears the stand, so refreshViewBatteryType always starts the stand
     * choice again.
     */
    fun setType(type: String,position:Int,motoBattery:Boolean){
        batteryType = type
        isMotoBattery = motoBattery
        batteryStand =""
        refreshViewBatteryType()
    }

    fun setCheneiValue(cheneiid:Int,cheneivalue:String){
        cheneiId = cheneiid
        cheneiValue = cheneivalue
        refreshViewCheneiValue()
    }

    /**
     * Shows the chosen in-car value and moves focus to the stand field. Nothing happens when the
     * value is empty.
     */
    fun refreshViewCheneiValue(){
       if(cheneiValue.isNullOrEmpty()) return
        editChenei!!.setText(cheneiValue)
        editChenei!!.clearFocus()
        editBatteryStand!!.requestFocus()
    }


    /**
     * Redraws after a type pick. The stand and both value fields are cleared, a RegionTextWatcher
     * is added to the number field, and the allowed range in NewBatteryActivity is set.
     */
    fun refreshViewBatteryType(){
       if(batteryType.isNullOrEmpty()) return
        editBatteryType!!.setText(batteryType)
        editBatteryStand!!.setText("")
        editShuzi!!.setText("")
        editShuziJis!!.setText("")
        setRegion(editShuzi!!)
        // Motorcycle allows 0 to 100000. Because the stand was cleared just above, the stand text
        // is empty here, so a car type always takes the last branch with the range 10 to 2000.
        if(isMotoBattery) {
            editShuziJis!!.visibility = View.GONE
            editShuzi!!.visibility = View.VISIBLE
            editShuzi!!.setRightDrawable(resources.getDrawable(R.mipmap.xiangsu2))
            editShuzi!!.setHint("${getString(R.string.quick_str_edit_shuzi)}")
            NewBatteryActivity.MIN_MARK = 0
            NewBatteryActivity.MAX_MARK = 100000
        }else{
            if("JIS"!=editBatteryStand!!.text.toString()){
                editShuzi!!.setRightDrawable(resources.getDrawable(R.mipmap.xiangsu))
                editShuziJis!!.visibility = View.GONE
                editShuzi!!.visibility = View.VISIBLE
                if("GB" == editBatteryStand!!.text.toString()){
                    tvTiShi1!!.visibility = View.INVISIBLE
                    editShuzi!!.setHint("${getString(R.string.quick_str_edit_shuzi_zuida35)}")
                    NewBatteryActivity.MIN_MARK = 5
                    NewBatteryActivity.MAX_MARK = 220
                }else{
                    tvTiShi1!!.visibility = View.INVISIBLE
                    editShuzi!!.setHint("${getString(R.string.quick_str_edit_shuzi_zuida)}")
                    NewBatteryActivity.MIN_MARK = 10
                    NewBatteryActivity.MAX_MARK = 2000
                }
            }else{
                editShuziJis!!.visibility = View.VISIBLE
                editShuzi!!.visibility = View.GONE
            }
            editShuzi!!.isEnabled = true
        }

    }


    /**
     * Redraws after a stand pick. It shows the stand and value and moves focus to the number
     * field. JIS opens the model picker at once and shows only the JIS field. Otherwise the number
     * field shows with the range for the stand.
     */
    fun refreshViewBatteryStand(){
        if(!batteryStand.isNullOrEmpty()) {
            editBatteryStand!!.setText(this.batteryStand)
            editShuzi!!.setText(batteryValue)
            editShuziJis!!.setText(batteryValue)
            editBatteryStand!!.clearFocus()
            editShuzi!!.requestFocus()
            try {
                editShuzi!!.setSelection(editShuzi!!.length())
            }catch (E:Exception){

            }
        }

        // JIS returns before the range code, so the range set by the last type or stand pick still
        // applies.
        if(batteryStand!=null&&"JIS".equals(batteryStand)){
            onSelectBatteryStandJIS()
            editShuziJis!!.visibility = View.VISIBLE
            editShuzi!!.visibility = View.GONE
            return
        }else{
            editShuziJis!!.visibility = View.GONE
            editShuzi!!.visibility = View.VISIBLE
        }

           // GB allows 5 to 220 and every other stand 10 to 2000. This matches the minimums
           // onClick enforces for cars.
           if("GB" == batteryStand){
               tvTiShi1!!.visibility = View.INVISIBLE
               editShuzi!!.setHint("${getString(R.string.quick_str_edit_shuzi_zuida35)}")
               NewBatteryActivity.MIN_MARK = 5
               NewBatteryActivity.MAX_MARK = 220
           }else{
               tvTiShi1!!.visibility = View.INVISIBLE
               editShuzi!!.setHint("${getString(R.string.quick_str_edit_shuzi_zuida)}")
               NewBatteryActivity.MIN_MARK = 10
               NewBatteryActivity.MAX_MARK = 2000
           }

    }

    /**
     * Adds a RegionTextWatcher to the field on every call.
     */
    fun setRegion(et: EditText) {
        et.addTextChangedListener(RegionTextWatcher(et))
    }

    override fun getLayoutId() = R.layout.fragment_stand_test



    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail(){
    }

    override fun notifyFailure() {

    }

    override fun onRefresh() {

    }

    override fun onTestClickWave(t: View?) {
    }

    /**
     * Polling countdown for the connection. Its onFinish decides whether to wait, to report state
     * on connectnotify, or to set the scan rule and post "7" so the fragment's observer connects.
     * Every path except the last starts the shared timer again, so polling goes on until a device
     * is connected.
     */
    class MyCounter(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(l: Long) {}
        /**
         * Runs when a countdown ends. It reads the companion timer, which may already be a newer
         * instance than the one finishing.
         */
        override fun onFinish() {
            val connectedDevices = BleManager.getInstance().allConnectedDevice
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (timer != null) {
                timer!!.cancel()
            }
            // On Android 12+ while isopenble is false, an adapter with an LE advertiser gets "5"
            // on connectnotify and a new 5 s countdown, and the later checks are skipped.
            if (!(DataStoreUtils.getSyncData("isopenble", false)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (adapter != null) {
                    if (adapter.bluetoothLeAdvertiser != null) {
                        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("5")
                        timer = MyCounter(5000, 1000)
                        timer?.start()
                        return
                    }
                }
            }
            // With Bluetooth off or GPS off, "3" is posted and the same countdown is restarted, so
            // these checks repeat after the same length.
            if (!adapter.isEnabled || !checkGPSIsOpen()) {
                LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("3")
                if (timer != null) {
                    timer!!.start()
                }
                return
            }

            // With nothing connected and a connection already in progress (connnectflag false),
            // polling only waits 5 s more. With a device connected it restarts and never scans.
            if (connectedDevices == null || connectedDevices.size <= 0) {
                if(!DataStoreUtils.getSyncData("connnectflag",true)){
                    timer!!.cancel()
                    timer = MyCounter(5000, 1000)
                    timer!!.start()
                    return
                }
            } else {
                if (timer != null) {
                    timer!!.start()
                }
                return
            }
            // Reached only when nothing is connected and connecting is allowed. The scan rule must
            // be in place before "7" makes the fragment call scanAndConnect.
            setScanRule()
            LiveDataBus.get().with("connectnotify2", String::class.java).postValue("7")
        }

        /**
         * Sets the BleManager scan rule used by the next scanAndConnect: the last saved MAC from
         * lastAutoMac, the failed names from the companion, no auto-connect and a 15000 ms scan
         * timeout.
         */
        fun setScanRule() {
            val mAutoMac = arrayOfNulls<String>(1)
            mAutoMac[0] = ScanActivity.BLE_NAME
            val lastAutoMac: String =
                DataStoreUtils.getSyncData("lastAutoMac", "B1:00"
            )
            val scanRuleConfig: BleScanRuleConfig = BleScanRuleConfig.Builder()
                .setConnectFailMac(mConnectFailName)
                .setAutoConnect(false)
                .setDeviceMac(lastAutoMac)
                .setScanTimeOut(15000).build()
            BleManager.getInstance().initScanRule(scanRuleConfig)
        }



        /**
         * Uses the context held by BleManager, because this nested class has no fragment or
         * activity. Without one it returns false, so polling reports "3".
         */
        fun checkGPSIsOpen(): Boolean {
            val locationManager: LocationManager =
                BleManager.getInstance()?.context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    ?: return false
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

    }
}
