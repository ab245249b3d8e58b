/*
 * Runs the starter test against a Bluetooth tester and keeps its history. BLE replies arrive in
 * onCharacteristicChanged. There they are either assembled in charList into command frames and
 * dispatched by command code, or, while isReceive is set, decoded as raw voltage samples into
 * valueList. All UI and follow-up work is posted as numbered messages to handler, and timers
 * (timer2, timer5, timer6) post further messages when replies stop coming. A test runs as click →
 * 0204 write → 4701 (start receiving) → samples plotted by message 7 → 4703 (result saved through
 * the ViewModel) → message 4. Saved rows come back through the ViewModel's LiveData and are shown
 * ten per page; the static companion flags are reset on connection, visibility changes and test
 * start.
 */
package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.we.swipe.helper.WeSwipe

import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.adapter.StartRecyclerViewAdapter
import com.telbenex.batterytool3.bean.StartTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.common.Utils
import com.telbenex.batterytool3.databinding.FragmentStartTest2Binding
import com.telbenex.batterytool3.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.GlobalDialogManager
import com.telbenex.batterytool3.view.GlobalDialogManager2
import com.telbenex.batterytool3.view.IOSLoad
import com.telbenex.batterytool3.view.MyMarkerView
import com.telbenex.batterytool3.viewmodel.StartTestDeleteViewModel
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import com.rmondjone.xrecyclerview.XRecyclerView

import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import kotlin.math.abs

import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Serves as the BLE write/notify callback target for SendDataUtils, as the list's load-more
 * listener and as the row button listener for StartRecyclerViewAdapter, so all three paths end in
 * this one object.
 */
class StartTestDeleteFragment : HiBaseFragment<FragmentStartTest2Binding>(), WriteandNotifyCallBack,
    XRecyclerView.LoadingListener, OnButtonClickListener<StartTestBean> {
    //蓝牙参数
    var deviceParams: BleConnetDeviceParams? = null

    //曲线控件
    var chart: LineChart? = null

    //标题栏
    var nav_bar: HiNavigationBar? = null

    //标题栏显示的标题
    var nar_title: String? = null

    //保存接收的数据包
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()

    //保存电压的值
    var valueList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()

    //保存未拼接完整的数据
    var tempList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()

    //当前页
    var page: Int = 1

    //总页数
    var totolpage: Int = 1

    //分页数
    var fenyeshu: Int = 10

    //刷新控件
    var recyclerView: XRecyclerView? = null
    var linearmanager: LinearLayoutManager? = null

    //没有数据时候的空白页
    private var emptyView: ConstraintLayout? = null

    //当前页需要显示的数据
    lateinit var currentdatalist: ArrayList<StartTestBean>

    // 所有的检测数据
    var totalList: List<StartTestBean> = ArrayList()

    /**
     * Full copy of totalList that paging reads from; initshouyeData rebuilds it and onLoadMore
     * appends slices of it to currentdatalist.
     */
    private var datalist: ArrayList<StartTestBean> = ArrayList<StartTestBean>()

    //弹框管理器
    var manager: GlobalDialogManager? = GlobalDialogManager.getInstance()

    /**
     * Dismissed together with manager when the fragment is hidden while connected.
     */
    var manager2: GlobalDialogManager2? = GlobalDialogManager2.getInstance()

    /**
     * Firmware prompt built by message 85; closed when the fragment is hidden, by
     * dismisscurrentdialog and at the start of each test.
     */
    var dialog: ChargeDialog? = null

    //刷新后是否需要滚动到顶部
    var isrefresh: Boolean = false

    /**
     * Created by message 5 and ticking every 200 ms from time 0; it cancels itself once count
     * reaches 7. From count 0, runs 1 to 7 raise count to 7 and run 8 (at 1400 ms) cancels, sets
     * count to 0 and then increments it, leaving count at 1.
     */
    var timer4: Timer? = null
    /**
     * Shared with timer4: setting it to 7 makes that timer cancel at its next tick, which is how
     * onHiddenChanged, onTestClick and OnDelete stop it.
     */
    var count: Int = 0
    var change: Boolean = false

    /**
     * Replaced with an empty map by initData and before each device-info query (message 80);
     * message 81 reads its "devname" entry as hex text and decodes it.
     */
    var chaxunmap: HashMap<String, String>? = null

    //数据库操作对象
    var mStartTestDeleteViewModel: StartTestDeleteViewModel? = null

    var adapter: StartRecyclerViewAdapter? = null

    /**
     * Uptime stamps of the last two taps on the title bar; null means no tap has been recorded
     * since the last double tap.
     */
    var mHits: LongArray? = null

    /**
     * Holds "Init" on the thread that builds the fragment; asContextElement in message 80 gives
     * the launched coroutine "launch2" while it runs there and restores the previous value
     * afterward.
     */
    val threadLocal: ThreadLocal<String> = ThreadLocal<String>().apply { set("Init") }

    /**
     * Five-minute cap on a test: started by a 4701 reply and cancelled on 4703, on message 4 and
     * on a new connection; when it runs out, message 70 shows the timeout toast.
     */
    var timer6: CountDownTimer = object : CountDownTimer(300000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            handler.sendEmptyMessage(70)
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment; every numbered message below is handled there one at a time, in the
     * order the messages fall due.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Codes with an empty branch are accepted and ignored; several of them (3, 40, 51, 99)
            // are still posted by timers and by other branches.
            when (msg.what) {
                // Posted after a valid 4701 reply and, through 92, one second after message 5.
                // Because a valid 4701 starts timer5 just before posting this, the gap timer runs
                // again only once the first sample arrives. Clearing isshow keeps onResume and a
                // new connection from reopening notifications.
                1 -> {
                    timer5?.cancel()
                    IOSLoad.cancelDialog()
                    isshow = false
                }

                // A 4702 reply leads here to check the location permission.
                2 -> openGpsPermissions()
                3 -> {}
                // Posted 300 ms after a 4703 reply. Rebuilds the list from totalList as it stands,
                // leaves receive mode, and sets firstEnter so the next test's first sample resets
                // the curve.
                4 -> {
                    initshouyeData()
                    timer6.cancel()
                    IOSLoad.cancelDialog()
                    isReceive = false
                    firstEnter = true
                }

                // Posted when a valid 4204 reply has a type other than 1. For names containing
                // MR500 it only drops the frame buffer. Otherwise messageData takes the name's
                // last two characters (a name ending "0E" gives "0E", which message 50 matches),
                // message 92 is posted for one second later, and timer3 and timer4 are started.
                5 -> if (deviceParams!!.getmDeviceName()?.contains("MR500") == true) {
                    charList?.clear()
                } else {
                    messageData =
                        deviceParams!!.getmDeviceName()
                            .substring(deviceParams!!.getmDeviceName()!!.length - 2)
                    handler.sendMessageDelayed(handler.obtainMessage().also { it.what = 92 }, 1000)
                    timer3.start()
                    timer4 = Timer()
                    timer4!!.schedule(object : TimerTask() {
                        override fun run() {
                            if (timer4 != null) {
                                if (count >= 7) {
                                    timer4!!.cancel()
                                    count = 0
                                }
                            }
                            count++
                        }
                    }, 0, 200)
                }

                // A valid 4204 reply of type 1 ends here: the list is rebuilt and receive mode is
                // left, as in message 4, but timer6 is not touched.
                6 -> {
                    initshouyeData()
                    IOSLoad.cancelDialog()
                    isReceive = false
                    firstEnter = true
                }

                7 -> { // 更新图形显示

                if (firstEnter) {
                    // The first message 7 after a start swaps data set 0 for an empty blue set.
                    if (chart == null) {
                        // Returns from handleMessage altogether, leaving firstEnter set so a later
                        // message 7 tries the swap again.
                        return
                    }
                    try {
                        // If the chart has no data, the !! throws into the catch below, firstEnter
                        // stays set, and the plotting block that follows fails the same way.
                        val dateSets = chart!!.data as LineData?

                        if (dateSets!!.dataSetCount > 0) {
                            val Current = dateSets.getDataSetByIndex(0)
                            // The new set starts empty, so the loop below replots every queued
                            // value from x = 0: with three values queued, entries land at x = 0, 1
                            // and 2. Unlike the set built in startRun, the replacement draws
                            // circles and no gradient fill.
                            Current.clear()
                            dateSets.removeDataSet(0)
                            chart!!.data
                                .addDataSet(getLineDataSet(Color.BLUE, "Current"))
                            chart!!.notifyDataSetChanged()
                            chart!!.invalidate()
                        }
                        firstEnter = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                    try {
                        // Each message 7 plots the queued values not yet drawn; valueList keeps
                        // them for the saved row. Its x is the entry count, so points are spaced 1
                        // apart. For example, "12.5|" becomes y=12.5.
                        val dateSets = chart!!.data as LineData?

                        val Current: ILineDataSet? = dateSets!!.getDataSetByIndex(0)
                        // 取出的值以"|"结尾
                        while (Current!!.entryCount < valueList!!.size) Current.addEntry(Entry(Current.entryCount.toFloat(), valueList!![Current.entryCount].replace("|", "").toFloat()))
                        // notifyDataChanged recomputes the data's min and max,
                        // notifyDataSetChanged makes the chart recalculate from them, and
                        // invalidate redraws it with the new points.
                        chart!!.data.notifyDataChanged()
                        chart!!.notifyDataSetChanged()
                        chart!!.invalidate()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                8 -> {}

                10 -> {}

                11 -> {}

                15 -> {}

                17 -> {}

                18 -> {}
                // Passes false to SendDataUtils.isOpenNotify; like every openBleNotify call it
                // does nothing while isNotifyBleChange is true.
                19 -> if (deviceParams != null) {
                    openBleNotify(false)
                }

                20 -> {}

                25 -> {}

                30 -> {}

                // Both codes route to message 1; 92 is the one-second follow-up posted by message
                // 5.
                34, 92 -> handler.sendEmptyMessage(1)

                35 -> {}

                40 -> {}

                // messageData holds the device name's last two characters after message 5, and is
                // "0000" or "0204" otherwise. For those two values the suffix is "00" or "04", so
                // message 89 is posted to clear the buffer again.
                50 -> { // 继续检测
                    charList?.clear()
                    timer5?.cancel()
                    val message = messageData
                        .substring(messageData.length - 2)
                    if ((message != "05") && (message != "0E") && (message != "0C") && (message != "MR") && (message != "0F")
                    ) {
                        handler.sendEmptyMessage(89)
                    }
                }

                51 -> {}

                // Shown when timer6 runs out; this branch only shows the toast and leaves receive
                // mode as it is.
                70 -> Toast.makeText(
                    activity,
                    "测试时间超过5分钟,自动返回待机模式",
                    Toast.LENGTH_LONG
                ).show()

                // Stops the ten-second reply watchdog.
                76 -> timer2?.cancel()

                // For MR500 names only the buffer is cleared; for others the ten-second watchdog
                // timer2 is stopped as well. Message 79 posts this after the device's write
                // interval.
                77 -> {
                    charList?.clear()
                    if (deviceParams!!.getmDeviceName()?.contains("MR500") == true) {
                        charList?.clear()
                    } else {
                        timer2?.cancel()
                    }
                }

                // Posted 300 ms after message 98 sends its query; cancels the watchdog started by
                // the previous test click and then posts the ignored 51.
                78 -> {
                    timer2?.cancel()
                    handler.sendEmptyMessageDelayed(51, 300)
                }

                // The connection's write interval is used here as a delay in milliseconds.
                79 -> handler.sendMessageDelayed(
                    handler.obtainMessage().also { it.what = 77 },
                    deviceParams!!.getmIntervalWrite().toLong()
                )

                // Reached when a 4203 reply carries "00". Leaves receive mode and starts the
                // device-info query with an empty chaxunmap.
                80 -> {
                    timer2?.cancel()
                    IOSLoad.cancelDialog()
                    isReceive = false
                    firstEnter = true
                    chaxunmap = HashMap<String, String>()
                    // The device-info query: ChaXunJob reads the 4301 reply and posts 81.
                    if (deviceParams == null) return
                    SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(), "0301", "", this@StartTestDeleteFragment)
                    // runChaXunJob runs on GlobalScope's default dispatcher, not on the handler's
                    // looper, and is given this handler to post its result; the coroutine is not
                    // tied to the fragment's lifecycle.
                    GlobalScope.launch(threadLocal.asContextElement("launch2")) { runChaXunJob(this@StartTestDeleteFragment, handler) }
                }

                // The firmware check, online through deviceupdate.php (UpdateCheckCallback) or
                // offline (NoNetWorkUpdate), once a connection; 85 is an older firmware, 86 not.
                81 -> try {
                    // msg.obj must be a String of hex text; it is decoded and stored as the MCU
                    // name, and any other type throws into the empty catch below.
                    charList?.clear()
                    val mcuName = HexUtil.hexStringToString(msg.obj as String)
                    DataStoreUtils.putSyncData(SetingFragment.MCUNAME, mcuName)
                    // requestVersionFlag is set on every new connection and cleared after one
                    // check, so the update check normally runs once per connection.
                    if (requestVersionFlag && deviceParams != null) {
                        val devname = HexUtil.hexStringToString(chaxunmap?.get("devname"))
                        if (Utils.isNetConnection(activity)) {
                            val board = devname.uppercase(Locale.getDefault())
                            // Models other than BK100, BK200 and KW700 return from handleMessage
                            // before requestVersionFlag is cleared, so no online check is made and
                            // the next message 81 on this connection tries again.
                            val type = if (board.contains("BK100")) "1" else if (board.contains("BK200")) "2" else if (board.contains("KW700")) "3" else return
                            // The stored iapversion is hex text. Its decoded first three
                            // characters go in the request, so "1.2.3" sends "1.2", and an empty
                            // value sends "1.0".
                            val iap: String = DataStoreUtils.getSyncData("iapversion", "")
                            val time = System.currentTimeMillis().toString()
                            // The request is signed with the lowercase MD5 of the current time in
                            // milliseconds, wrapped on both sides by the same fixed string; the
                            // time itself is sent alongside the signature.
                            val sign = SDcardUtils.getMd5Value("MD5_KEY_PLACEHOLDER" + time + "MD5_KEY_PLACEHOLDER").lowercase(Locale.getDefault())
                            // In enqueue, this refers to the Handler object, so
                            // UpdateCheckCallback receives the handler together with the MCU name,
                            // the fragment and the decoded device name.
                            ApiFactory.create2(OtaVersionApi::class.java).request(time, sign, "1.6.9", "android", type,
                                if (iap == "") "1.0" else HexUtil.hexStringToString(iap).substring(0, 3))
                                .enqueue(UpdateCheckCallback(mcuName, this, this@StartTestDeleteFragment, devname))
                        } else {
                            // Any exception inside NoNetWorkUpdate, such as a stored version it
                            // cannot parse, lands in the empty catch and posts neither 85 nor 86;
                            // requestVersionFlag then stays set.
                            sendEmptyMessage(if (NoNetWorkUpdate(mcuName, devname)) 85 else 86)
                        }
                        requestVersionFlag = false
                    }
                } catch (e: Exception) {
                }

                // The red dot on the Settings tab; 85 also prompts, its button opens Settings.
                85, 86 -> try {
                    (activity as MainActivity).activityLogic?.hongdian?.visibility = if (msg.what == 85) View.VISIBLE else View.GONE
                    // The cast to MainActivity on the line above throws if the fragment is
                    // detached or sits in another activity, and the empty catch then skips this
                    // branch. The red-dot state is persisted under the key hongdian.
                    DataStoreUtils.putSyncData("hongdian", msg.what == 85)
                    // Each 85 builds a fresh ChargeDialog into dialog, replacing any earlier one;
                    // the button is made visible and wired only after show().
                    if (msg.what == 85) {
                        dialog = ChargeDialog(activity)
                        dialog?.setTitle(getString(R.string.charge_title))?.setMessage(getString(R.string.ble_gujian_needgengxin))
                            ?.setNegtive(getString(R.string.ble_gujian_gengxin))?.show()
                        dialog?.setButtonVisable()
                        dialog?.negtiveBn?.setOnClickListener {
                            dialog?.dismiss()
                            (activity as MainActivity).activityLogic?.setSelect()
                        }
                    }
                } catch (e: Exception) {
                }

                // Clears a partly assembled reply frame; posted after test clicks, by message 50
                // and by message 95.
                89 ->                     //数据清空
                    charList?.clear()

                // Cancels a pending list rebuild (message 4), resets count and clears the buffer
                // now and again after 100 ms, catching fragments that arrive in between.
                95 -> {
                    handler.removeMessages(4)
                    count = 0
                    charList!!.clear()
                    handler.sendMessageDelayed(handler.obtainMessage().also { it.what = 89 }, 100)
                }

                // 96 comes from timer5 (no sample packet for two seconds) and 97 from timer2 (no
                // start reply within ten seconds of a click). While connected, both lead to a
                // fresh query through 98.
                96, 97 -> if (deviceParams != null) {
                    handler.sendEmptyMessageDelayed(98, 100)
                }

                //电压阈值的设定
                98 -> {
                    // Posted 100 ms after each new connection and by the timeouts above. Resets
                    // messageData and has message 78 stop the watchdog 300 ms later.
                    messageData = "0000"
                    handler.sendMessageDelayed(handler.obtainMessage().also { it.what = 78 }, 300)
                    // The update query; a 4203 reply of "00" leads on to 80.
                    if (deviceParams != null) SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(), "0203", "", this@StartTestDeleteFragment)
                }

                99 -> {}
            }
        }

        // Only message 7 calls it. The set starts empty, has zero fill alpha with filling off, and
        // hides per-point values.
        private fun getLineDataSet(color: Int, name: String?): ILineDataSet? {
            val lineDataSet = LineDataSet(ArrayList(), name)
            lineDataSet.color = color
            lineDataSet.fillColor = color
            lineDataSet.setDrawCircles(true)
            lineDataSet.lineWidth = 1.5f
            lineDataSet.fillAlpha = 0
            lineDataSet.setDrawValues(false)
            lineDataSet.setDrawFilled(false)
            return lineDataSet
        }
    }

    /**
     * Two-second timer started by message 5; its finish posts message 3, which the handler
     * ignores.
     */
    var timer3: CountDownTimer = object : CountDownTimer(2000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            handler.sendEmptyMessage(3)
        }
    }

    /**
     * Layout resource matching the view binding inflated below.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_start_test2
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStartTest2Binding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentStartTest2Binding.inflate(inflater, container, false)
    }

    /**
     * Order matters here. The bus observers go first, the ViewModel must exist before initData,
     * and initView builds the chart and adapter that initData and later messages use with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentdatalist = ArrayList()
        isshow = true
        flag = false

        // On each connection event all per-test state is reset. A non-null value opens
        // notifications when the screen is shown and schedules message 98. A null value means the
        // link is gone: pipei is cleared and isNotifyBleChange is reset so the next connection
        // opens notifications again.
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java).observe(
                viewLifecycleOwner
            ) { bleConnetDeviceParams ->
                // 更新界面   参数已经获得
                deviceParams = bleConnetDeviceParams
                isReceive = false
                firstEnter = true
                requestVersionFlag = true
                tempList?.clear()
                valueList?.clear()
                timer6.cancel()
                timer5?.cancel()
                if (bleConnetDeviceParams != null) {
                    if (isshow) {
                        openBleNotify(true)
                    }
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 100)
                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                }
            }

        // Values 1 to 4 all set flag; 2 and 3 also mark notifications as closed, so the next
        // openBleNotify call writes again.
        LiveDataNoLifeCyleBus.get()
            .with("connectnotify", String::class.java).observe(viewLifecycleOwner) { s ->
                if ("1" == s) {
                    flag = true
                } else if ("2" == s) {
                    flag = true
                    isNotifyBleChange = false
                } else if ("3" == s) {
                    flag = true
                    isNotifyBleChange = false
                } else if ("4" == s) {
                    flag = true
                }
            }


        // Values 2 and 4 close the loading dialog and clear clickTest; only 2 also clears flag.
        // Values 1 and 3 change nothing.
        LiveDataNoLifeCyleBus.get()
            .with("showtoast", String::class.java).observe(viewLifecycleOwner) { s ->
                if ("1" == s) {
                } else if ("2" == s) {
                    IOSLoad.cancelDialog()
                    clickTest = false
                    flag = false
                } else if ("3" == s) {
                } else if ("4" == s) {
                    IOSLoad.cancelDialog()
                    clickTest = false
                }
            }

        // Value 4 posts message 99, which does nothing, and clears flag. A 4203 reply other than
        // "00" sets flag and posts this value itself.
        LiveDataNoLifeCyleBus.get()
            .with("dialogshow", String::class.java).observe(viewLifecycleOwner) { s ->
                Log.i("data", "00000$s")
                if ("4" == s) {
                    if (flag == true) {
                        handler.sendEmptyMessage(99)
                        flag = false
                    }
                }
            }

        // Scoped to this fragment, so the ViewModel and its LiveData survive view recreation but
        // not the fragment.
        mStartTestDeleteViewModel = ViewModelProvider(this).get(
            StartTestDeleteViewModel::class.java
        )
        // timer2 is static, so a timer left by an earlier instance is stopped before being
        // replaced. Each timer's handler must be set before the timer finishes, because onFinish
        // reads that lateinit property.
        timer2?.cancel()
        timer2 = MyCounter2(10000, 1000)
        timer2?.handler = handler
        timer5 = MyCounter5(2000, 1000)
        timer5?.handler = handler
        initView(view)
        initData()
    }

    /**
     * When there are other rows, a first row with zero start time and maximum, status -1 and a
     * non-empty value string is dropped from the adapter. The flags below are then reset,
     * whichever way visibility changed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (adapter?.mDatas?.size!! > 1 &&
            adapter?.mDatas?.get(0)?.starttime?.toDouble() == 0.0 &&
            adapter?.mDatas?.get(0)?.batterymax?.toDouble() == 0.0 &&
            adapter?.mDatas?.get(0)?.startstatus?.toFloat() == -1f
        ) {
            if (adapter?.mDatas?.get(0)?.batteryvalue!!.length > 0) {
                adapter?.mDatas?.removeAt(0)
            }
        }
        adapter?.notifyDataSetChanged()
        chaXunFlag = false
        clickTest = false
        isReceive = false
        firstEnter = true
        // When hidden while connected with notifications open, notifications are marked closed,
        // isshow is cleared, count is set to 7 so timer4 stops at its next tick, and open dialogs
        // are dismissed.
        if (hidden) {
            if (deviceParams != null && isNotifyBleChange) {
                isNotifyBleChange = false
                isshow = false
                count = 7
                manager?.dismiss()
                manager2?.dismiss()
                if (dialog != null && dialog!!.isShowing) {
                    dialog?.dismiss()
                }
            }
            return
        }
        // On showing again: reopen notifications, reset count and messageData, and stop timer4 if
        // one was made.
        openBleNotify(true)
        isshow = true
        count = 0
        messageData = "0000"
        if (timer4 != null) {
            count = 7
            timer4?.cancel()
        }
    }

    //检测是否连上蓝牙
    @Throws(InterruptedException::class)
    fun CheckBleConntect(): Boolean {
        // Returns true when there is no connection, after starting the enable/permission flow and
        // the scan timer of StandTestDeleteFragment, so the caller stops. Returns false when
        // connected, first reopening notifications if they are not marked open.
        IOSLoad.cancelDialog()
        if (deviceParams == null) {
            //打开蓝牙的开关
            checkPermissions()
            StandTestDeleteFragment.flag3 = true
            // The shared timer is replaced, cancelled and restarted, and isscaning is stored as
            // true.
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 100)
            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer?.start()
            DataStoreUtils.putSyncData("isscaning", true)
            try {
                activity?.let {
                    IOSLoad.Builder(it)
                        .show()
                }
                Toast.makeText(
                    activity,
                    getString(R.string.ble_is_connect),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
            }
            return true
        }

        if (!isNotifyBleChange) {
            openBleNotify(true)
            // Blocks the calling thread for 20 ms after requesting notifications; from onTestClick
            // that is the main thread.
            Thread.sleep(20)
        }
        return false
    }

    /**
     * startRun needs chart to be found first, since it sets the chart's data through !!.
     */
    private fun initView(view: View) {
        nav_bar = view.findViewById<HiNavigationBar?>(R.id.nav_bar)
        chart = view.findViewById<LineChart?>(R.id.lineChart)
        startRun()
        recyclerView = view.findViewById<View>(R.id.charge_recycleview) as XRecyclerView
        linearmanager = LinearLayoutManager(activity)
        recyclerView?.setLayoutManager(linearmanager)
        emptyView = view.findViewById<ConstraintLayout?>(R.id.menu_item)
        adapter = StartRecyclerViewAdapter(activity, this)
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.setVisibility(View.GONE)
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        (recyclerView!!.getItemAnimator() as SimpleItemAnimator?)?.setSupportsChangeAnimations(false)
        recyclerView?.setAdapter(adapter)
        val weSwipe = WeSwipe.attach(recyclerView)
        adapter?.setWeSwipe(weSwipe)
        // The test button calls onTestClick, the same method the adapter can reach through
        // OnButtonClickListener.
        binding.btnStartTest.setOnClickListener(View.OnClickListener { onTestClick() })
    }

    /**
     * hasObservers guards against registering a second observer when initData runs again. Each
     * emission with rows replaces totalList and rebuilds the first page.
     */
    fun initData() {
        // 在 Activity 或 Fragment 中的某个地方observe LiveData
        if (!mStartTestDeleteViewModel!!.getAllStartBean()
                .hasObservers()
        ) {
            currentdatalist.clear()
            val liveData = mStartTestDeleteViewModel!!.getAllStartBean()
            liveData.observe(viewLifecycleOwner) { data ->
                if (data.size == 0) {
                    //没有数据
                    currentdatalist.clear()
                    // With no stored rows, a single unsaved placeholder row is shown. totalList is
                    // left unchanged in that case.
                    val bean = StartTestBean(
                        0,
                        1000001,
                        "",
                        0.toString(),
                        0.toString(),
                        0.toString(),
                        (-1).toString(),
                        0.toString(),
                        1.toString(),
                        0.toString()
                    )
                    currentdatalist.add(bean)
                    adapter!!.notifyDataSetChanged(currentdatalist)
                } else {
                    totalList = data
                    initshouyeData()
                }
            }
        }
        // Double tap: mHits is shifted left and the newest uptime stored at the end, so the check
        // compares with the previous tap. Taps at 5000 ms and 5600 ms give 600 ≤ 1000 and scroll
        // to the top; resetting mHits to null makes a third tap start a new pair.
        nav_bar!!.setOnClickListener(View.OnClickListener {
            if (mHits == null) {
                mHits = LongArray(2)
            }
            //把数组中所有的元素向左移动一个位置
            System.arraycopy(mHits, 1, mHits, 0, mHits!!.size - 1)
            //获得当前系统已经启动的时间
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                // 双击标题栏回到顶部
                mHits = null
                if (adapter?.mDatas?.size!! > 0) {
                    CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                }
            }
        })
        chaxunmap = HashMap<String, String>()
    }

    /**
     * totalList is empty until the database returns rows, which shows the empty view. Messages 4
     * and 6 call this.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        datalist = ArrayList<StartTestBean>()
        page = 1
        val size = totalList.size
        for (i in 0..<size) {
            datalist.add(totalList.get(i))
        }
        recyclerView?.setNoMore(false)
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage++
        }
        if (page * fenyeshu < datalist.size) {
            // The range starts at page - 1, which equals the first row index only because page was
            // just set to 1.
            for (j in page - 1..page * fenyeshu - 1) {
                currentdatalist.add(datalist.get(j))
            }
        } else {
            //关闭加载更多  全部显示出来
            for (j in page - 1..datalist.size - 1) {
                currentdatalist.add(datalist.get(j))
            }
            recyclerView?.setNoMore(true)
        }
        if (datalist.size == 0) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
        adapter!!.notifyDataSetChanged(currentdatalist)
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }

    /**
     * Builds data set 0, which message 7 fills and later swaps. It starts empty with a gradient
     * fill and drawn values; dragging is allowed but scaling is off.
     */
    private fun startRun() {
        val entries: MutableList<Entry?> = ArrayList<Entry?>()
        val set1 = LineDataSet(
            entries, activity?.getString(R.string.start_voltage)
        )
        val dataSets = ArrayList<ILineDataSet?>()
        dataSets.add(set1)
        val line_data = LineData(*dataSets.toTypedArray<ILineDataSet?>())
        line_data.setValueTextColor(Color.BLACK)
        chart!!.setData(line_data)
        set1.setColor(resources.getColor(R.color.holo_blue))
        set1.setLineWidth(1.2f)
        set1.setDrawCircles(false)
        set1.setFillDrawable(resources.getDrawable(R.drawable.line_gradient_bg_shape))
        set1.setDrawFilled(true)
        set1.setValueTextColor(Color.BLACK)
        set1.setDrawValues(true)
        chart!!.setDragEnabled(true)
        initChart()
        chart!!.setScaleEnabled(false)
        chart!!.notifyDataSetChanged()
    }

    /**
     * The left axis is fixed from 0 to 18 whatever the samples are, and labels it through
     * MyYValueFormatter. The right axis and legend are hidden, and a MyMarkerView shows the tapped
     * point.
     */
    private fun initChart() {
        chart!!.getDescription().setEnabled(false)
        //初始化X轴
        val xAxis: XAxis? = chart!!.getXAxis()
        xAxis!!.setTextColor(Color.BLACK) //字体颜色
        xAxis.setAxisMinimum(0f) //x轴的最小值
        xAxis.setAxisLineColor(resources.getColor(R.color.line_color)) //x轴颜色
        xAxis.setAxisLineWidth(1.1f) //轴线宽度
        xAxis.setDrawGridLines(false) //去掉网格线
        xAxis.setGridColor(resources.getColor(R.color.grid_line_color)) //方格线的颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) //x轴显示的位置
        xAxis.setEnabled(true) //显示x轴
        chart!!.getLegend().setEnabled(false)
        //左边的y轴
        val yAxis: YAxis? = chart!!.getAxisLeft()
        yAxis!!.setTextColor(Color.BLACK) //字体颜色
        yAxis.setDrawGridLines(true) //显示网格线
        yAxis.setGridColor(resources.getColor(R.color.grid_line_color)) //方格线的颜色
        yAxis.setAxisLineColor(resources.getColor(R.color.line_color)) //Y轴颜色
        yAxis.setAxisLineWidth(1.1f) //轴线宽度
        yAxis.setAxisMaximum(18f) //y轴的最大值
        yAxis.setAxisMinimum(0f) //y轴的最小值
        yAxis.setValueFormatter(MyYValueFormatter())
        //隐藏右边的y轴
        chart!!.getAxisRight().setEnabled(false)

        //显示点击后数据点的曲线信息
        val markerView = MyMarkerView(activity)
        markerView.setChartView(chart)
        chart!!.setMarker(markerView)
    }

    /**
     * A stored title of the form code/x/y has its leading code swapped for a battery-type label,
     * so "1/12V/600" becomes the gel label followed by "/12V/600". An unknown code yields "null"
     * before the first slash, and a title with a slash but fewer than three parts throws on
     * strings[2].
     */
    override fun onResume() {
        nar_title =
            DataStoreUtils.getSyncData(
                "select_batterytitle",
                getString(R.string.stand_select_battery)
            )
        if (nar_title!!.contains("/")) {
            val hashMap: HashMap<String?, String?> = HashMap<String?, String?>()
            hashMap.put("5", getString(R.string.quick_dianchiselect_motuoche))
            hashMap.put("0", getString(R.string.quick_dianchiselect_putong))
            hashMap.put("3", getString(R.string.quick_dianchiselect_agmpb))
            hashMap.put("2", getString(R.string.quick_dianchiselect_agmjl))
            hashMap.put("1", getString(R.string.quick_dianchiselect_gel))
            val strings = nar_title!!.split("/")
            nar_title = hashMap.get(strings[0]) + "/" + strings[1] + "/" + strings[2]
        }
        if (nav_bar != null) {
            nav_bar!!.setTitle(getString(R.string.if_start_test))
        }
        // Reopens notifications on return only while isshow is set; message 1 clears it once a
        // test starts.
        if (isshow) {
            openBleNotify(true)
        }
        super.onResume()
    }

    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(
                this
            )
        LiveDataNoLifeCyleBus.get()
            .with("connectnotify", String::class.java).removeObservers(
                this
            )
        LiveDataNoLifeCyleBus.get()
            .with("showtoast", String::class.java).removeObservers(
                this
            )
        // The static timer2 would otherwise post into this instance's handler after the fragment
        // is gone.
        timer2?.cancel()
        // The recreated screen asks for the tester's notifications again.
        isNotifyBleChange = false
        super.onDestroy()
    }


    //初始化开启notify的广播
    fun openBleNotify(flag: Boolean) {
        if (deviceParams != null && !isNotifyBleChange) {
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(),
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmNotifyUUID(), flag, this
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true when the built-in version for the device's model is newer than the stored MCU
     * version.
     */
    fun NoNetWorkUpdate(mcuName: String, deviceName: String): Boolean {
        val stored: String = DataStoreUtils.getSyncData(
            SetingFragment.MCUNAME,
            mcuName
        )
        val storedVersion: Int = Integer.parseInt(
            stored
                .trim()
                .replace(".", "")
                .substring(0, 3)
        )
        val builtInVersion: Int
        if (deviceName.uppercase(Locale.getDefault()).contains("BK100")) {
            builtInVersion = Integer.parseInt(
                "1.1.4".replace(".", "")
            )
        } else if (deviceName.uppercase(Locale.getDefault()).contains("BK200")) {
            builtInVersion = Integer.parseInt(
                "1.0.3".replace(".", "")
            )
        } else if (deviceName.uppercase(Locale.getDefault()).contains("KW700")) {
            builtInVersion = Integer.parseInt(
                "1.0.0".replace(".", "")
            )
        } else {
            builtInVersion = 100
        }
        return builtInVersion > storedVersion
    }

    /**
     * Closes the update prompt if it is showing, then the first dialog manager.
     */
    fun dismisscurrentdialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        manager?.dismiss()
    }

    /**
     * Marks notifications open, which turns later openBleNotify calls into no-ops until something
     * resets isNotifyBleChange. Also sets flag, and outside update mode posts the ignored message
     * 51.
     */
    override fun notifySuccess() {
        // 打开通知
        isNotifyBleChange = true
        flag = true
        val isupdate = DataStoreUtils.getSyncData("update1", false)
        DataStoreUtils.getSyncData("pipei", false)
        if (!isupdate && deviceParams != null) {
            handler.sendEmptyMessageDelayed(51, 10)
        }
        Log.i("data", "succcess3====")
    }

    override fun notifyFailure() {
    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {
    }

    /**
     * Works in two modes. While isReceive is set, each packet is read as raw two-byte voltage
     * samples. Otherwise packets are collected in charList until a full frame is present, which is
     * then dispatched by its command code.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        Log.i("data", "connectStr=" + HexUtil.formatHexString(data, false))
        // A reply frame ("4040", never a sample in range) ends the stream and is read as a frame.
        if (HexUtil.formatHexString(data, false).startsWith("4040")) isReceive = false
        if (isReceive) {
            // 正在接收电压数据
            try {
                // Every sample packet stops the click watchdog and restarts the two-second gap
                // timer, so two seconds without samples posts 96 and leads to a fresh query.
                timer2?.cancel()
                timer5?.cancel()
                timer5?.start()
                // A one-byte packet is half a sample: the first one waits in tempList and the next
                // completes it. If getDaduan gives 1250 for the four hex characters, the value is
                // 12.5 and "12.5|" is queued; anything above maxVoltage is dropped.
                if (HexUtil.formatHexString(data, false).length == 2) {
                    if (tempList != null && tempList!!.size == 0) {
                        tempList?.add(HexUtil.formatHexString(data, false))
                    } else {
                        val sample = tempList?.get(0) + HexUtil.formatHexString(data, false)
                        tempList?.clear()
                        if (getDaduan(sample) > maxVoltage) {
                            return
                        }
                        // Takes a BigDecimal of the float's string form, rounded half-down to two
                        // places, so a raw 1249 gives 12.49.
                        val voltage = BigDecimal((getDaduan(sample) / 100.0f).toString())
                            .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        valueList?.add("$voltage|")
                        handler.sendEmptyMessage(7)
                    }
                } else if (HexUtil.formatHexString(data, false).length == 4) {
                    tempList?.clear()
                    val sample = HexUtil.formatHexString(data, false)
                    if (getDaduan(sample) > maxVoltage) {
                        return
                    }
                    val voltage = BigDecimal((getDaduan(sample) / 100.0f).toString())
                        .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    valueList?.add("$voltage|")
                    handler.sendEmptyMessage(7)
                } else if (HexUtil.formatHexString(data, false).length == 6) {
                    if (tempList != null && tempList!!.size == 1) {
                        val first = tempList?.get(0) + HexUtil.formatHexString(data, false).substring(0, 2)
                        val second = HexUtil.formatHexString(data, false).substring(2, 6)
                        tempList?.clear()
                        if (getDaduan(first) <= maxVoltage) {
                            val voltage = BigDecimal((getDaduan(first) / 100.0f).toString())
                                .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                            valueList?.add("$voltage|")
                        }
                        if (getDaduan(second) <= maxVoltage) {
                            val voltage = BigDecimal((getDaduan(second) / 100.0f).toString())
                                .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                            valueList?.add("$voltage|")
                        }
                        if (getDaduan(first) > maxVoltage && getDaduan(second) > maxVoltage) {
                            return
                        }
                        handler.sendEmptyMessage(7)
                    } else {
                        tempList?.clear()
                    }
                } else if (HexUtil.formatHexString(data, false).length == 8) {
                    tempList?.clear()
                    val first = HexUtil.formatHexString(data, false).substring(0, 4)
                    if (getDaduan(first) > maxVoltage) {
                        return
                    }
                    val voltage = BigDecimal((getDaduan(first) / 100.0f).toString())
                        .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    valueList?.add("$voltage|")
                    val second = HexUtil.formatHexString(data, false).substring(4, 8)
                    if (getDaduan(second) > maxVoltage) {
                        return
                    }
                    val voltage1 = BigDecimal((getDaduan(second) / 100.0f).toString())
                        .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    valueList?.add("$voltage1|")
                    handler.sendEmptyMessage(7)
                } else {
                    val str = HexUtil.formatHexString(data, false)
                    val length = str.length
                    if (length % 4 == 0) {
                        if (!str.contains("2424") && !str.contains("0d0a")) {
                            val number = length / 4
                            var index = 0
                            var start = 0
                            while (index < number) {
                                val end = start + 4
                                val item = HexUtil.formatHexString(data, false).substring(start, end)
                                if (getDaduan(item) > maxVoltage) {
                                    return
                                }
                                val voltage = BigDecimal((getDaduan(item) / 100.0f).toString())
                                    .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                                valueList?.add("$voltage|")
                                // One message 7 per packet draws all of its values.
                                if (index == number - 1) {
                                    handler.sendEmptyMessage(7)
                                }
                                index++
                                start = end
                            }
                        }
                    }
                    tempList?.clear()
                }
            } catch (e: Exception) {
                // Any parse failure clears valueList, discarding every sample of the test so far.
                valueList?.clear()
            }
            return
        }
        // Frame mode: sets pipei, stops StandTestDeleteFragment's timer5 and gives it a fresh
        // 300-slot mConnectFailName array, then buffers this packet's hex.
        DataStoreUtils.putSyncData("pipei", true)
        StandTestDeleteFragment.timer5?.cancel()
        StandTestDeleteFragment.mConnectFailName = arrayOfNulls<String>(300)
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null && charList!!.size > 0) {
            val charlistString = ArrayToStringUtils.getCharlistString(charList)
            Log.i("data", "connectStr=$charlistString")
            if (charlistString.isNullOrEmpty()) {
                return
            }
            // 数据包需以0d0a结尾
            if (charlistString.length < 16 || !charlistString.endsWith("0d0a")) {
                // A frame is at least 16 hex chars long. It must end with "0d0a", or carry "0d0a"
                // followed by one more byte. Otherwise it waits for more fragments.
                if (charlistString.length < 16) {
                    return
                }
                if (!charlistString.substring(0, charlistString.length - 2).endsWith("0d0a")) {
                    return
                }
            }
            // Frame layout as read below: characters 4 to 8 hold the frame length in bytes, 8 to
            // 12 the command, and the CRC is the four characters just before the closing "0d0a".
            // Commands not listed below leave the buffer as it is, so it keeps growing until
            // something clears it.
            val command = charlistString.substring(8, 12)
            if ("4702" == command) {
                charList?.clear()
                handler.sendEmptyMessage(2)
            } else if ("4204" == command) {
                timer2?.cancel()
                IOSLoad.cancelDialog()
                charList?.clear()
                // The reply sets the sample ceiling in raw units; zero falls back to 3000, which
                // is 30.00 V after division by 100.
                maxVoltage = getDaduan(charlistString.substring(14, 18))
                if (maxVoltage == 0) {
                    maxVoltage = 3000
                }
                val type = getDaduan(charlistString.substring(22, 24))
                // The length field times two gives the frame's end in hex characters. A field of
                // 16 gives end 32, so the CRC is characters 24 to 28, the content is 0 to 24, and
                // 28 to 32 is "0d0a". maxVoltage is set before the CRC is checked.
                val end = getDaduan(charlistString.substring(4, 8)) * 2
                val crc = charlistString.substring(end - 8, end - 4)
                val content = charlistString.substring(0, end - 8)
                if (crc == HexUtil.getCrcString(content)) {
                    if (type == 1) {
                        handler.sendEmptyMessage(6)
                    } else {
                        handler.sendEmptyMessage(5)
                    }
                } else {
                    charList?.clear()
                }
            } else if ("4701" == command) {
                // A start reply starts timer6 before the CRC is checked. Only a matching CRC over
                // the first six bytes turns on receive mode and starts the gap timer.
                timer6.start()
                timer2?.cancel()
                IOSLoad.cancelDialog()
                val crc = charlistString.substring(12, 16)
                val content = charlistString.substring(0, 12)
                if (crc == HexUtil.getCrcString(content)) {
                    timer5?.start()
                    isReceive = true
                    charList?.clear()
                    handler.sendEmptyMessage(1)
                } else {
                    charList?.clear()
                }
            } else if ("4703" == command) {
                timer2?.cancel()
                charList?.clear()
                timer6.cancel()
                // A first row that matches the zero pattern with count 1 is deleted from the
                // database before the result is read.
                if (adapter?.mDatas?.size!! > 0 &&
                    adapter?.mDatas?.get(0)?.starttime?.toDouble() == 0.0 &&
                    adapter?.mDatas?.get(0)?.batterymax?.toDouble() == 0.0 &&
                    adapter?.mDatas?.get(0)?.batterymin?.toDouble() == 0.0 &&
                    adapter?.mDatas?.get(0)?.batteryinterval?.toDouble() == 0.0 &&
                    adapter?.mDatas?.get(0)?.batterycount?.toDouble() == 1.0
                ) {
                    mStartTestDeleteViewModel!!.delete(adapter?.mDatas?.get(0))
                }
                // The CRC is taken relative to the end, so this frame must end exactly with
                // "0d0a". The one-extra-byte case accepted above shifts the positions, and the
                // check then fails unless it matches by chance.
                val crc = charlistString.substring(charlistString.length - 8, charlistString.length - 4)
                val content = charlistString.substring(0, charlistString.length - 8)
                if (crc == HexUtil.getCrcString(content)) {
                    // value1 and value2 are two-byte fields divided by 100 with two decimals.
                    // value3, value5 and value6 are two-byte integers and value4 is a one-byte
                    // integer; all are stored in the row as strings.
                    val value1 = BigDecimal((getDaduan(charlistString.substring(12, 16)) / 100.0f).toString())
                        .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    val value2 = BigDecimal((getDaduan(charlistString.substring(16, 20)) / 100.0f).toString())
                        .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    val value3 = getDaduan(charlistString.substring(20, 24))
                    val value4 = getDaduan(charlistString.substring(24, 26))
                    val value5 = getDaduan(charlistString.substring(26, 30))
                    val value6 = getDaduan(charlistString.substring(30, 34))
                    val builder = StringBuilder()
                    // An empty sample list saves nothing; message 4 still leaves receive mode.
                    if (valueList!!.size == 0) {
                        handler.sendEmptyMessageDelayed(4, 300)
                        return
                    }
                    val size = valueList!!.size
                    for (i in 0..<size) {
                        builder.append(valueList!!.get(i))
                    }
                    // Dropping the last character removes the trailing "|", so queued "12.5|" and
                    // "12.48|" are stored as "12.5|12.48".
                    val values = builder.substring(0, builder.length - 1)
                    val bean = StartTestBean(
                        0,
                        1000001,
                        CommonUtils.getCurrentTimeFormat(),
                        value1.toString(),
                        value2.toString(),
                        value3.toString(),
                        value4.toString(),
                        value5.toString(),
                        value6.toString(),
                        values
                    )
                    mStartTestDeleteViewModel!!.insert(bean)
                }
                // Posted whether or not the CRC matched, so a bad result frame still leaves
                // receive mode and rebuilds the list.
                handler.sendEmptyMessageDelayed(4, 300)
            } else if ("4203" == command && charlistString.endsWith("0d0a")) {
                charList?.clear()
                // The byte after the command decides. "00" clears update mode and starts the
                // device-info query through message 80; anything else sets update mode and flag
                // and posts "4" on dialogshow.
                if (charlistString.substring(12, 14) == "00") {
                    handler.sendEmptyMessageDelayed(40, 1000)
                    DataStoreUtils.putSyncData("update1", false)
                    flag = false
                    handler.sendEmptyMessage(80)
                } else {
                    DataStoreUtils.putSyncData("update1", true)
                    flag = true
                    LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).postValue("4")
                }
            } else if ("4502" == command && charlistString.endsWith("0d0a")) {
                charList?.clear()
            }
        }
    }

    /**
     * With Bluetooth off, it stops the shared scan timer and asks the user to enable Bluetooth;
     * with Bluetooth on, it goes straight to the location permission check.
     */
    private fun checkPermissions() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            StandTestDeleteFragment.timer?.cancel()
            val bleIntent = Intent()
            bleIntent.setAction(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            try {
                startActivityForResult(bleIntent, ScanActivity.REQUEST_CODE_BLE)
            } catch (e1: ActivityNotFoundException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            openGpsPermissions()
        }
    }

    private fun openGpsPermissions() {
        // Each granted permission goes to onPermissionGranted at once. The denied ones are
        // requested together, and the answer is delivered to the activity rather than back to this
        // method.
        val permissions = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
        val permissionDeniedList = ArrayList<String>()
        for (permission in permissions) {
            val permissionCheck = ContextCompat.checkSelfPermission(activity!!, permission)
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission)
            } else {
                permissionDeniedList.add(permission)
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            val deniedPermissions =
                permissionDeniedList.toTypedArray<String>()
            ActivityCompat.requestPermissions(
                activity!!, deniedPermissions,
                ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
            )
        }
    }

    /**
     * Check whether the GPS is open
     *
     * @return Return true if the gps is open
     */
    open fun checkGPSIsOpen(): Boolean {
        // Returns false when the fragment has no activity or no location service.
        val locationManager = (if (activity != null) activity!!
            .getSystemService(Context.LOCATION_SERVICE) else null) as LocationManager?
            ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * On Android 6.0 and later with GPS off, the user is asked to open the location settings;
     * otherwise the shared scan timer is restarted. Cancelling the prompt does nothing further.
     */
    private fun onPermissionGranted(permission: String?) {
        if (Manifest.permission.ACCESS_FINE_LOCATION == permission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel,
                        DialogInterface.OnClickListener { dialog, which -> })
                    .setPositiveButton(R.string.setting,
                        DialogInterface.OnClickListener { dialog, which ->
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, ScanActivity.REQUEST_CODE_OPEN_GPS)
                        })

                    .setCancelable(false)
                    .show()
            } else {
                StandTestDeleteFragment.timer?.cancel()
                StandTestDeleteFragment.timer?.start()
            }
        }
    }

    /**
     * Ignored while samples are being received. Buffers are cleared before the connection check
     * and zero-valued rows are removed. messageData is set to 0204 before the write, and timer2 is
     * started as a ten-second watchdog that posts 97 unless a 4701 reply cancels it first.
     */
    override fun onTestClick() {
        DataStoreUtils.getSyncData("tongyi", true)
        try {
            if (isReceive == true) {
                //数据还在接收中，不接来自新的请求
                return
            }
            clickTest = true
            firstEnter = true
            tempList?.clear()
            valueList?.clear()
            if (CheckBleConntect() == true) {
                return
            }
            // Same zero-row removal as in onHiddenChanged, applied to the adapter's list only, not
            // to the database.
            if (adapter?.mDatas?.size!! > 1 &&
                adapter?.mDatas?.get(0)?.starttime?.toDouble() == 0.0 &&
                adapter?.mDatas?.get(0)?.batterymax?.toDouble() == 0.0 &&
                adapter?.mDatas?.get(0)?.startstatus?.toFloat() == -1f
            ) {
                if (adapter?.mDatas?.get(0)?.batteryvalue!!.length > 0) {
                    if (adapter?.mDatas != null) {
                        adapter?.mDatas?.removeAt(0)
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
            // A first row with status -2 and zero start time and interval is deleted from the
            // database instead.
            if (adapter?.mDatas?.size!! > 0 &&
                adapter?.mDatas?.get(0)?.starttime?.toDouble() == 0.0 &&
                adapter?.mDatas?.get(0)?.startstatus?.toFloat() == -2f &&
                adapter?.mDatas?.get(0)?.batteryinterval?.toDouble() == 0.0
            ) {
                mStartTestDeleteViewModel!!.delete(adapter?.mDatas?.get(0))
            }
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
            change = false
            val isupdate = DataStoreUtils.getSyncData("update1", false)
            if (!isupdate) {
                handler.sendEmptyMessageDelayed(51, 10)
            }
            messageData = "0204"
            if (dialog != null) {
                dialog!!.dismiss()
            }
            charList?.clear()
            timer2?.start()
            timer2?.handler = handler
            if (deviceParams != null) {
                try {
                    activity?.let {
                        IOSLoad.Builder(it)
                            .show()
                    }
                } catch (e: Exception) {
                }

                // Right after a connection (chaXunFlag set), the buffer is cleared 800 ms later,
                // otherwise 100 ms later. The flag is then cleared, so later clicks use 100 ms.
                if (chaXunFlag) {
                    val main = handler.obtainMessage()
                    main.what = 89
                    handler.sendMessageDelayed(main, 800)
                } else {
                    val main = handler.obtainMessage()
                    main.what = 89
                    handler.sendMessageDelayed(main, 100)
                }
                chaXunFlag = false
                SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(), messageData, "", this)
            }
            // clickTest is cleared again here, before any reply arrives; the showtoast observer
            // also clears it.
            clickTest = false
        } catch (e: Exception) {
        }
    }

    override fun onTestClickWave(t: View?) {
    }

    /**
     * Captures the tapped row's view and passes it through ARouter to the share screen as PNG
     * bytes, together with the title bar text and the row's bean. The quality argument has no
     * effect for PNG.
     */
    override fun onShareClick(view: View?, t: StartTestBean?) {
        if (recyclerView == null) {
            return
        }
        val activity = activity
        if (activity == null) {
            return
        }
        ScreenShotTools.getInstance()
            .takeCapture(activity, view!!, object : IScreenShotCallBack {
                override fun onResult(screenBitmap: ScreenBitmap?) {
                    if (screenBitmap == null) {
                        return
                    }

                    val output = ByteArrayOutputStream()
                    screenBitmap.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, output)


                    ARouter.getInstance()
                        .build("/telbenex/share")
                        .withByteArray("sharebitmap", output.toByteArray())
                        .withString("navtitile", nav_bar?.getTitle()?.getText().toString())
                        .withSerializable("starttestbean", t)
                        .navigation()
                }
            })
    }


    /**
     * Setting count to 7 stops timer4 at its next tick before the row is deleted through the
     * ViewModel.
     */
    override fun OnDelete(t: StartTestBean) {
        if (timer4 != null) {
            count = 7
        }
        mStartTestDeleteViewModel!!.delete(t)
    }

    /**
     * Each call appends the next page after 100 ms. With 23 rows: for page 2, 20 < 23, so rows 10
     * to 19 are added; for page 3, 30 is not below 23, so rows 20 to 22 are added and load-more
     * ends.
     */
    override fun onLoadMore() {
        if (page > totolpage) {
            recyclerView?.setNoMore(true)
            return
        }
        Handler().postDelayed(Runnable {
            page++
            if (page * fenyeshu < datalist.size) {
                for (j in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                    currentdatalist.add(datalist.get(j))
                }
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
            } else {
                for (j in (page - 1) * fenyeshu..datalist.size - 1) {
                    currentdatalist.add(datalist.get(j))
                }
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
                recyclerView?.setNoMore(true)
            }
        }, 100)
    }

    override fun onRefresh() {
    }

    // 把十六进制字符串按字节序转换成整数
    fun getDaduan(s1: String): Int {
        return Integer.parseInt(
            java.lang.Long.toHexString(
                DaXiaoDuanConvertUtils.getLong(DaXiaoDuanConvertUtils.string2Bytes(s1), true)
            ), 16
        )
    }

    /**
     * Y-axis labels show the absolute value with one decimal and a V suffix, so 12 shows as
     * "12.0V" and -5 as "5.0V".
     */
    class MyYValueFormatter : ValueFormatter() {
        private val mFormat: DecimalFormat?

        init {
            // format values to 1 decimal digit
            mFormat = DecimalFormat("###,###,###,##0.0")
        }

        override fun getFormattedValue(value: Float): String {
            return mFormat!!.format(abs(value).toDouble()) + "V"
        }
    }

    /**
     * Ten-second watchdog started by onTestClick; if nothing cancels it, it posts 97 after a
     * further 100 ms. handler must be assigned before it finishes.
     */
    class MyCounter2 : CountDownTimer {
        lateinit var handler: Handler

        /**
         * @param millisInFuture    The number of millis in the future from the call
         * to [.start] until the countdown is done and [.onFinish]
         * is called.
         * @param countDownInterval The interval along the way to receive
         * [.onTick] callbacks.
         */
        constructor(millisInFuture: Long, countDownInterval: Long) : super(
            millisInFuture,
            countDownInterval
        )

        override fun onTick(arg0: Long) {
        }

        override fun onFinish() {
            handler.sendEmptyMessageDelayed(97, 100)
        }
    }

    /**
     * Two-second gap timer restarted by every sample packet; when it runs out it posts 96 after
     * 100 ms.
     */
    class MyCounter5 : CountDownTimer {
        lateinit var handler: Handler

        /**
         * @param millisInFuture    The number of millis in the future from the call
         * to [.start] until the countdown is done and [.onFinish]
         * is called.
         * @param countDownInterval The interval along the way to receive
         * [.onTick] callbacks.
         */
        constructor(millisInFuture: Long, countDownInterval: Long) : super(
            millisInFuture,
            countDownInterval
        )

        override fun onTick(arg0: Long) {
        }

        override fun onFinish() {
            handler.sendEmptyMessageDelayed(96, 100)
        }
    }

    /**
     * Static state shared by every instance and by other classes. It outlives the fragment, so the
     * connection, visibility and test-start paths reset it.
     */
    companion object {
        /**
         * Whether notifications may be reopened on resume or on a new connection; set when the
         * view is created or shown, cleared by message 1 and on hide.
         */
        var isshow: Boolean = false

        var timer2: MyCounter2? = null

        /**
         * Command code that onTestClick writes (0204); message 5 replaces it with the device
         * name's last two characters, which message 50 then reads.
         */
        var messageData: String = "0000"

        /**
         * True once notifySuccess runs, which turns openBleNotify into a no-op. Cleared on
         * disconnect, on connectnotify 2 or 3, on hide and in onDestroy.
         */
        var isNotifyBleChange: Boolean = false

        //连接断开
        var timer5: MyCounter5? = null

        var clickTest: Boolean = false

        /**
         * Switches onCharacteristicChanged to sample parsing. Set by a valid 4701 reply; cleared
         * by a packet starting with "4040", by messages 4, 6 and 80, on visibility changes and on
         * new connections.
         */
        var isReceive: Boolean = false

        /**
         * Makes the next message 7 replace data set 0 with an empty set before plotting.
         */
        var firstEnter: Boolean = false

        /**
         * Set on connection and cleared by the next test click; while set, the click clears the
         * buffer after 800 ms instead of 100 ms.
         */
        var chaXunFlag: Boolean = false

        /**
         * Set by notifySuccess, by connectnotify and by a 4203 reply other than "00"; consumed by
         * the dialogshow observer.
         */
        var flag: Boolean = false

        /**
         * Limits the firmware check to once per connection, as handled in message 81.
         */
        var requestVersionFlag: Boolean = true

        /**
         * Raw sample ceiling: values above it are dropped, and 3000 corresponds to 30.00 V. Each
         * 4204 reply sets it anew.
         */
        var maxVoltage: Int = 3000
    }
}
