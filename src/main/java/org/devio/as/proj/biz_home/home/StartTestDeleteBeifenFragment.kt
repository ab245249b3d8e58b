/*
 * Drives a screen that starts a battery test over a Bluetooth LE connection, decodes the tester's
 * reply packets and lists stored results under a voltage chart. Connection parameters arrive on
 * the event bus in onViewCreated, openBleNotify asks SendDataUtils to enable notifications, and
 * notifySuccess records that in the shared isNotifyBleChange flag. onTestClick writes the command
 * held in messageData and starts the shared ten-second timer2. Packets come back through
 * onCharacteristicChanged, which joins them in charList, checks the CRC, and either posts a
 * numbered message to handler or stores a new StartTestBean through the view model. The view
 * model's list flows back through initData into a paged RecyclerView of ten rows per page that
 * onLoadMore extends.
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
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.adapter.StartRecyclerViewAdapter
import com.telbenex.batterytool3.bean.StartTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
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
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Implements WriteandNotifyCallBack so SendDataUtils reports notify and write results and delivers
 * incoming packets here. XRecyclerView.LoadingListener drives paging, and OnButtonClickListener
 * receives the row buttons from the adapter.
 */
class StartTestDeleteBeifenFragment : HiBaseFragment<FragmentStartTest2Binding>(),
    WriteandNotifyCallBack, XRecyclerView.LoadingListener, OnButtonClickListener<StartTestBean> {
    override fun getLayoutId(): Int {
        return R.layout.fragment_start_test2
    }

    /**
     * Rows currently handed to the adapter: the first pages of datalist, grown by onLoadMore. It
     * is lateinit and only created in onViewCreated, so initData, initshouyeData and onLoadMore
     * must not run before that.
     */
    private lateinit var currentdatalist: java.util.ArrayList<StartTestBean>

    var chart: LineChart? = null

    @JvmField
    var recyclerView: XRecyclerView? = null
    var linearmanager: LinearLayoutManager? = null
    @JvmField
    var adapter: StartRecyclerViewAdapter? = null

    var nav_bar: HiNavigationBar? = null
    var dialog: ChargeDialog? = null
    @JvmField
    var mStartTestDeleteViewModel: StartTestDeleteViewModel? = null
    /**
     * Shown instead of the list when initshouyeData finds no rows.
     */
    private var emptyView: ConstraintLayout? = null

    /**
     * Full copy of totalList rebuilt by initshouyeData; currentdatalist takes slices of it page by
     * page.
     */
    private var datalist: java.util.ArrayList<StartTestBean> = java.util.ArrayList<StartTestBean>()
    var nar_title: String? = null
    @JvmField
    var change = false
    /**
     * Times of the last two title taps for the double-tap check in initData; null until the first
     * tap and reset after a match.
     */
    var mHits: LongArray? = null
    /**
     * 1-based number of the last page copied into currentdatalist.
     */
    var page = 1
    /**
     * Latest non-empty list from allStartBean; lateinit, and set only by the observer in initData
     * right before initshouyeData reads it.
     */
    lateinit var totalList: List<StartTestBean>
    /**
     * Page size: each page adds this many rows.
     */
    var fenyeshu = 10
    /**
     * Set to 0 when the screen is shown again, and to 7 on hide, on delete, or when timer4 is
     * cancelled.
     */
    @JvmField
    var count: Int = 0
    /**
     * Cancelled when the screen is shown again or a test starts, and checked on delete.
     */
    var timer4: Timer? = null

    /**
     * Companion fields are shared by every instance of this fragment, so a recreated fragment sees
     * the flags and timer left by an earlier one.
     */
    companion object {
        /**
         * True while the screen is visible. It gates reopening notifications when device params
         * arrive or onResume runs, and it is cleared in onHiddenChanged only when a notify channel
         * was marked open.
         */
        var isshow: Boolean = false
        /**
         * One countdown shared by all instances; onViewCreated replaces it and onDestroy cancels
         * it.
         */
        var timer2: MyCounter2? = null
        /**
         * Command text written by onTestClick; reset to "0000" each time the screen is shown
         * again.
         */
        var messageData = "0000"

        //是否蓝牙的通知已经打开
        var isNotifyBleChange: Boolean = false
        /**
         * Set at the start of onTestClick and cleared at its end, by onHiddenChanged, and by
         * showtoast values 2 and 4.
         */
        var clickTest = false
    }

    /**
     * Hex text of each received packet, in arrival order, kept until onCharacteristicChanged
     * recognizes a complete reply and clears it. onTestClick also clears it so old bytes cannot
     * prefix the next reply.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()

    /**
     * Last value from the bleconnetseivce bus. Null means no connected device, and
     * CheckBleConntect then starts scanning instead of testing.
     */
    var deviceParams: BleConnetDeviceParams? = null
    /**
     * Global dialog singletons, dismissed when the screen is hidden.
     */
    var manager: GlobalDialogManager? = GlobalDialogManager.getInstance()
    var manager2: GlobalDialogManager2? = GlobalDialogManager2.getInstance()
    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentStartTest2Binding {
        return FragmentStartTest2Binding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentdatalist = java.util.ArrayList<StartTestBean>()
        // Marks the screen visible so the bleconnetseivce observer below opens notifications.
        isshow = true


        LiveDataNoLifeCyleBus.get()
            .with(
                "bleconnetseivce",
                BleConnetDeviceParams::class.java
            )
            .observe(viewLifecycleOwner) {
                deviceParams = it
                // A non-null value opens notifications only while visible, and message 98 is
                // posted to handler after 500 ms in either case. A null value clears pipei and
                // resets the notify flag, so the next device gets its channel requested again.
                if (deviceParams != null) {

                    if (isshow) {
                        Log.i("data", "startTestDelete")
                        openBleNotify(true)

                    }
                    handler.sendEmptyMessageDelayed(98, 500)
                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                }

            }


        // Values 2 and 3 reset the notify flag so the next openBleNotify asks again; 1 and any
        // other value change nothing.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .observe(viewLifecycleOwner) {
                if (("1" == it)) {
                } else if (("2" == it)) {
                    isNotifyBleChange = false
                } else if (("3" == it)) {
                    isNotifyBleChange = false

                }
            }

        // Values 2 and 4 close the loading dialog opened by onTestClick or CheckBleConntect and
        // clear clickTest; other values are ignored.
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
            .observe(viewLifecycleOwner) {
                if (("1" == it)) {
                } else if (("2" == it)) {
                    IOSLoad.cancelDialog()
                    clickTest =false
                } else if (("3" == it)) {
                } else if (("4" == it)) {
                    IOSLoad.cancelDialog()
                    clickTest =false
                }
            }

        // Scoped to this fragment, so the same view model is returned across view recreation while
        // the fragment itself lives.
        mStartTestDeleteViewModel =
            ViewModelProvider(this).get(StartTestDeleteViewModel::class.java)

        // Each view creation replaces the shared timer2; one started from an earlier view stops.
        timer2?.cancel()
        // Ten seconds with one-second ticks. It only runs once onTestClick starts it, and its
        // handler is set there as well.
        timer2 = MyCounter2(10 * 1000, 1000)

        // initView must run before initData, which uses nav_bar and adapter set up there.
        initView(view)
        initData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        clickTest = false
        // Hiding only tears down when a device is known and its channel is marked open. In that
        // case the flag, isshow and all three dialogs are reset, so the channel is requested again
        // when the screen is shown.
        if (hidden) {
            if (deviceParams != null) {
                if (isNotifyBleChange) {
                    isNotifyBleChange = false
                    isshow = false
                    count = 7
                    manager?.dismiss()
                    manager2?.dismiss()
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
            }
        } else {

            // Runs before isshow is set. openBleNotify skips the request when no device is known
            // or the channel is still marked open.
            openBleNotify(true)
            isshow = true
            count = 0
            messageData = "0000"

            // A timer4 that exists is cancelled, and count is forced to 7, overriding the 0 set
            // above.
            if (timer4 != null) {

                count = 7
                timer4!!.cancel()
            }
        }
    }

    private fun initView(view: View) {
        nav_bar = view.findViewById(R.id.nav_bar)
        chart = view.findViewById(R.id.lineChart)
        // startRun dereferences chart, so chart must be looked up first. It builds the empty
        // voltage line and the axis styling.
        startRun()
        recyclerView = view.findViewById(R.id.charge_recycleview)

        linearmanager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = linearmanager
        emptyView = view.findViewById(R.id.menu_item)
        // The fragment is passed as the adapter's button listener, so share, delete and test
        // clicks come back to the overrides below.
        adapter = StartRecyclerViewAdapter(
            activity,
            this

        )

        // Pull-to-refresh is off and its header hidden; only load-more paging, driven by
        // onLoadMore, is used.
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.visibility = View.GONE
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        recyclerView?.adapter = adapter

        // The swipe helper is attached to the list and handed to the adapter, which uses it for
        // its row swipes.
        val mWeSwipe = WeSwipe.attach(recyclerView)
        adapter?.setWeSwipe(mWeSwipe)

        // The start button takes the same path as a test click from a row.
        binding.btnStartTest.setOnClickListener { onTestClick() }
    }

    fun initData() {
        // The guard keeps a second call from adding another observer while one is registered. An
        // empty table shows a single placeholder StartTestBean, and emptyView is left as it is. A
        // non-empty table becomes totalList and is paged from the start.
        if (!mStartTestDeleteViewModel!!.allStartBean.hasObservers()) {
            currentdatalist.clear()
            mStartTestDeleteViewModel!!.allStartBean.observe(viewLifecycleOwner, {
                if (it.size == 0) {
                    currentdatalist.clear()
                    val bean = StartTestBean(
                        0, 1000001,
                        "", 0.toString(), 0.toString(),
                        0.toString(), 0.toString(), 0.toString(), 1.toString(),
                        0.toString()
                    )

                    currentdatalist.add(bean)
                    adapter!!.notifyDataSetChanged(currentdatalist)
                } else {
                    totalList = it
                    initshouyeData()
                }
            })
        }
        //点击title回到顶部的逻辑
        nav_bar!!.setOnClickListener {
            // mHits shifts left and the newest tap goes last, so mHits[0] holds the previous tap.
            // For example, taps at 5000 and 5600 ms give 600 <= 1000, so the list scrolls to row 0
            // and mHits is cleared so a third tap starts over. A first tap compares against 0 and,
            // once uptime passes a second, does not trigger.
            if (mHits == null) {
                mHits = LongArray(2)
            }
            System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                mHits = null
                // Scrolls only when the adapter holds at least one row.
                val size = adapter?.mDatas?.size
                if (size!! > 0) {

                    CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                }
            }
        }
    }

    /**
     * Page count from initshouyeData, rounded up.
     */
    var totolpage = 1
    /**
     * When true, initshouyeData scrolls to the top after rebuilding; every rebuild sets it back to
     * false.
     */
    var isrefresh = false
    /**
     * Holds "Init" only for the thread that constructed the fragment; any other thread reads null
     * from it.
     */
    val threadLocal: ThreadLocal<String>
    /**
     * Target of every numbered message posted by this class, timer2 and timer3.
     */
    val handler: Handler
    var timer3: CountDownTimer

    init {
        val local = ThreadLocal<String>()
        local.set("Init")
        threadLocal = local
        handler = BeifenHandler(this)
        // timer3 does nothing per tick and posts message 3 once its two seconds run out.
        timer3 = object : CountDownTimer(2 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                handler.sendEmptyMessage(3);
            }
        }


    }

    /**
     * Restarts paging from the whole of totalList: it copies the list into a fresh datalist,
     * computes totolpage, and puts the first page into currentdatalist. With 23 rows, totolpage is
     * 23/10 = 2 plus 1 for the remainder, so 3. Since 10 < 23, rows 0–9 are shown and more can
     * load. With exactly 10 rows, 10 < 10 fails, so rows 0–9 go in and setNoMore(true) ends
     * paging.
     */
    fun initshouyeData() {

        currentdatalist.clear()
        datalist = java.util.ArrayList<StartTestBean>()
        page = 1
        for (i in 0..totalList.size - 1) {
            datalist.add(totalList[i])
        }
        // Reset first, since an earlier short list may have ended paging.
        recyclerView?.setNoMore(false)
        totolpage = (datalist.size / fenyeshu)
        totolpage = if (datalist.size % fenyeshu > 0) totolpage + 1 else totolpage
        if ((page) * fenyeshu < datalist.size) {
            for (i in (page - 1) * (fenyeshu)..(page) * (fenyeshu) - 1) {

                currentdatalist.add(datalist[i])
            }
        } else {

            for (i in (page - 1) * (fenyeshu)..datalist.size - 1) {
                currentdatalist.add(datalist[i])
            }
            recyclerView?.setNoMore(true)
        }
        // Shows the empty view for an empty datalist and the list otherwise.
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
     * Creates the chart's only data set with no entries. Styling is applied after the data is
     * attached, then initChart sets up the axes, and notifyDataSetChanged makes the chart pick up
     * the result.
     */
    private fun startRun() {
        val values: ArrayList<Entry> = ArrayList<Entry>()
        val set1: LineDataSet =
            LineDataSet(values, activity?.getString(R.string.start_voltage)) //产生一条线

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the datasets

        // create a data object with the datasets
        //创建折线
        val data = LineData(dataSets[0])
        data.setValueTextColor(Color.BLACK)


        chart!!.data = data
        set1.color = resources.getColor(R.color.holo_blue)
        set1.lineWidth = 1.2f //设置线宽
        set1.setDrawCircles(false) //不绘制圆点
        // The area under the line is filled with the gradient drawable.
        set1.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)
        set1.setDrawFilled(true)
        set1.setValueTextColor(Color.BLACK)
        set1.setDrawValues(true)

        //允许拖动
        chart!!.setDragEnabled(true)
        initChart()


        // Scaling is off while dragging stays on, so the line can be panned but not zoomed.
        chart!!.setScaleEnabled(false)
        chart!!.notifyDataSetChanged()
    }

    override fun onResume() {
        var string =
                    DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery)) as String
        // In a stored selection of the form key/a/b, the key is swapped for a localized battery
        // type from the map, so 0/a/b becomes the quick_dianchiselect_putong text followed by
        // /a/b. A value with a slash must have at least three parts, or get(1) or get(2) throws. A
        // value without a slash is kept as it is.
        if (string.contains("/")) {
             var maps = HashMap<String, String>()
             maps.put("5", getString(R.string.quick_dianchiselect_motuoche))
             maps.put("0", getString(R.string.quick_dianchiselect_putong))
             maps.put("3", getString(R.string.quick_dianchiselect_agmpb))
             maps.put("2", getString(R.string.quick_dianchiselect_agmjl))
             maps.put("1", getString(R.string.quick_dianchiselect_gel))
            var strings: List<String?>? = string.split("/")
            string =
                "${maps.get(strings?.get(0))}/${strings?.get(1)}/${strings?.get(2)}"
        }
        // nar_title keeps the converted text, while the bar itself shows the fixed if_start_test
        // string.
        nar_title = string
        nav_bar?.setTitle(
            getString(R.string.if_start_test)
        )

        // Reopens notifications on return while visible; openBleNotify skips the request if the
        // channel is already marked open.
        if (isshow) {
            openBleNotify(true)

        }


        super.onResume()
    }

    private fun initChart() {
        chart!!.description.isEnabled = false

        val xAxis: XAxis = chart!!.xAxis
        xAxis.textColor = Color.BLACK
        xAxis.axisMinimum = 0F // 设置x轴的最小值
        //设置x,y轴的数据线
        xAxis.axisLineColor = resources.getColor(R.color.line_color)
        xAxis.axisLineWidth = 1.1f
        xAxis.setDrawGridLines(false)
        xAxis.gridColor = resources.getColor(R.color.grid_line_color)

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart!!.xAxis.isEnabled = true

        //设置图示（最下标）
        chart!!.legend.isEnabled = false

        val leftAxis: YAxis = chart!!.axisLeft
        leftAxis.setTextColor(Color.BLACK)
        //设置y坐标轴网格是否显示
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = resources.getColor(R.color.grid_line_color)
        //设置y轴的属性
        leftAxis.axisLineColor = resources.getColor(R.color.line_color)
        leftAxis.axisLineWidth = 1.1f

        //设置y轴的最大值和最小值
        val maxVle1 = 18.0f
        val minVle1 = 0.0f
        // Fixed range of 0 to 18, so the axis does not adapt to the data.
        leftAxis.axisMaximum = maxVle1
        leftAxis.axisMinimum = minVle1
        // Left-axis labels go through MyYValueFormatter below.
        leftAxis.valueFormatter = MyYValueFormatter()

        val rightAxis: YAxis = chart!!.axisRight
        rightAxis.isEnabled = false
        // The marker view is bound to this chart and shown for a highlighted point.
        val mv = MyMarkerView(activity)
        mv.setChartView(chart)
        chart!!.marker = mv
    }

    override fun onDestroy() {

        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
            .removeObservers(this)
        // timer2 lives in the companion. Cancelling it here keeps a countdown started on this
        // screen from finishing later and posting message 97.
        timer2?.cancel()
        // The recreated screen asks for the tester's notifications again.
        isNotifyBleChange = false
        super.onDestroy()
    }


    /**
     * 打开蓝牙通知通道，已经打开过就不再打开
     */
    fun openBleNotify(boolean: Boolean) {

        // Requests notifications only when a device is known and isNotifyBleChange is still false.
        // The flag turns true only in notifySuccess, so every call made before that callback
        // arrives requests again. The boolean goes unchanged to SendDataUtils.isOpenNotify, with
        // this fragment as the callback.
        if (deviceParams != null && !isNotifyBleChange) {
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(),
                boolean, this
            )
        }
    }

    /**
     * Results from the Bluetooth-enable and GPS-settings screens started here arrive here and are
     * only passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true when the test must not start. With no device known, it runs the Bluetooth and
     * permission checks, recreates and starts StandTestDeleteFragment's timer at 500 ms with 100
     * ms ticks, stores isscaning, and shows a loading dialog and a toast. With a device but no
     * channel marked open, it requests notifications, sleeps 20 ms on the calling thread, and
     * returns false so the test proceeds.
     */
    fun CheckBleConntect(): Boolean {
        IOSLoad.cancelDialog()
        if (deviceParams == null) {
            checkPermissions();
            StandTestDeleteFragment.flag3 = true
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 100)

            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer?.start()

            DataStoreUtils.putSyncData("isscaning", true)
            if (context != null) {
                val mDialog: IOSLoad.Builder = IOSLoad.Builder(context!!)
                mDialog.show()
            }
            Toast.makeText(context, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT).show()
            return true;
        } else if (!isNotifyBleChange) {
            openBleNotify(true)
            Thread.sleep(20)
        }
        return false;
    }

    /**
     * 点击开始测试的时候扫描
     * 首先检测蓝牙是否连接 ,然后再判断是否打开了通知通道
     */
    override fun onTestClick() {
        clickTest = true
        if (CheckBleConntect()) return

        // A timer4 that exists is stopped before a new run, with count set to 7 as on hide.
        if (timer4 != null) {
            count = 7
            timer4!!.cancel()
        }
        change = false
        val isupdate = DataStoreUtils.getSyncData("update1", false)
        // While update1 is false, message 51 is posted after 100 ms. The 4203 reply branch writes
        // update1, and notifySuccess reads it the same way.
        if (!isupdate) {
            handler.sendEmptyMessageDelayed(51, 100)
        }

        messageData = "0204"
        dialog?.dismiss()
        // Clears any partial packets so the reply to this command is parsed from its first byte.
        charList?.clear()
        // Starts the shared ten-second countdown. A 4204, 4701 or 4703 reply cancels it; otherwise
        // it posts message 97 after finishing. The handler is assigned right after start, long
        // before onFinish can run.
        timer2?.start()
        timer2?.handler = handler

        //ble 发送指令
        if (deviceParams != null) {
            if (context != null) {
                val mDialog: IOSLoad.Builder = IOSLoad.Builder(context!!)
                mDialog.show()
            }
            // Sends messageData to the write characteristic with an empty second string. The
            // outcome comes back through writeSuccess or writeFail.
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                messageData,
                "",
                this
            )
        }
        // clickTest drops back to false as soon as the write is issued, so it is true only during
        // this call.
        clickTest = false
    }


    /**
     * 检查权限
     */
    private fun checkPermissions() {
        // If Bluetooth is off, the countdown just started in CheckBleConntect is stopped and the
        // system enable request is launched; otherwise the location check follows. Both catch
        // blocks only print the stack trace.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            StandTestDeleteFragment.timer?.cancel()
            val enableBtIntent = Intent()
            enableBtIntent.action = BluetoothAdapter.ACTION_REQUEST_ENABLE
            try {
                startActivityForResult(enableBtIntent, ScanActivity.REQUEST_CODE_BLE)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            openGpsPermissions()
        }
    }

    /**
     * 6.0以上需要开启GPS定位权限才能扫描到蓝牙设备
     */
    fun openGpsPermissions() {
        // Granted permissions go straight to onPermissionGranted. Missing ones are requested
        // through the activity with REQUEST_CODE_PERMISSION_LOCATION, so the answer reaches the
        // activity's callback rather than this fragment.
        val permissions =
            arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
        val needRequestPermissionList = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                needRequestPermissionList.add(permission)
            } else {
                onPermissionGranted(permission)
            }
        }
        if (!needRequestPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(
                activity!!,
                needRequestPermissionList.toTypedArray(),
                ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
            )
        }
    }

    /**
     * 检测GPS是否打开
     */
    fun checkGPSIsOpen(): Boolean {
        // Returns false when the fragment has no activity; otherwise it reports whether the GPS
        // provider is enabled, so network location alone counts as off.
        val locationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun onPermissionGranted(permission: String) {
        when (permission) {
            // On Android 6.0 and later with GPS off, a non-cancelable dialog offers the location
            // settings screen, and the scan countdown is not restarted. Below 6.0, or with GPS on,
            // StandTestDeleteFragment's timer is restarted. Any other permission string does
            // nothing.
            Manifest.permission.ACCESS_FINE_LOCATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(
                        R.string.cancel
                    ) { dialog, which ->
                    }
                    .setPositiveButton(
                        R.string.setting
                    ) { dialog, which ->
                        val intent =
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, ScanActivity.REQUEST_CODE_OPEN_GPS)
                    }
                    .setCancelable(false)
                    .show()
            } else {
                StandTestDeleteFragment.timer?.cancel()
                StandTestDeleteFragment.timer?.start()
            }
        }
    }

    //其他点击事件的监护回调
    //分享按钮的页面的显示
    override fun onShareClick(view: View?, t: StartTestBean?) {
        //点击分享按钮后
        val recyclerView1 = recyclerView
        if (recyclerView1 != null) {
            val activity = activity
            if (activity != null) {
                // Captures the tapped view rather than the whole list, though the list must exist.
                // The capture is PNG-encoded, where the quality of 100 has no effect since PNG is
                // lossless. It is then sent to the share route with the bar title text and the
                // row's bean. Nothing happens if the callback delivers null.
                ScreenShotTools.getInstance().takeCapture(activity, view!!, object :
                    IScreenShotCallBack {
                    override fun onResult(screenBitmap: ScreenBitmap?) {
                        if (screenBitmap != null) {
                            //截图后跳转到分享页
                            var s = ByteArrayOutputStream()
                            screenBitmap.bitmap?.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                s
                            )
                            ARouter.getInstance().build("/telbenex/share")
                                .withByteArray(
                                    "sharebitmap",
                                    s.toByteArray()
                                )
                                .withString("navtitile", nav_bar?.getTitle()?.text.toString())

                                .withSerializable("starttestbean", t)
                                .navigation();
                        }
                    }
                })
            }
        }
    }

    /**
     * There is no local removal: the row only disappears when allStartBean delivers a new list to
     * the observer in initData.
     */
    override fun OnDelete(it: StartTestBean?) {

        if (timer4 != null) {
            count = 7
        }
        mStartTestDeleteViewModel!!.delete(it)
    }

    //---------蓝牙通知通道打开---
    override fun notifyFailure() {

    }

    /**
     * Marks the channel open for every instance through the companion flag. Then, if update1 is
     * false and a device is known, it posts message 51 after one second.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        val isupdate = DataStoreUtils.getSyncData("update1", false)
        val pipei = DataStoreUtils.getSyncData("pipei", false)
        if (!isupdate &&
            deviceParams != null
        ) {
            handler.sendEmptyMessageDelayed(51, 1000)
        }
        Log.i("data", "succcess3====")
    }

    override fun writeFail() {

    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {

    }


    //---------蓝牙通知通道打开封装---

    //关闭当前的dialog，以及全局的dismiss
    fun dismisscurrentdialog() {
        // Dismisses only this fragment's dialog and manager; manager2 is left alone, unlike in
        // onHiddenChanged.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        manager?.dismiss()
    }

    //ble发送给手机的信息，先拼接收到的分包再处理
    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
        // Before its hex text is buffered, each packet sets pipei, cancels
        // StandTestDeleteFragment.timer5, and replaces mConnectFailName with 300 empty slots.
        DataStoreUtils.putSyncData("pipei", true)

        StandTestDeleteFragment.timer5?.cancel()
        StandTestDeleteFragment.mConnectFailName = arrayOfNulls(300)
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null && charList!!.size > 0) {
            // connectStr is built from every buffered packet, so a frame split over several
            // notifications is parsed once its last part arrives.
            val connectStr = ArrayToStringUtils.getCharlistString(charList)
            Log.i("data", "connectStr=${connectStr}")
            if (!connectStr.isNullOrEmpty()) {
                // A frame counts as complete when it is at least 16 hex chars (8 bytes) and ends
                // with 0d0a, or ends with 0d0a followed by one more byte. Shorter or unterminated
                // text stays buffered for the next packet.
                if ((connectStr.length >= 16 && connectStr.endsWith("0d0a")
                            || connectStr.length >= 16 && connectStr.substring(0, connectStr.length - 2).endsWith("0d0a"))
                ) {

                    // The command code is bytes 4 and 5 (hex chars 8 to 11). A 4702 reply clears
                    // the buffer and posts message 2 without any CRC check.
                    var readcmd: String = connectStr.substring(8, 12)
                    if ("4702" == readcmd) {
                        charList?.clear()
                        handler.sendEmptyMessage(2)
                    } else {
                        when (readcmd) {
                            "4204" -> {

                                timer2?.cancel()

                                IOSLoad.cancelDialog()
                                charList?.clear()
                                // step is byte 11, and daxiao, the two-byte value at bytes 2–3, is
                                // used as the frame length in bytes. The CRC sits in bytes
                                // daxiao-4 and daxiao-3 and covers bytes 0 to daxiao-5. With
                                // daxiao 16, the CRC is hex chars 24–27 over chars 0–23. A match
                                // posts message 6 for step 1 and message 5 for any other step.
                                var step: String = connectStr.substring(22, 24)
                                val currentStep = getDaduan(step)
                                val daxiao = getDaduan(connectStr.substring(4, 8))
                                // 取出现在的crc
                                val crc16 = connectStr.substring((daxiao) * 2 - 8, (daxiao) * 2 - 4)
                                var nowString =
                                    connectStr.substring(0, (((daxiao) * 2 - 8)))
                                val crcString = HexUtil.getCrcString(nowString)
                                if (crc16 == crcString) {//取出step,来执行不同的指令
                                    when (currentStep) {
                                        1//收到0x0001
                                        -> handler.sendEmptyMessage(6)
                                        else -> handler.sendEmptyMessage(5)
                                    }

                                } else {
                                    charList?.clear()
                                }

                            }
                            "4701" -> {
                                timer2?.cancel()

                                IOSLoad.cancelDialog()
                                // 取出现在的crc
                                val crc16 = connectStr.substring(12, 16)
                                var nowString =
                                    connectStr.substring(0, 12)
                                val crcString = HexUtil.getCrcString(nowString)
                                if (crc16 == crcString) {
                                    charList?.clear()
                                    handler.sendEmptyMessage(1)
                                } else {
                                    charList?.clear()
                                }

                            }
                            "4703" -> {
                                timer2?.cancel()
                                charList?.clear()
                                // Before the new result is stored, a first row whose starttime,
                                // batterymax, batterymin and batteryinterval all read 0 and whose
                                // batterycount reads 1 is deleted. Each check stops at the first
                                // field that differs, and a null field never equals 0, so it stops
                                // there too.
                                val mDatacount = adapter?.mDatas?.size
                                if (mDatacount!! > 0) {
                                    val starttime: Double? =
                                        adapter?.mDatas?.get(0)?.starttime?.toDouble()
                                    if (starttime == 0.toDouble()) {
                                        var batterymax: Double? =
                                            adapter?.mDatas?.get(0)?.batterymax?.toDouble()
                                        if (batterymax== 0.toDouble()){
                                            batterymax =
                                                adapter?.mDatas?.get(0)?.batterymin?.toDouble()
                                            if (batterymax == 0.toDouble()){
                                                batterymax = adapter?.mDatas?.get(0)?.batteryinterval?.toDouble()
                                                if (batterymax ==0.toDouble()){
                                                    batterymax = adapter?.mDatas?.get(0)?.batterycount?.toDouble()
                                                    if (batterymax == 1.toDouble()){//如果是测试过失败的一条数据，那么就删除
                                                        var deldata = adapter?.mDatas?.get(0)
                                                        mStartTestDeleteViewModel!!.delete(deldata)
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }

                                // The CRC is taken from the two bytes before the last two of
                                // connectStr and covers everything ahead of it. All offsets here
                                // are counted from the end of the text.
                                val crc16 =
                                    connectStr.substring(
                                        connectStr.length - 8,
                                        connectStr.length - 4
                                    )
                                var nowString =
                                    connectStr.substring(0, connectStr.length - 8)
                                val crcString = HexUtil.getCrcString(nowString)
                                // On a CRC mismatch nothing is stored, but message 4 is still
                                // posted 300 ms later, just as after a match.
                                if (crc16 == crcString) {
                                    // The payload starts at byte 6 (hex char 12). In order come:
                                    // two bytes divided by 100 into start_battery, two more the
                                    // same way into best_battery, two as the integer startbattery,
                                    // one as endbattery, then two two-byte integers. For example,
                                    // a field whose getDaduan value is 1250 becomes 12.5.
                                    var klStart = 12
                                    //那么我现在默认百位，十位为整数，后面为小数
                                    var start_battery_tempera = connectStr.substring(
                                        klStart,
                                        klStart + 4
                                    )
                                    val startVolts =
                                        getDaduan(start_battery_tempera) / 100f
                                    // Rounding is half-down. Since the
                                    // value already has two decimals, this only trims float noise
                                    // from the division.
                                    var start_battery =
                                        BigDecimal(startVolts.toString()).setScale(2, BigDecimal.ROUND_HALF_DOWN)
                                            .toFloat()
                                    klStart += 4
                                    var start_battery_tempera2 = connectStr.substring(
                                        klStart,
                                        klStart + 4
                                    )
                                    val bestVolts =
                                        getDaduan(start_battery_tempera2) / 100f
                                    var best_battery =
                                        BigDecimal(bestVolts.toString()).setScale(2, BigDecimal.ROUND_HALF_DOWN)
                                            .toFloat()
                                    klStart += 4
                                    var change_battery_tempera = connectStr.substring(
                                        klStart,
                                        klStart + 4
                                    )
                                    val startbattery =
                                        getDaduan(change_battery_tempera)
                                    klStart += 4
                                    // 这一项只占一个字节
                                    var change_battery_tempera22 = connectStr.substring(
                                        klStart,
                                        klStart + 2
                                    )
                                    val endbattery =
                                        getDaduan(change_battery_tempera22)
                                    klStart += 2
                                    var running_capacity = connectStr.substring(
                                        klStart,
                                        klStart + 4
                                    )
                                    val running_capacity_int = getDaduan(running_capacity)
                                    klStart += 4
                                    var running_capacity2 = connectStr.substring(
                                        klStart,
                                        klStart + 4
                                    )
                                    val running_capacity_int2 = getDaduan(running_capacity2)
                                    klStart += 4
                                    // Everything up to the CRC is a series of two-byte samples,
                                    // each divided by 100 and followed by a bar. As a do-while,
                                    // the loop always reads at least one sample.
                                    val result = StringBuilder()
                                    do {
                                        var change_battery_tempera222 = connectStr.substring(
                                            klStart,
                                            klStart + 4
                                        )

                                        var voltage =
                                            (getDaduan(change_battery_tempera222) / 100f).toString()
                                        var changevoltage =
                                            BigDecimal(voltage).setScale(2, BigDecimal.ROUND_HALF_DOWN)
                                                .toFloat()

                                        result.append(changevoltage.toString() + "|")
                                        klStart += 4
                                    } while (klStart < connectStr.length - 8)
                                    // Drops the last bar, so 12.5|12.48| becomes 12.5|12.48.
                                    var tableText = result.substring(0, result.length - 1)
                                    // 表格数据
                                    var time = CommonUtils.getCurrentTimeFormat()

                                    // The row carries the current time and the parsed values as
                                    // text, with the same leading two arguments as the placeholder
                                    // row in initData.
                                    val bean = StartTestBean(
                                        0, 1000001,
                                        time,
                                        "${start_battery}",
                                        "${best_battery}",
                                        "${startbattery}",
                                        "${endbattery}",
                                        "$running_capacity_int",
                                        "$running_capacity_int2",
                                        "${tableText}"
                                    )
                                    //存到数据库中去
                                    mStartTestDeleteViewModel!!.insert(bean)
                                }
                                //数据库插入后，
                                handler.sendEmptyMessageDelayed(4, 300)


                            }
                            "4203" -> {
                                // 4203 is handled only when the text ends exactly in 0d0a. If byte
                                // 6 is 00, update1 is stored false, StandTestDeleteFragment.flag
                                // is cleared, and message 40 is posted after one second. Any other
                                // value stores update1 true, sets the flag, and posts 4 on the
                                // dialogshow bus.
                                if (connectStr.endsWith("0d0a")) {
                                    charList?.clear()
                                    val isHaveCmd = connectStr.substring(12, 14)
                                    if (isHaveCmd == "00") {
                                        handler.sendEmptyMessageDelayed(40, 1000)
                                        DataStoreUtils.putSyncData("update1", false)
                                        StandTestDeleteFragment.flag = false;
                                    } else {
                                        DataStoreUtils.putSyncData("update1", true)
                                        StandTestDeleteFragment.flag = true;
                                        LiveDataNoLifeCyleBus.get()
                                            .with("dialogshow", String::class.java)
                                            .postValue("4")
                                    }
                                }

                            }
                            "4502" -> {
                                // 4502 needs the same exact ending and only empties the buffer.
                                if (connectStr.endsWith("0d0a")) {
                                    charList?.clear()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Countdown whose only effect is posting message 97 half a second after it finishes. handler
     * is lateinit, so it must be assigned before the countdown ends, which onTestClick does right
     * after start.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler

        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            handler.sendEmptyMessageDelayed(97, 500);
        }
    }

    override fun onLoadMore() {


        // page is checked before it is incremented. With 23 rows and totolpage 3, calls add rows
        // 10–19, then rows 20–22 with setNoMore(true). A further call with page 3 still passes the
        // check, adds nothing because 30..22 is empty, and sets no-more again. Handler() binds to
        // the calling thread's looper, which must exist.
        if (page > totolpage) {
            recyclerView?.setNoMore(true)
        } else {
            Handler().postDelayed(Runnable {
                page++
                if (page * fenyeshu < datalist.size) {

                    for (i in (page - 1) * (fenyeshu)..(page) * (fenyeshu) - 1) {

                        currentdatalist.add(datalist[i])
                    }
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    recyclerView?.loadMoreComplete()

                } else {

                    for (i in (page - 1) * (fenyeshu)..datalist.size - 1) {
                        currentdatalist.add(datalist[i])
                    }
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    recyclerView?.loadMoreComplete()
                    recyclerView?.setNoMore(true)
                }
            }, 100)

        }

    }

    /**
     * Left empty because pull-to-refresh is disabled in initView.
     */
    override fun onRefresh() {
    }

    /**
     * A wave click from a row is ignored here.
     */
    override fun onTestClickWave(t: View?) {

    }

    /**
     * Turns the hex text into bytes and lets DaXiaoDuanConvertUtils.getLong read them with its
     * true flag. The result then round-trips through Long.toHexString and toInt(16), which returns
     * the same number for any value from 0 to Int.MAX_VALUE. A larger or negative long makes
     * toInt(16) throw NumberFormatException.
     */
    fun getDaduan(string: String): Int {
        var long: Long = java.lang.Long.valueOf(
            DaXiaoDuanConvertUtils.getLong(
                DaXiaoDuanConvertUtils.string2Bytes(
                    string
                ), true
            )
        )
        return java.lang.Long.toHexString(long)
            .toInt(16);
    }

    /**
     * Shows the absolute value with one decimal and a V suffix, using the default locale's
     * separators, so -12.46 shows as 12.5V.
     */
    class MyYValueFormatter : ValueFormatter() {

        private val mFormat = DecimalFormat("###,###,###,##0.0")

        override fun getFormattedValue(value: Float): String {
            return mFormat.format(Math.abs(value)) + "V"
        }
    }


}
