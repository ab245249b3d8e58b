/*
 * Runs a waveform voltage test against a connected Bluetooth tester and keeps a paged history of
 * saved runs. Events on a shared bus deliver the connection parameters and status codes, which set
 * the companion flags and open the notify channel. The start button then writes a start command
 * and posts a delayed message to the fragment's handler. Notifications arrive in
 * onCharacteristicChanged, which reassembles command replies in charList and, once the start reply
 * sets isReceive, decodes raw packets into voltage samples in valueList. Stopping joins those
 * samples into one string and saves it as a StartTestBean through the view model, whose LiveData
 * feeds a list shown ten rows per page.
 */
package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.app.Activity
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
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.adapter.WaveRecyclerViewAdapter
import com.telbenex.batterytool3.bean.StartTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentWaveTest2Binding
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
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Serves as the notify and write callback for SendDataUtils, the load-more listener of the history
 * list and the row button listener of WaveRecyclerViewAdapter.
 */
class WaveformTestDeleteFragment : HiBaseFragment<FragmentWaveTest2Binding>(), WriteandNotifyCallBack,
    XRecyclerView.LoadingListener, OnButtonClickListener<StartTestBean> {
    /**
     * Set only by the bleconnetseivce event. Null means no tester is connected, and then
     * CheckBleConntect starts the scan and permission flow instead of a test.
     */
    var deviceParams: BleConnetDeviceParams? = null
    /**
     * When true, initshouyeData scrolls back to the top after rebuilding the first page, then
     * clears it again.
     */
    var isrefresh: Boolean = false
    /**
     * Rows handed to the adapter: the pages loaded so far, or a single placeholder row when the
     * stored list is empty.
     */
    private lateinit var currentdatalist: ArrayList<StartTestBean>
    /**
     * Copy of totalList that the paging code slices from in steps of fenyeshu.
     */
    private var datalist = ArrayList<StartTestBean>()
    var linearmanager: LinearLayoutManager? = null
    var chaxunmap: HashMap<String, String>? = null
    /**
     * Latest non-empty list from allWaveBean. It must be set before initshouyeData runs, and the
     * only caller in this class sets it first.
     */
    lateinit var totalList: List<StartTestBean>

    private var mStartTestDeleteViewModel: StartTestDeleteViewModel? = null
    var manager: GlobalDialogManager? = GlobalDialogManager.getInstance()
    var manager2: GlobalDialogManager2? = GlobalDialogManager2.getInstance()

    /**
     * These flags are static, so they are shared by every instance and keep their values when the
     * fragment is recreated. The bus observers, onHiddenChanged and onTestClick reset them.
     */
    companion object {
        var messageData: String = "0000"
        var requestVersionFlag = true
        // False while replies to commands are expected. A 4501 reply with result "00" sets it to
        // true, and from then on onCharacteristicChanged decodes packets as samples instead of
        // frames.
        var isReceive: Boolean = false
        // Start/stop toggle state for the button in the fragment layout.
        var isClick: Boolean = false
        var clickTest: Boolean = false
        // Waits for the start reply. A 4501 or 4204 reply cancels it, and if it runs out it posts
        // message 97.
        var timer2: MyCounter2? = null
        var firstEnter: Boolean = false
        var isshow: Boolean = false

        // Becomes true once notifySuccess has run. openBleNotify does nothing while it is set, so
        // it must be cleared before the notify channel can be requested again.
        var isNotifyBleChange: Boolean = false

        // Set by connection events and by notifySuccess. The dialogshow observer sends message 99
        // only while it is true and then clears it, so each time it is set yields at most one
        // message.
        var flag: Boolean = false
        // True right after a new device arrives. It makes onTestClick wait 2000 ms instead of 100
        // ms before posting message 69, and onTestClick clears it afterwards.
        var chaXunFlag: Boolean = false
        // Upper bound for raw sample values; larger ones are dropped. A 4204 reply sets it, with
        // 3000 used when that field is zero.
        var maxVoltage = 3000
    }

    /**
     * Paging state: page is the last loaded page counting from 1, totolpage is the page count
     * rounded up, and fenyeshu is the number of rows per page.
     */
    var page = 1
    var totolpage = 1
    var fenyeshu = 10

    /**
     * Set to 7 whenever timer4 is stopped or the fragment is hidden, and back to 0 when the
     * fragment is shown.
     */
    var count: Int = 0

    /**
     * Every test step is signalled to this handler by message number;
     * WaveformTestDeleteFragmentHandler acts on those numbers.
     */
    private val handler: Handler = WaveformTestDeleteFragmentHandler(this)
    var timer4: Timer? = null

    var dialog: ChargeDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun getLayoutId() = R.layout.fragment_wave_test2

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWaveTest2Binding {
        return FragmentWaveTest2Binding.inflate(inflater, container, false)
    }

    /**
     * Registers the bus observers, gets the view model and replaces the start-reply timer before
     * building the views and loading the history.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentdatalist = ArrayList<StartTestBean>()
        isshow = true
        flag = false
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(viewLifecycleOwner) {
                // A non-null device restarts the session: it sends message 11, forgets any pending
                // reply and samples, opens notifications if the fragment is visible, and sets
                // chaXunFlag so the next start waits longer before message 98 follows. A null
                // value stores pipei as false and sends message 5.
                Log.i("data", "isClick=" + isClick)
                deviceParams = it
                if (deviceParams != null) {
                    handler?.sendEmptyMessage(11)
                }
                requestVersionFlag = true
                isReceive = false
                isClick = false
                firstEnter = true
                charList?.clear();
                valueList?.clear()
                tempList?.clear()
                if (deviceParams != null) {
                    if (isshow) {
                        Log.i("data", "startTestDelete")
                        openBleNotify(true)
                    }
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 200)
                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    handler.sendEmptyMessage(5)
                    isNotifyBleChange = false;
                }
            }

        LiveDataNoLifeCyleBus.get()
            .with("connectnotify", String::class.java)
            .observe(viewLifecycleOwner) {
                // Codes 1 to 4 all set flag. Codes 2 and 3 also mark the notify channel as closed,
                // so that openBleNotify will request it again.
                if ("1".equals(it)) {
                    flag = true
                } else if ("2".equals(it)) {
                    isNotifyBleChange = false
                    flag = true
                } else if ("3".equals(it)) {
                    isNotifyBleChange = false
                    flag = true
                } else if ("4".equals(it)) {
                    flag = true
                }
            }

        LiveDataNoLifeCyleBus.get()
            .with("showtoast", String::class.java)
            .observe(viewLifecycleOwner) {
                // Codes 2 and 4 close the loading dialog and clear clickTest, and only code 2 also
                // clears flag. Codes 1 and 3 change nothing.
                if ("1".equals(it)) {
                } else if ("2".equals(it)) {
                    IOSLoad.cancelDialog();
                    clickTest = false;
                    flag = false
                } else if ("3".equals(it)) {
                } else if ("4".equals(it)) {
                    IOSLoad.cancelDialog();
                    clickTest = false;
                }
            }

        LiveDataNoLifeCyleBus.get()
            .with("dialogshow", String::class.java)
            .observe(viewLifecycleOwner) {
                Log.i("data", "00000" + it)
                // A 4203 reply with a non-"00" result posts "4" here, and message 99 goes out once
                // for each time flag was set.
                if ("4".equals(it)) {
                    if (flag) {
                        handler.sendEmptyMessage(99)
                        flag = false
                    }
                }
            }

        mStartTestDeleteViewModel =
            ViewModelProvider(this)[StartTestDeleteViewModel::class.java]

        //识别延时
        timer2?.cancel()
        // timer2 is static, so a timer left over from an earlier view is cancelled before the new
        // one replaces it. The new timer is not started here; only onTestClick starts it.
        timer2 = MyCounter2(10000, 1000)
        initView(view)
        initData()
    }

    /**
     * Any change of visibility stops a running test, saving its samples if there are any, and
     * resets the start flags and the adapter's click state. Hiding also closes the dialogs and
     * marks notifications as closed. Showing requests notifications again and resets messageData.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        chaXunFlag = false
        onStopClick()
        handler.sendEmptyMessage(5)
        clickTest = false
        isClick = false
        isReceive = false
        firstEnter = true
        WaveRecyclerViewAdapter.isClick = false
        adapter?.notifyDataSetChanged()
        if (hidden) {
            isNotifyBleChange = false
            isshow = false
            count = 7
            manager?.dismiss()
            manager2?.dismiss()
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog?.dismiss()
                }
            }
            return
        }
        openBleNotify(true)
        isshow = true
        count = 0
        messageData = "0000"
        // A running timer4 is cancelled with count set to 7, as every other place that stops
        // timer4 does.
        if (timer4 != null) {
            count = 7
            timer4?.cancel()
        }
    }

    private var adapter: WaveRecyclerViewAdapter? = null
    /**
     * apply runs set on the thread that constructs the fragment, so only that thread reads "Init"
     * and other threads get null.
     */
    val threadLocal: ThreadLocal<String> = ThreadLocal<String>().apply { set("Init") }

    private var recyclerView: XRecyclerView? = null
    private var emptyView: ConstraintLayout? = null
    var nav_bar: HiNavigationBar? = null
    var nar_title: String? = null
    var chart: LineChart? = null
    /**
     * Hex text of each notification, appended in arrival order so that a reply split across
     * packets can be joined. It is cleared once a reply is handled.
     */
    var charList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    /**
     * Decoded samples in volts, each followed by "|", joined into one string when a run is saved.
     */
    var valueList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    /**
     * Holds at most one pending single-byte packet until the next packet completes the sample.
     */
    var tempList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()

    /**
     * startRun must come after the chart is found, because it dereferences chart with !!.
     */
    private fun initView(view: View) {
        nav_bar = view.findViewById(R.id.nav_bar)
        chart = view.findViewById<View>(R.id.lineChart) as LineChart
        startRun()
        recyclerView = view.findViewById<View>(R.id.charge_recycleview) as XRecyclerView
        linearmanager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = linearmanager
        emptyView = view.findViewById(R.id.menu_item)
        adapter = WaveRecyclerViewAdapter(activity, this)
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.visibility = View.GONE
        //设置下拉刷新和上拉加载监听
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        // Turning off change animations stops rows that are updated in place from being
        // cross-faded.
        val animator = recyclerView!!.itemAnimator
        if (animator != null) {
            (animator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
        }

        recyclerView?.adapter = adapter
        val weSwipe = WeSwipe.attach(recyclerView!!)
        adapter?.setWeSwipe(weSwipe)

        // When CheckBleConntect returns true (no device), the listener returns before the toggle,
        // so isClick stays false and the next click tries to start again.
        binding.btnStartTest.setOnClickListener { v ->

            if (!isClick) {
                if (CheckBleConntect()) return@setOnClickListener
                onTestClick()
            } else {
                isReceive=false
                onStopClick()
            }
            isClick = !isClick
        }
    }

    /**
     * The hasObservers check stops a second call on the same view model from adding a second
     * observer.
     */
    fun initData() {
        if (!mStartTestDeleteViewModel!!.allWaveBean.hasObservers()) {
            currentdatalist.clear()
            mStartTestDeleteViewModel!!.allWaveBean.observe(
                viewLifecycleOwner
            ) {
                // An empty table still shows one row: a placeholder bean with "-2" and "0.0" among
                // its fields.
                if (it.isEmpty()) {
                    currentdatalist.clear()
                    val startTestBean = StartTestBean(
                        0,
                        1000002,
                        "",
                        0.toString(),
                        0.toString(),
                        0.toString(),
                        "-2",
                        0.toString(),
                        0.toString(),
                        "0.0"
                    )
                    currentdatalist.add(startTestBean)
                    adapter!!.notifyDataSetChanged(currentdatalist)
                } else {
                    totalList = it
                    initshouyeData();
                }
            }
        }

        if (emptyView != null) {
            emptyView!!.visibility = View.GONE
        }
        if (recyclerView != null) {
            recyclerView!!.visibility = View.VISIBLE
        }
        adapter!!.notifyDataSetChanged(currentdatalist)
        recyclerView?.setPullRefreshEnabled(false)
        // mHits keeps the times of the last two clicks. When the second comes within 1000 ms of
        // the first, for example clicks at 5000 and 5800 ms, the list scrolls to the top and mHits
        // is reset, so a third click starts a new pair.
        nav_bar!!.run {
            setOnClickListener {
                if (mHits == null) {
                    mHits = LongArray(2)
                }
                //每次点击时，数组向前移动一位
                System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
                //为数组最后一位赋值
                mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
                if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                    mHits = null
                    //回到顶部
                    if (adapter?.mDatas?.size!! > 0) {
                        CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                    }
                }
            }
        }
        chaxunmap = HashMap()
    }

    /**
     * Rebuilds paging from scratch: copies totalList, resets to page 1 and fills the first page.
     * With 23 rows and fenyeshu 10, totolpage is 2 + 1 = 3 and rows 0..9 are shown. With 8 rows,
     * 10 < 8 fails, so rows 0..7 are shown and no-more is set at once.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        datalist = ArrayList<StartTestBean>()
        page = 1
        for (i in 0 until totalList.size) {
            datalist.add(totalList[i])
        }
        recyclerView?.setNoMore(false)
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage = totolpage + 1
        }

        if (page * fenyeshu < datalist.size) {
            for (i in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                currentdatalist.add(datalist[i])
            }
        } else {
            for (i in (page - 1) * fenyeshu..datalist.size - 1) {
                currentdatalist.add(datalist[i])
            }
            recyclerView?.setNoMore(true)
        }



        if (datalist.size == 0) {
            if (emptyView != null) {
                emptyView!!.visibility = View.VISIBLE
            }
            if (recyclerView != null) {
                recyclerView!!.visibility = View.GONE
            }
        } else {
            if (emptyView != null) {
                emptyView!!.visibility = View.GONE
            }
            if (recyclerView != null) {
                recyclerView!!.visibility = View.VISIBLE
            }
        }

        adapter!!.notifyDataSetChanged(currentdatalist)
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false

    }

    var mHits: LongArray? = null


    /**
     * Gives the chart one empty data set labelled with the start_voltage string, drawn as a filled
     * line without circles and with value labels on.
     */
    private fun startRun() {
        val set = LineDataSet(ArrayList<Entry>(), getActivity()?.getString(R.string.start_voltage))
        val data = LineData(set);
        data.setValueTextColor(Color.BLACK)
        chart!!.data = data
        set.color = resources.getColor(R.color.holo_blue)
        set.lineWidth = 1.2f
        set.setDrawCircles(false)
        set.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)
        set.setDrawFilled(true)
        set.valueTextColor = Color.BLACK
        set.setDrawValues(true)
        chart!!.setDragEnabled(true)
        initChart()
        chart!!.setScaleEnabled(false)
        chart!!.notifyDataSetChanged()
    }

    /**
     * A stored title of the form "code/a/b" gets its first part replaced by a battery-type name,
     * so "1/x/y" becomes the gel string plus "/x/y". A code other than 0, 1, 2, 3 or 5 turns into
     * the text "null". The title needs at least three parts. The nav bar itself always shows
     * nav_wave_test.
     */
    override fun onResume() {
        val title = DataStoreUtils.getSyncData(
            "select_batterytitle",
            getString(R.string.stand_select_battery)
        )
        if (title.contains("/")) {
            val map = HashMap<String, String>()
            map["5"] = getString(R.string.quick_dianchiselect_motuoche)
            map["0"] = getString(R.string.quick_dianchiselect_putong)
            map["3"] = getString(R.string.quick_dianchiselect_agmpb)
            map["2"] = getString(R.string.quick_dianchiselect_agmjl)
            map["1"] = getString(R.string.quick_dianchiselect_gel)

           val parts = title.split("/")
            val batteryType: String? = map[parts[0]]
            nar_title = batteryType + "/" + parts[1] + "/" + parts[2]
        } else {
            nar_title = title
        }
        nav_bar?.setTitle(getString(R.string.nav_wave_test))
        // Requesting notifications again on resume does nothing while the channel is already
        // marked open.
        if (isshow) {
            openBleNotify(true)
        }
        super.onResume()
    }

    /**
     * Ticks do nothing, and when the timer finishes it posts message 97 after 500 ms. handler is
     * lateinit; onTestClick, the only place that starts this timer, assigns it right after start.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            handler.sendEmptyMessageDelayed(97, 500)
        }

        lateinit var handler: Handler
    }


    /**
     * The left axis is fixed to the range 0..18 and labelled by MyYValueFormatter. The right axis
     * is turned off, and touches show MyMarkerView.
     */
    private fun initChart() {
        chart!!.description.isEnabled = false

        val x = chart!!.getXAxis()
        x.setTextColor(Color.BLACK)
        x.setAxisMinimum(0f)
        x.setAxisLineColor(resources.getColor(R.color.line_color))
        x.setAxisLineWidth(1.1f)
        x.setDrawGridLines(false)
        x.setGridColor(resources.getColor(R.color.grid_line_color))
        x.setPosition(XAxis.XAxisPosition.BOTTOM)
        chart!!.getXAxis().setEnabled(true)

        val y = chart!!.getAxisLeft()
        y.setTextColor(Color.BLACK)
        y.setDrawGridLines(true)
        y.setGridColor(resources.getColor(R.color.grid_line_color))
        y.setAxisLineColor(resources.getColor(R.color.line_color))
        y.setAxisLineWidth(1.1f)
        y.setAxisMaximum(18f) // 此处设置y坐标的最大坐标
        y.setAxisMinimum(0f)
        y.setValueFormatter(MyYValueFormatter())
        chart!!.axisRight.setEnabled(false)

        var myMarkerView: MyMarkerView = MyMarkerView(activity)
        myMarkerView.setChartView(chart)
        chart!!.setMarker(myMarkerView)
    }

    /**
     * Formats axis values as absolute values with one decimal and a "V" suffix, so -12.34 gives
     * "12.3V".
     */
    class MyYValueFormatter :
        ValueFormatter() {
        private val mFormat = DecimalFormat("###,###,###,##0.0");  // use one decimal

        override fun getFormattedValue(value: Float): String {
            return mFormat.format(Math.abs(value).toDouble()) + "V"
        }
    }

    /**
     * Cancelling the shared timer2 here stops its finish from posting to this fragment's handler
     * after the fragment is gone.
     */
    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .removeObservers(this);
        LiveDataNoLifeCyleBus.get()
            .with("connectnotify", String::class.java)
            .removeObservers(this);
        LiveDataNoLifeCyleBus.get()
            .with("showtoast", String::class.java)
            .removeObservers(this);
        timer2?.cancel()
        // The recreated screen asks for the tester's notifications again.
        isNotifyBleChange = false
        super.onDestroy()
    }

    /**
     * Asks SendDataUtils to switch notifications, with this fragment as the callback. It is
     * skipped when there is no device or while isNotifyBleChange is set.
     */
    fun openBleNotify(flag: Boolean) {
        if (deviceParams != null && !isNotifyBleChange)
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(),
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(), flag, this
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Saves a run only if samples were collected. First, if the top adapter row has starttime 0,
     * startstatus -2 and batteryinterval 0, that row is deleted. The samples are then joined in
     * order, for example "12.5|12.48|", and inserted as a new record stamped with the current
     * time. With a device, the lists are cleared and message 11 is sent whether or not anything
     * was saved; timer2 is cancelled even without one.
     */
    fun onStopClick() {
        if (deviceParams != null) {
            if (valueList != null && valueList!!.size > 0) {
                if (adapter?.mDatas?.size!! > 0) {
                    val start_time: Double? = adapter?.mDatas?.get(0)?.starttime?.toDouble()
                    if (start_time == 0.0) {
                        val startStatus: Float? = adapter?.mDatas?.get(0)?.startstatus?.toFloat()
                        if (startStatus == -2f) {
                            val time: Double? = adapter?.mDatas?.get(0)?.batteryinterval?.toDouble()
                            if (time == 0.0) {
                                mStartTestDeleteViewModel!!.delete(adapter?.mDatas?.get(0))
                            }
                        }
                    }
                }
                val sbStart = StringBuilder()
                for (it in 0 until valueList!!.size) {
                    sbStart.append(valueList!!.get(it))
                }

                val startbean = StartTestBean(
                    0,
                    1000002,
                    CommonUtils.getCurrentTimeFormat(),
                    0.toString(),
                    0.toString(),
                    0.toString(),
                    0.toString(),
                    0.toString(),
                    1.toString(),
                    sbStart.toString()

                )
                mStartTestDeleteViewModel!!.insert(startbean)
            }

            Thread.sleep(50)

            charList?.clear()
            handler.sendEmptyMessage(11)
            valueList?.clear()
            timer3.cancel()
        }
        timer2?.cancel()
    }

    /**
     * Returns true when the caller must not start a test. Without a device it starts the Bluetooth
     * and permission flow, restarts StandTestDeleteFragment's 500 ms timer, stores isscaning, and
     * shows the loading dialog and a toast. With a device it only requests notifications if they
     * are not yet open, pausing 20 ms, and returns false.
     */
    fun CheckBleConntect(): Boolean {
        DataStoreUtils.getSyncData("tongyi", true)
        clickTest = true
        IOSLoad.cancelDialog()
        if (deviceParams == null) {
            checkPermissions()
            StandTestDeleteFragment.flag3 = true
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 100)
            StandTestDeleteFragment.timer?.cancel();
            StandTestDeleteFragment.timer?.start()
            DataStoreUtils.putSyncData("isscaning", true)
            try {
                if (activity != null) {
                    IOSLoad.Builder(activity as Activity).show()
                }
                Toast.makeText(activity, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT).show()
            }catch (e:Exception){}
            return true
        } else {
            if (!isNotifyBleChange) {
                openBleNotify(true);
                Thread.sleep(20);
            }
            return false
        }
    }

    /**
     * Five-minute countdown (300000 ms) whose finish sends message 70; onStopClick cancels it.
     */
    var timer3: CountDownTimer = object : CountDownTimer(300000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            handler.sendEmptyMessage(70)
        }
    }


    /**
     * Starts a run. It stops timer4 and clears the buffers, then sends the "0100" write unless
     * update1 is stored true or there is no device. It starts timer2 and wires its handler,
     * deletes a leftover placeholder top row, and posts message 69 carrying part of the encoded
     * accuracy value.
     */
    override fun onTestClick() {
        timer4?.run {
            count = 7
            cancel()
        }

        change = false
        valueList.clear()
        charList.clear()
        if (!DataStoreUtils.getSyncData("update1", false) &&
            deviceParams != null
        )
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0100",
                "", this
            )

        timer2?.start()
        timer2?.handler = handler
        charList!!.clear()
        // accuracy 20 is turned into bytes in little-endian order and formatted as hex, and
        // resultStr keeps the first four characters of that text.
        val accuracy = 20
        val endianType: ByteOrder = ByteOrder.LITTLE_ENDIAN
        var temp = HexUtil.formatHexString(HexUtil.int2Bytes(accuracy, endianType))

        //清除下历史记录
        if (adapter?.mDatas?.size!! > 0) {
            val start_time: Double? = adapter?.mDatas?.get(0)?.starttime?.toDouble()
            if (start_time == 0.0) {
                val startStatus: Float? = adapter?.mDatas?.get(0)?.startstatus?.toFloat()
                if (startStatus == -2f) {
                    val time: Double? = adapter?.mDatas?.get(0)?.batteryinterval?.toDouble()
                    if (time == 0.0) {
                        mStartTestDeleteViewModel!!.delete(adapter?.mDatas?.get(0))
                    }
                }
            }
        }

        val resultStr = temp.substring(0, 4)
        charList!!.clear()
        valueList.clear()

        // After a fresh connection the message waits 2000 ms, otherwise 100 ms. chaXunFlag is then
        // cleared, so only the first start after connecting waits longer.
        if (chaXunFlag) {
            val message = handler.obtainMessage()
            message?.what = 69
            message?.obj = resultStr
            handler!!.sendMessageDelayed(message, 2000)
        } else {
            val message = handler.obtainMessage()
            message?.what = 69
            message?.obj = resultStr
            handler!!.sendMessageDelayed(message, 100)
        }
        chaXunFlag = false
        clickTest = false
    }

    var change: Boolean = false


    /**
     * With Bluetooth off it stops the scan timer and asks the user to turn Bluetooth on. The
     * location check runs only when Bluetooth is already on.
     */
    private fun checkPermissions() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (!adapter.isEnabled) {
            StandTestDeleteFragment.timer?.cancel()
            val intent = Intent()
            intent.action = BluetoothAdapter.ACTION_REQUEST_ENABLE
            try {
                startActivityForResult(intent, ScanActivity.REQUEST_CODE_BLE)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return
        }

        openGpsPermissions()
    }

    /**
     * 权限申请
     */
    private fun openGpsPermissions() {
        // Permissions already granted go straight to onPermissionGranted, and the rest are
        // requested together under ScanActivity's location request code. Any exception here is
        // swallowed.
        try {
            val permissions: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

            val needRequest: MutableList<String> = ArrayList()
            for (perm in permissions) {
                if (ContextCompat.checkSelfPermission(activity!!, perm) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    onPermissionGranted(perm)
                } else {
                    needRequest.add(perm)
                }
            }
            if (!needRequest.isEmpty()) {
                ActivityCompat.requestPermissions(
                    activity!!, needRequest.toTypedArray(),
                    ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
                )
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Reports whether the GPS provider is on, and returns false when the location service can't be
     * obtained.
     */
    fun checkGPSIsOpen(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager == null) {
            return false
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * On API 23 and above with GPS off, it shows a dialog that can't be cancelled and can open the
     * location settings. Otherwise it restarts StandTestDeleteFragment.timer.
     */
    private fun onPermissionGranted(permission: String) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel,
                        DialogInterface.OnClickListener { dialog, which -> })
                    .setPositiveButton(R.string.setting) { dialog, which ->
                        startActivityForResult(
                            Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            ), ScanActivity.REQUEST_CODE_OPEN_GPS
                        )
                    }

                    .setCancelable(false)
                    .show()
            } else {
                StandTestDeleteFragment.timer?.cancel()
                StandTestDeleteFragment.timer?.start()
            }
            else -> {}
        }
    }

    /**
     * Captures the given row view, encodes it as PNG at quality 100 and routes to the share screen
     * with the bytes, the nav bar title text and the bean. Nothing happens without a recycler view
     * or an activity, or when the capture result is null.
     */
    override fun onShareClick(v: View?, t: StartTestBean?) {
        if (recyclerView != null && activity != null) {
            ScreenShotTools.getInstance().takeCapture(activity as Context, v!!, object : IScreenShotCallBack {
                override fun onResult(screenBitmap: ScreenBitmap?) {
                    if (screenBitmap != null) {
                        val baos = ByteArrayOutputStream()
                        screenBitmap.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        ARouter.getInstance().build("/telbenex/share")
                            .withByteArray("sharebitmap", baos.toByteArray())
                            .withString("navtitile", nav_bar?.title?.text.toString())
                            .withSerializable("starttestbean", t)
                            .navigation()
                    }
                }
            });
        }
    }

    /**
     * The list is refreshed after a deletion only through the allWaveBean observer registered in
     * initData.
     */
    override fun OnDelete(t: StartTestBean?) {
        if (timer4 != null) {
            count = 7
        }
        mStartTestDeleteViewModel!!.delete(t)
    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
        Log.i("data", "writeSuccess===")

    }

    override fun writeFail() {
        Log.i("data", "writeFail====")
    }

    /**
     * Marks the channel as open so openBleNotify stops requesting it, sets flag for the dialogshow
     * observer, and sends message 51 when update1 is false and a device is known.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        flag = true
        val update = DataStoreUtils.getSyncData("update1", false)
        val pipei = DataStoreUtils.getSyncData("pipei", false)

        if (!update && deviceParams != null) {
            handler.sendEmptyMessage(51)

        }
        Log.i("data", "succcess3====")
        val hongdianUpdate = DataStoreUtils.getSyncData("hongdian", false)
    }

    override fun notifyFailure() {
    }

    fun getHandler(): Handler {
        return handler
    }

    /**
     * The stored version keeps its first three digits once the dots are removed, so "1.0.9" gives
     * 109, and the stored value defaults to mcuName. Against a BK100 name, 109 is below 114, so
     * the method returns true.
     */
    fun NoNetWorkUpdate(mcuName: String, deviceName: String): Boolean {
        val storedVersion =
            DataStoreUtils.getSyncData(
                SetingFragment.MCUNAME,
                mcuName
            ).trim().replace(".", "").substring(0, 3).toInt()
        // Names matching none of the three models compare against 100. "BK100" gives 114, and
        // an update is reported only when this number exceeds the stored one.
        var builtInVersion = 100
        if ( deviceName.uppercase().contains("BK100") ) {
            builtInVersion = "1.1.4".replace(".", "").toInt()
        } else if (deviceName.uppercase().contains("BK200")) {
            builtInVersion = "1.0.3".replace(".", "").toInt()
        } else if (deviceName.uppercase().contains("KW700")) {
            builtInVersion = "1.0.0".replace(".", "").toInt()
        }
        if (builtInVersion > storedVersion) {
            return true
        } else {
            return false
        }
    }

    /**
     * Sets the start label on the button inside the layout manager's child at index 1 among the
     * views currently attached, which is not an adapter position. Any error is ignored.
     */
    fun resetButton() {
        try {
            if (adapter?.mDatas?.size!! > 0) {
                var view = linearmanager?.getChildAt(1);
                if (view == null) return
                view.findViewById<Button>(R.id.btn_start_test)?.run {
                    this.text = resources.getString(R.string.str_wave_start)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Closes the charge dialog if it is showing, and the dialog held by manager.
     */
    fun dismisscurrentdialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
        manager?.dismiss();
    }


    /**
     * Each notification first stores pipei as true and clears StandTestDeleteFragment's
     * connection-retry state. While isReceive is false, packets are treated as command replies;
     * once it is true, they are treated as raw samples.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        var connectStr: String?
        try {
            DataStoreUtils.putSyncData("pipei", true)
            StandTestDeleteFragment.timer5?.cancel()
            StandTestDeleteFragment.isConnnectFanhui = false
            StandTestDeleteFragment.mConnectFailName = arrayOfNulls(300)
            Log.i(
                "data",
                "connectStr=" + HexUtil.formatHexString(data, false)
            )
            charList?.add(HexUtil.formatHexString(data, false))
            if (!isReceive) {
                if (charList != null && charList!!.size > 0) {
                } else {
                    return
                }
                connectStr = ArrayToStringUtils.getCharlistString(charList)
                Log.i("data", "connectStr=" + connectStr)
                if (connectStr == null || connectStr.length == 0) {
                    return
                }
                // A reply is handled only once the joined hex is at least 16 characters and ends
                // in "0d0a", or has "0d0a" just before its last two characters. Otherwise the
                // method returns with charList kept, so the next notification is appended and the
                // frame is retried whole.
                if ((connectStr.length < 16 || !connectStr.endsWith("0d0a")) &&
                    (connectStr.length < 16 || !connectStr.substring(0, connectStr.length - 2).endsWith("0d0a"))
                ) {
                    return
                }

                // As this code reads a reply, the command id is at hex characters 8..12 and a
                // one-byte result is at 12..14.
                var commandID: String = connectStr.substring(8, 12)
                var result = connectStr.substring(12, 14)
                if (commandID.equals("4501")) {
                    //开启测试的返回值
                    charList?.clear()
                    valueList?.clear()
                    IOSLoad.cancelDialog();
                    timer2?.cancel()
                    // For the start reply, "00" switches to sample mode and sends 2, "02" sends 7,
                    // and any other result sends 3 and stays in reply mode.
                    if ("00".equals(result)) {
                        isReceive = true
                        handler.sendEmptyMessage(2)
                    } else if ("02".equals(result)) {
                        handler.sendEmptyMessage(7)
                    } else {
                        isReceive = false
                        handler.sendEmptyMessage(3)
                    }
                } else if ("4203".equals(commandID) &&
                    connectStr.endsWith("0d0a")
                ) {//是否升级的返回值
                    // The update reply is accepted only when it ends exactly in "0d0a". A result
                    // of "00" stores update1 as false, sends 80 at once and 40 after 1000 ms. Any
                    // other result stores update1 as true and posts "4" on dialogshow.
                    charList?.clear()
                    result = connectStr.substring(12, 14)
                    if (result.equals("00")) {
                        handler.sendEmptyMessageDelayed(40, 1000)
                        DataStoreUtils.putSyncData("update1", false)
                        flag = false
                        handler.sendEmptyMessage(80)
                    } else {
                        DataStoreUtils.putSyncData("update1", true)
                        flag = true
                        LiveDataNoLifeCyleBus.get()
                            .with("dialogshow", String::class.java)
                            .postValue("4");
                    }
                } else if ("4502".equals(commandID) && connectStr.endsWith("0d0a")) {//固件升级状态返回
                    charList?.clear()
                    Log.i("data", "connectStr=" + ArrayToStringUtils.getCharlistString(valueList))
                    valueList?.clear()
                } else if (commandID.equals("4204")) {
                    //测试结果返回
                    timer2?.cancel()
                    // For the result reply, characters 14..18 become the new maxVoltage and
                    // characters 22..24 give the step. When the CRC matches, step 1 sends 66 and
                    // any other step sends 89; a mismatch just drops the buffered text.
                    IOSLoad.cancelDialog();
                    charList?.clear()
                    result = connectStr.substring(14, 18)
                    maxVoltage = getDaduan(result)
                    if (maxVoltage == 0) {
                        maxVoltage = 3000
                    }

                    val step: Int = getDaduan(connectStr.substring(22, 24))
                    // frame length in bytes taken from the header, as hex characters
                    val frameEnd: Int = getDaduan(connectStr.substring(4, 8)) * 2
                    // The CRC is the four hex characters just before the trailing four, and it
                    // covers everything in front of them. For example, a header length of 12 bytes
                    // gives frameEnd 24 and crcStart 16: the CRC is chars 16..20 over 0..16, and
                    // chars 20..24 are the "0d0a".
                    val crcStart = frameEnd - 8
                    val crcStr: String = connectStr.substring(crcStart, frameEnd - 4)
                    val content = connectStr.substring(0, crcStart)

                    if (crcStr.equals(HexUtil.getCrcString(content))) {
                        if (step == 1) {
                            handler.sendEmptyMessage(66)
                        } else {
                            handler.sendEmptyMessage(89)
                        }
                    } else {
                        charList?.clear()
                    }
                }
                // Every frame that passes the framing check ends here, whether or not its id is
                // known, so nothing read in reply mode reaches sample decoding. An unknown id
                // leaves charList as it is.
                return
            }

        } catch (e: Exception) {
            // Any parse error, such as a frame shorter than the offsets read, drops the packet
            // while charList keeps its text.
            return
        }
        // In sample mode, the length of the packet in hex characters decides how it is split into
        // four-character samples. charList still receives each packet, since it is appended before
        // the isReceive check. Each sample goes through getDaduan, is dropped when above
        // maxVoltage, and is otherwise divided by 100 and rounded to two places, so 1250 gives
        // 12.5, stored as "12.5|".
        try {
            // A lone byte waits in tempList, and the next lone byte completes it, so "04" followed
            // by "e2" gives the sample text "04e2".
            if (HexUtil.formatHexString(data, false).length == 2) {//收到只有两位数要与下一个数结合在一起
                if (tempList?.size == 0) {
                    tempList?.add(HexUtil.formatHexString(data, false))
                } else {
                    val sample = tempList?.get(0) + HexUtil.formatHexString(data, false)

                    tempList?.clear()
                    if (getDaduan(sample) > maxVoltage) return

                    val voltage = BigDecimal(
                        (getDaduan(sample) / 100f)
                            .toString()
                    )
                        .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()

                    valueList?.add("" + voltage + "|") //将数据添加到集合中去
                    handler.sendEmptyMessage(6)
                }
            } else if (HexUtil.formatHexString(data, false).length == 4) {
                // A single full sample; any pending lone byte is discarded.
                tempList?.clear()
                val hexStr = HexUtil.formatHexString(data, false)
                if (getDaduan(hexStr) > maxVoltage) return

                val voltage = BigDecimal((getDaduan(hexStr) / 100f).toString())
                    .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                valueList?.add("" + voltage + "|") //将数据添加到集合中去
                handler.sendEmptyMessage(6)
            } else if (HexUtil.formatHexString(data, false).length == 6) {
                // This branch runs only when tempList holds the byte of a two-character packet.
                // Otherwise the whole six-character packet is ignored.
                if (tempList?.size == 1) {

                    val hex1Str = HexUtil.formatHexString(data, false)
                    val first = tempList?.get(0) + hex1Str.substring(0, 2)

                    val second = HexUtil.formatHexString(data, false).substring(2, 6)

                    tempList?.clear()
                    if (getDaduan(first) <= maxVoltage) {
                        val voltage =
                            BigDecimal((getDaduan(first) / 100f).toString())
                                .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        valueList?.add("" + voltage + "|"); //将数据添加到集合中去
                    }

                    if (getDaduan(second) <= maxVoltage) {
                        val voltage = BigDecimal((getDaduan(second) / 100f).toString())
                            .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        valueList?.add("" + voltage + "|"); //将数据添加到集合中去
                    }
                    // Message 6 is sent if at least one of the two samples was kept.
                    if (getDaduan(first) > maxVoltage && getDaduan(second) > maxVoltage) return
                    handler.sendEmptyMessage(6)
                } else {
                    tempList?.clear()
                    return
                }

            } else if (HexUtil.formatHexString(data, false).length == 8) {
                // Two samples. If the first is over the limit, both are dropped. If only the
                // second is, the first is kept but message 6 is not sent.
                tempList?.clear()
                val s1 = HexUtil.formatHexString(data, false).substring(0, 4)
                if (getDaduan(s1) > maxVoltage) return
                val voltage = BigDecimal((getDaduan(s1) / 100f).toString())
                    .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                valueList?.add("" + voltage + "|"); //将数据添加到集合中去
                val s2 = HexUtil.formatHexString(data, false).substring(4, 8)
                if (getDaduan(s2) > maxVoltage) return

                val voltage2 = BigDecimal((getDaduan(s2) / 100f).toString())
                    .setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                valueList?.add("" + voltage2 + "|"); //将数据添加到集合中去
                handler.sendEmptyMessage(6)

            } else {
                var data11 = HexUtil.formatHexString(data, false)
                var temp: String? = ""
                // The condition reads as (length a multiple of 4 and contains "2424") or contains
                // "0d0a", and such packets are skipped. Other packets whose length is a multiple
                // of 4 are split into samples. A sample over the limit stops the loop, keeping the
                // earlier samples but skipping message 6.
                if (data11.length % 4 == 0 && data11.contains("2424") || data11.contains("0d0a")) {

                } else {
                    if (data11.length % 4 == 0) {
                        for (i in 0..data11.length / 4 - 1) {
                            temp = data11.substring(i * 4, (i + 1) * 4)
                            if (getDaduan(temp) > maxVoltage) return
                            val voltage =
                                BigDecimal((getDaduan(temp) / 100f).toString())
                                    .setScale(
                                        2,
                                        BigDecimal.ROUND_HALF_DOWN
                                    ).toFloat()
                            valueList?.add("" + voltage + "|") //将数据添加到集合中去
                            if (i == data11.length / 4 - 1) {
                                handler.sendEmptyMessage(6)
                            }
                        }
                    }
                }

                tempList?.clear()
                return
            }

        } catch (e: Exception) {
            // A decoding error discards every sample collected so far in this run.
            try {
                valueList?.clear()
            } catch (ee: Exception) {
            }
        }
    }

    /**
     * Parses the hex text to bytes, reads them through DaXiaoDuanConvertUtils.getLong with its
     * flag set to true, and converts the result back to Int through a hex string.
     */
    fun getDaduan(s1: String): Int {
        val value = DaXiaoDuanConvertUtils.string2Bytes(s1)
        val returnValue = DaXiaoDuanConvertUtils.getLong(value, true)
        return java.lang.Long.toHexString(returnValue).toInt(16)

    }

    /**
     * Appends the next slice 100 ms later through a Handler on the calling thread's looper. The
     * page > totolpage check reads page before the delayed increment. With 23 rows, page 2 adds
     * rows 10..19, and page 3 fails 30 < 23, adds rows 20..22 and sets no-more.
     */
    override fun onLoadMore() {
        if (page > totolpage) {
            recyclerView?.setNoMore(true)
            return
        }
        Handler().postDelayed({
            page++

            if (page * fenyeshu < datalist.size) {
                for (i in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                    currentdatalist.add(datalist[i])
                }
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
            } else {
                for (i in (page - 1) * fenyeshu..datalist.size - 1) {
                    currentdatalist.add(datalist[i])
                }
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
                recyclerView?.setNoMore(true)
            }
        }, 100)
    }

    override fun onRefresh() {
    }

    /**
     * Version of the start/stop toggle used by the list rows, which also changes the button label.
     * CheckBleConntect can block a start, and when hongdian is stored true, message 85 is sent
     * instead of starting a test. Stopping saves the run through onStopClick and then leaves
     * sample mode. A view that isn't a Button, or any other error, is silently ignored.
     */
    override fun onTestClickWave(t: View?) {
        try {
            val button = t as Button

            tempList?.clear()
            if (!isClick) {

                if (CheckBleConntect()) return
                if (DataStoreUtils.getSyncData("hongdian", false)) {
                    handler.sendEmptyMessage(85);
                    return
                }


                firstEnter = true
                button.text = resources.getString(R.string.str_wave_stop)
                onTestClick()
            } else {
                button.text = resources.getString(R.string.str_wave_start)
                isClick = false
                onStopClick()
                isReceive = false
            }
        } catch (E: Exception) {
        }
    }
}
