/*
 * Runs the quick battery test screen. It shows a paged list of stored test records and a form row
 * for choosing battery type, rating standard and value, and it drives the Bluetooth exchange that
 * performs a test and saves its result. onTest sends command 0601. Notifications arrive in
 * onCharacteristicChangedExtend, which buffers chunks in charList until a frame ending in 0d0a is
 * complete, answers an accepted 0601 with 0602, and turns the 4602 reply into a QuickTestBean
 * inserted through QucikTestDeleteModel. The model's LiveData rebuilds the list in initshouyeData,
 * and the handler closes the loading dialog, shows messages and starts the per-second timing of
 * the first record. timer2 gives each test a timeout that ends in message 98, and
 * isNotifyBleChange keeps notifications from being enabled twice on one connection.
 */
package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.we.swipe.helper.WeSwipe

import com.bear.screenshot.ScreenShotTools
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.adapter.QuickRecyclerViewAdapter
import com.telbenex.batterytool3.bean.EnjoyBean
import com.telbenex.batterytool3.bean.MotoTypeBean
import com.telbenex.batterytool3.bean.QuickTestBean
import com.telbenex.batterytool3.bean.StandBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.callback.OnQuickFirstItemClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentQuickTestBinding
import com.telbenex.batterytool3.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.AndroidLoadingDialog
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView
import com.telbenex.batterytool3.view.GlobalDialogManager
import com.telbenex.batterytool3.view.IOSLoad
import com.telbenex.batterytool3.viewmodel.QucikTestDeleteModel
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView

import java.nio.ByteOrder
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

/**
 * One class takes the list's load-more, the form row's test and picker callbacks, the picker's
 * result, the Bluetooth write and notify callbacks and row deletion.
 */
class QuickTestFragment : HiBaseFragment<FragmentQuickTestBinding>(), XRecyclerView.LoadingListener, OnQuickFirstItemClickListener, ShowEnjoyDialogFragment.EnsureListener, WriteandNotifyCallBack, OnButtonClickListener<QuickTestBean> {

    private val listDatas = ArrayList<StandBean>()
    private var recyclerView: XRecyclerView? = null
    private var adapter: QuickRecyclerViewAdapter? = null
    var deviceParams: BleConnetDeviceParams? = null
    var isNotifyBleChange: Boolean = false
    var models: ArrayList<MotoTypeBean>? = null
    private var mQucikTestDeleteModel: QucikTestDeleteModel? = null
    /**
     * Every row the list can page through: the header row, a placeholder when there are no
     * records, then all records in the order getAllQuickBean gave them; initshouyeData rebuilds
     * it.
     */
    private lateinit var datalist: ArrayList<QuickTestBean>;//总共数据
    /**
     * After each rebuild this holds a leading run of datalist from index 0, and each page from
     * onLoadMore is appended to it.
     */
    private lateinit var currentdatalist: ArrayList<QuickTestBean>;//当前加载的数据，随着分页增加
    /**
     * Starts at 1; onLoadMore raises it inside a delayed post, and initshouyeData sets it back to
     * 1.
     */
    var page = 1 //当前页
    /**
     * Page count, rounded up: 23 rows at 10 per page give 3.
     */
    var totolpage = 1//总页数
    var fenyeshu = 10//每页加载个数
    /**
     * Reset to 0 when a QuickTestTimerTask is scheduled, and set to 7 on hiding, on a new test, on
     * delete and when timer4 is cancelled on showing; the task receives this fragment.
     */
    var count: Int = 0
    /**
     * Runs the QuickTestTimerTask every 1000 ms once a result is shown; it is never set back to
     * null, so a null check only tells whether one was ever created.
     */
    var timer4: Timer? = null;

    /**
     * Shared by every instance of the fragment and reachable without one.
     */
    companion object {
        /**
         * Timeout for the current test; each onViewCreated recreates it, onTest starts it, and a
         * reply or onDestroy cancels it.
         */
        var timer2: MyCounter2? = null;
        /**
         * True while the screen is visible; onViewCreated and onHiddenChanged set it, and
         * connection events and onResume enable notifications only while it holds.
         */
        var isshow = false
        /**
         * Rating standard name of the latest test that passed the empty-field checks in onTest; it
         * starts as CCA.
         */
        var batteryStandCCA: String = "CCA"
    }

    /**
     * Shake animation played on the field whose input onTest rejects.
     */
    private var shake: Animation? = null


    /**
     * Wires the two connection streams and creates the ViewModel, the timeout counter and the
     * model table, then builds the list and starts observing records.
     */
    @SuppressLint("FragmentLiveDataObserve")
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isshow = true;
        shake  = AnimationUtils.loadAnimation(activity, R.anim.shake);
        // A new device parameter set means a new connection: the flag is cleared so openBleNotify
        // enables notifications again, but only while the screen is shown; a null value marks the
        // connection as gone.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
                .observe(viewLifecycleOwner, {
                    deviceParams = it
                    if (!(it == null)) {
                        if (isshow) {
                            isNotifyBleChange = false;
                            openBleNotify(true)
                        }
                    } else {
                        isNotifyBleChange = false;
                    }
                })
        // Only the values 2 and 3 act: both clear the flag so the next openBleNotify enables
        // notifications again, while 1 and any other value leave it as it is.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
                .observe(viewLifecycleOwner, {
                    if ("1" != it) {
                        if ("2" == it) {
                            isNotifyBleChange = false;
                        } else if ("3" == it) {
                            isNotifyBleChange = false;
                        }
                    }
                })


        //ViewModel
        mQucikTestDeleteModel = ViewModelProvider(this).get(QucikTestDeleteModel::class.java)
        currentdatalist = ArrayList();
        models = ArrayList();
        // A 5000 ms countdown with 1000 ms ticks; its onFinish posts message 98 another 500 ms
        // later, so a test without a result times out after about 5.5 s.
        timer2 = MyCounter2(5 * 1000L, 1 * 1000L);

        // Model names paired with numbers, written as name,number,name,number; the names keep
        // their quotes here and lose them in the loop.
        val types: String = "\"YB2.5L-BS(iGEL)\",25,\"YB3L-BS(IGEL)\",35,\"YTX4L-BS(IGEL)\",50,\"YTZ5S(IGEL)\",60,\"YTX5L-BS(iGEL)\",65,\"YB5L-BS(iGEL)\",70,\"YB6.5L-BS(IGEL)\",75,\"UTX7A-BS(iGEL)\",100,\"YB7BL-BS(IGEL)\",80,\"YB9-BS(iGEL)\",90,\"YTX9-BS(iGEL)\",120,\"YTX12L-BS(iGEL)\",120,\"YTX4L-BS(DS)\",50,\"YB5L-BS(DS)\",70,\"51814\",100,\"51913\",100,\"53030\",180,\"12N10-3A\",110,\"12N10-3A-1\",110,\"12N10-3A-2\",110,\"12N10-3B\",110,\"12N11-3A-1\",130,\"12N12A-4A-1\",120,\"12N14-3A\",130,\"12N16-3B\",190,\"12N24-3\",200,\"12N24-3A\",200,\"12N5.5-3B\",60,\"12N5.5-4A\",60,\"12N5.5A-3B\",60,\"12N5-3B\",40,\"12N5-4B\",40,\"12N7-3B\",80,\"12N7-4A\",80,\"12N7-4B\",80,\"12N7D-3B\",80,\"12N9-3A\",90,\"12N9-3A-1\",90,\"12N9-3B\",90,\"12N9-4B-1\",90,\"ETX12\",311,\"ETX14\",338,\"YTX20-BS\",270,\"YTX20H-BS\",310,\"YTX20HL-BS\",310,\"YTX20L-BS\",270,\"YTX24HL-BS\",350,\"YTX4L-BS\",171,\"YTX50L-BS\",482,\"YTX5L-BS\",80,\"YTX7A-BS\",105,\"YTX7L-BS\",100,\"YTX9-BS\",135,\"YTZ10S\",333,\"YTZ12S\",270,\"YTZ14S\",351,\"ETX15\",351,\"ETX15L\",351,\"ETX16\",455,\"ETX16L\",455,\"ETX18\",527,\"ETX18L\",527,\"ETX20L\",441,\"ETX9\",243,\"FTZ10S\",333,\"FTZ12S\",315,\"HYB16A-AB\",200,\"SY50-N18L-AT\",250,\"SYB14L-A2\",180,\"SYB14L-B2\",180,\"SYB16L-B\",240,\"Y50-N18A-A\",250,\"Y50-N18L-A\",250,\"Y50-N18L-A3\",250,\"Y60-N24-A\",290,\"Y60-N24AL-B\",290,\"YB10A-A2\",150,\"YB10L-A2\",150,\"YB10L-B\",150,\"YB10L-B2\",150,\"YB12A-A\",160,\"YB12A-B\",160,\"YB12AL-A\",160,\"YB12B-B2\",160,\"YB12C-A\",160,\"YB14-A2\",180,\"YB14A-A1\",180,\"YB14A-A2\",180,\"YB14-B2\",180,\"YB14L-A1\",180,\"YB14L-A2\",180,\"YB14L-B2\",180,\"YB16AL-A2\",190,\"YB16-B\",230,\"YB16B-A\",230,\"YB16B-A1\",230,\"YB16-B-CX\",250,\"YB16C-B\",230,\"YB16CL-B\",230,\"YB16HL-A-CX\",250,\"YB16L-B\",230,\"YB18-A\",230,\"YB18L-A\",230,\"YB2.5L\",10,\"YB2.5L-C\",10,\"YB2.5L-C-1\",10,\"YB30CL-B\",290,\"YB30L-B\",290,\"YB3L-A\",20,\"YB3L-B\",20,\"YB4L-A\",50,\"YB4L-B\",50,\"YB5L-B\",50,\"YB7-A\",60,\"YB7B-B\",120,\"YB7C-A\",90,\"YB7L-B\",120,\"YB9A-A\",120,\"YB9-B\",120,\"YB9L-A2\",120,\"YB9L-B\",120,\"YHD-12\",230,\"YIX30L\",513,\"YT12A-BS\",302,\"YT12B-BS\",210,\"YT14B-4\",351,\"YT4B-BS\",108,\"YT4L-BS\",99,\"YT5L-BS\",149,\"YT7B-BS\",110,\"YT9B-4\",225,\"YTR4A-BS\",99,\"YTX12-BS\",180,\"YTX14AH-BS\",369,\"YTX14AHL-BS\",369,\"YTX14-BS\",200,\"YTX14L-BS\",360,\"YTX15L-BS\",378,\"YTX16-BS\",230,\"YTX16-BS-1\",378,\"YTZ7L-BS\",225,\"YTZ7S\",225,\"ULT1\",163,\"ULT2\",326,\"ULT3\",326,\"ULT4\",521,\"ULT5\",782,\"ULT1B\",163,\"ULT2B\",206,\"YTZ5S-BS\",65,\"YTZ6-BS\",90,\"YTZ7S-BS\",130,\"YT9B-BS\",120,\"YTZ10S-BS\",190,\"YT12A-B2\",175,\"YTZ12S-BS\",210,\"YT14B-BS\",210,\"YTZ14S-BS\",230,\"YTX30L-BS\",385,\"6MF2.5-BS\",19,\"6MF2.5L-BS\",19,\"6MF3-BS\",32,\"6MF3L-BS\",32,\"6MF4-BS\",56,\"6MF4L-BS\",56,\"6MF5-BS\",65,\"6MF5L-BS\",65,\"6MF6-BS\",80,\"6MF6L-BS\",80,\"6MF6.5L-BS\",80,\"6MF7B-BS\",115,\"6MF7BL-BS\",115,\"6MF7-BS\",124,\"6MF9-BS\",130";
        // Splitting on every comma means no name may contain one, and the entries must come in
        // pairs, because typeArray[x + 1] is read for each name.
        val typeArray = types.split(",").toTypedArray()
        var x = 0
        while (x < typeArray.size) {
            // Quotes are stripped and spaces trimmed, so "YTZ5S(IGEL)" with its quotes becomes
            // YTZ5S(IGEL).
            val name: String = typeArray[x].replace("\"", "").trim()
            val value = typeArray[x + 1]
            // The number is kept as text, trimmed of spaces and of every character below the
            // space.
            models?.add(MotoTypeBean(name, value.trim { it <= ' ' }))
            x = x + 2
        }
        // init creates the adapter that initshouyeData uses through adapter!!, so it runs first;
        // the adapter also needs the models table that was filled above.
        init(view)
        initData()
    }


    /**
     * Loading dialog shown while a test runs; the handler closes it for messages 1 to 4 and 98.
     */
    val manager: GlobalDialogManager = GlobalDialogManager.getInstance()

    override fun onTestClick() {

    }

    var change = false
    /**
     * Type code, standard and value of the test last sent; the 4602 result and the timeout record
     * are saved with them. batteryType is set before the minimum-value check in onTest, and
     * batteryStand and batteryValue only after it.
     */
    var batteryType: String? = null
    var batteryStand: String? = null
    var batteryValue: String? = null

    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        // The tester answers here while this screen shows: as on the other test screens, that
        // ends the connection check (0203) that StandTestDeleteFragment started.
        StandTestDeleteFragment.timer5?.cancel()
        onCharacteristicChangedExtend(data, characteristics)
    }

    override fun onTestClickWave(t: View?) {

    }


    /**
     * Starts observing the stored records and sets up double-tap-to-top on the title bar.
     */
    fun initData() {
        page = 1;
        // The hasObservers check keeps a second call from adding another observer, which would
        // rebuild the list once per observer on each emission.
        if (!mQucikTestDeleteModel!!.getAllQuickBean().hasObservers()) {
            currentdatalist.clear();
            // Each emission replaces totalList and rebuilds the list from page 1, so pages loaded
            // by scrolling are dropped.
            mQucikTestDeleteModel!!.getAllQuickBean().observe(viewLifecycleOwner, {
                totalList = it
                initshouyeData()
            })
        }

        // Two taps within 1000 ms on the bar scroll the list to the top; mHits keeps the last two
        // tap times, oldest first.
        binding.navBar.setOnClickListener {
            if (mHits == null) {
                mHits = LongArray(2)
            }
            // The array shifts left by one, dropping the oldest time, and the new time goes into
            // the last slot: taps at 2000 and 2600 ms give [2000, 2600], and 2600 - 2000 = 600 is
            // within 1000, so the list scrolls.
            System.arraycopy(mHits, 1, mHits, 0, mHits!!.size - 1)
            //实行数组左移操作
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()

            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                // Clearing mHits makes a third quick tap start a new pair instead of scrolling
                // again.
                mHits = null;
                if (adapter?.mDatas?.size!! > 0) {
                    CommonUtils.smoothMoveToPosition(recyclerView!!, 0);
                }
            }

        }

    }

    /**
     * Null until the first tap and again after each double tap.
     */
    var mHits: LongArray? = null
    /**
     * Last record list from getAllQuickBean; initshouyeData reads it, so it must be set before
     * that runs.
     */
    private lateinit var totalList: List<QuickTestBean>;
    /**
     * Rebuilds datalist from totalList and shows its first page.
     */
    fun initshouyeData() {
        currentdatalist.clear();
        datalist = ArrayList();
        page = 1;//加载完全部数据后，重新加载，应当回到第一页
        // Row 0 is always this fixed bean, the header row, so records start at index 1; that is
        // why other code looks at mDatas index 1 for the first record.
        datalist.add(QuickTestBean(0, 1000000, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1"));

        // With no records, a placeholder row follows the header; it is built only here and is not
        // stored through the model.
        if (totalList.size == 0) {
            datalist.add(QuickTestBean(0, 1000000, "0", "CCA", "10000", "" + "           --", "0", "-1", "0", "0", "0", "0"));
        }
        for (i in totalList.indices) {
            datalist.add(totalList.get(i));
        }
        // Turns load-more back on; it is turned off again below when the first page already holds
        // every row.
        recyclerView?.setNoMore(false);

        // Ceiling division: 23 rows give 23 / 10 = 2, plus 1 for the remainder of 3, so 3 pages;
        // only onLoadMore reads the result.
        totolpage = datalist.size / fenyeshu;
        if (datalist.size % fenyeshu > 0) {
            totolpage = totolpage + 1;
        }
        //显示
        if (page * fenyeshu < datalist.size) {
            // With more rows than one page, indices 0 to 9 are copied; otherwise every row is
            // copied and no-more is set. With exactly 10 rows, 10 < 10 fails, so the else branch
            // takes all of them.
            var i = (page - 1) * fenyeshu;
            while (i <= page * fenyeshu - 1) {
                currentdatalist.add(datalist.get(i));
                i++;
            }
        } else {
            var j: Int = (page - 1) * fenyeshu;
            while (j <= datalist.size - 1) {
                currentdatalist.add(datalist.get(j));
                j++;
            }
            recyclerView?.setNoMore(true);
        }
        // The adapter gets the shown slice, not datalist.
        adapter!!.notifyDataSetChanged(currentdatalist);
    }

    /**
     * Hiding clears the flag, so on showing again openBleNotify, which runs before isshow is set
     * back to true, enables notifications anew.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            isNotifyBleChange = false
            isshow = false
            count = 7
        } else {
            openBleNotify(true)
            isshow = true
            count = 0
            // On showing, a timing task left over from before is cancelled rather than resumed;
            // count ends at 7 when timer4 exists and at 0 otherwise.
            timer4?.let {
                count = 7
                it.cancel()
            }
        }
    }

    /**
     * Sets up the list: pull-to-refresh is off and its header hidden, and load-more calls
     * onLoadMore on this fragment.
     */
    private fun init(view: View) {
        recyclerView = view.findViewById(R.id.quick_recycleview)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        // The adapter receives this fragment twice, as the constructor listener and as the click
        // callback, plus the model table built in onViewCreated.
        adapter = QuickRecyclerViewAdapter(activity, this, models)
        adapter?.setClickCallBack(this)
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.setVisibility(View.GONE)
        recyclerView?.setLoadingMoreProgressStyle(22) //loading的动画样式
        recyclerView?.setLoadingListener(this)
        recyclerView?.adapter = adapter
        val weSwipe = WeSwipe.attach(recyclerView)
        adapter?.setWeSwipe(weSwipe)
    }

    /**
     * Re-enables notifications on resume only while the screen is shown; the flag prevents a
     * repeat when they are already on.
     */
    override fun onResume() {
        if(isshow){
            openBleNotify(true)
        }
        super.onResume()
    }

    /**
     * Asks SendDataUtils to set notification on the stored characteristic, with this fragment as
     * the callback. Nothing happens without a device or once notifySuccess has set the flag; every
     * call in this class passes true.
     */
    fun openBleNotify(flag: Boolean) {
        if (deviceParams != null) {
            if (!isNotifyBleChange) {
                SendDataUtils.isOpenNotify(deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(),
                        deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(), flag, this)
            }
        }
    }

    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this);
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(this);
        mQucikTestDeleteModel!!.getAllQuickBean().removeObservers(this);
        // The timeout outlives this screen in the companion: a test left waiting ends with it.
        timer2?.cancel()
        // A timeout already queued by MyCounter2 with its 500 ms delay is dropped as well, so
        // message 98 is not handled after destroy.
        handler.removeMessages(98)
        super.onDestroy()
    }

    /**
     * Handles test outcomes: 1 refused, 2 record saved, 3 result failed its CRC, 4 battery status
     * 255, 98 timeout.
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    manager?.dismiss()
                    Toast.makeText(context, getString(R.string.stand_test_xian_no), Toast.LENGTH_SHORT).show()
                }
                // Sent after a record is inserted: 300 ms after a result, and at once after a
                // timeout.
                2 -> {
                    manager?.dismiss()
                    adapter?.notifyDataSetChanged()
                    //检测测试时间
                    if (adapter?.mDatas?.size!! > 0) {
                        // Position 0 is the list's refresh header and 1 the header row, so
                        // position 2 is the first record. When it is not laid out, no detection
                        // timer is started.
                        val childAt: View = recyclerView?.layoutManager?.findViewByPosition(2) ?: return
                        try {
                            val tvStandTime: TextView = childAt.findViewById(R.id.tv_stand_time)
                            val tvDetectionTime: TextView = childAt.findViewById(R.id.tv_detection_time)
                            // Starts at once and repeats every 1000 ms; it is given this fragment
                            // and the stand-time and detection-time views of that row.
                            timer4 = Timer()
                            count = 0
                            timer4?.schedule(QuickTestTimerTask(this@QuickTestFragment, tvStandTime, tvDetectionTime), 0, 1000)
                        } catch (e: Exception) {
                        }
                    }
                }
                // The result frame failed its CRC, so the test ends without a record.
                3 -> {
                    manager!!.dismiss()
                    Toast.makeText(context, getString(R.string.stand_test_connect_fal), Toast.LENGTH_SHORT).show()
                }
                // Battery status 255 in the result: no record is saved, and a ChargeDialog opens
                // in place of any that is still showing.
                4 -> {
                    manager!!.dismiss()
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    dialog = ChargeDialog(context)
                    dialog?.setMessage(getString(R.string.str_stand_1))?.setNegtive(getString(R.string.str_stand_2))
                            ?.setTitle(getString(R.string.charge_title))?.setOnClickBottomListener(QuickTestChargeDialogListener(this@QuickTestFragment))?.show()
                    dialog?.setButtonVisable()
                }
                // Timeout: no 4602 arrived within timer2's window. The dialogs close, partial
                // frame data is dropped, and a record with zero readings and status -1 is stored
                // in place of a result.
                98 -> {
                    Toast.makeText(this@QuickTestFragment.activity, this@QuickTestFragment.resources.getString(R.string.str_request_timeout), Toast.LENGTH_SHORT).show()
                    if (dialog != null) {
                        if (dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    }
                    if (manager != null) {
                        manager!!.dismiss()
                    }
                    if(charList != null){
                        charList!!.clear()
                    }

                    // If the first record after the header reads progress 0 and status -1 (status
                    // -1 being how timed-out rows are saved), it is deleted before the new row is
                    // inserted.
                    if (adapter?.mDatas?.size!! > 0) {
                        if (adapter?.mDatas?.size!! > 1 && adapter?.mDatas?.get(1)?.baifenprogress != null && Integer.parseInt(adapter?.mDatas?.get(1)?.baifenprogress) == 0 && adapter?.mDatas?.get(1)?.batterystatus != null && Integer.parseInt(adapter?.mDatas?.get(1)?.batterystatus) == -1) {
                            mQucikTestDeleteModel!!.delete(if (adapter != null && adapter!!.mDatas != null) adapter!!.mDatas.get(1) else null)
                        }
                        // Nothing is saved before the first fully checked test, while batteryStand
                        // is still null; batteryType and batteryValue are read with !! from then
                        // on.
                        if (batteryStand != null) {
                            var quicktestbeen = QuickTestBean(0, 1000000, batteryType!!, batteryStand!!, batteryValue!!, CommonUtils.getCurrentTimeFormat(), "0", "-1", "0", "0", "0", "0")
                            currentdatalist.clear();
                            mQucikTestDeleteModel!!.insert(quicktestbeen)
                            handler.sendEmptyMessage(2)
                        }


                    }

                    // 0203 is sent whenever a device is known, whether or not a record was saved.
                    if (deviceParams != null) {
                        SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(), "0203", "", this@QuickTestFragment)
                    }
                }
            }
        }
    }



    /**
     * Reads a hex field through DaXiaoDuanConvertUtils.getLong with true, then returns the result
     * as an Int by formatting it as hex and parsing it back.
     */
    fun getDaduan(s1: String): Int {
        return java.lang.Long.toHexString(DaXiaoDuanConvertUtils.getLong(DaXiaoDuanConvertUtils.string2Bytes(s1), true)).toInt(16)
    }

    /**
     * A countdown whose ticks do nothing; only its end matters. handler is lateinit and must be
     * assigned before the countdown finishes, which onTest does right after start.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {}
        /**
         * Posts 98 with a further 500 ms delay instead of handling the timeout here.
         */
        override fun onFinish() {
            //超时handler

            handler.sendEmptyMessageDelayed(98, 500)
        }

    }


    /**
     * Appends the next page after a 100 ms delay. The page check runs before the delay and page is
     * raised inside it, so with 3 pages a call at page 3 still runs, adds nothing and sets no-more
     * again.
     */
    override fun onLoadMore() {
        if (page > totolpage) {
            recyclerView?.setNoMore(true);
            return;
        }
        Handler().postDelayed({
        page++
        if (page * fenyeshu < datalist.size) {
            var i = (page - 1) * fenyeshu;
            while (i <= page * fenyeshu - 1) {
                currentdatalist.add(datalist.get(i));
                i++;
            }
            adapter!!.notifyDataSetChanged(currentdatalist);
            recyclerView?.loadMoreComplete();
        } else {
            var j = (page - 1) * fenyeshu;
            while (j <= datalist.size - 1) {
                currentdatalist.add(datalist.get(j));
                j++;
            }
            adapter!!.notifyDataSetChanged(currentdatalist);
            recyclerView?.loadMoreComplete();
            recyclerView?.setNoMore(true);
        }
    }, 100)
    }



    override fun onRefresh() {

    }

    /**
     * Opens the battery type picker; the choice comes back through onEnsureData.
     */
    override fun onSelectBatteryType() {
        ShowEnjoyDialogFragment.showFragment(activity, this, false, 52, 100)
    }

    /**
     * Opens the same picker in grid form for the rating standard; the numeric arguments depend on
     * isMotobattery.
     */
    override fun onSelectBatteryStand(isMotobattery: Boolean) {
        if (isMotobattery) {
            ShowEnjoyDialogFragment.showFragmentGrid(activity, this, true, 70, 100, isMotobattery)
        } else {
            ShowEnjoyDialogFragment.showFragmentGrid(activity, this, true, 43, 100, isMotobattery)
        }
    }


    /**
     * With Bluetooth off, StandTestDeleteFragment.timer is stopped and the system screen that
     * enables Bluetooth is requested with ScanActivity.REQUEST_CODE_BLE; with Bluetooth on, the
     * location check follows.
     */
    private fun checkPermissions() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (StandTestDeleteFragment.timer != null) {
                StandTestDeleteFragment.timer!!.cancel()
            }
            val mIntent = Intent()
            mIntent.action = BluetoothAdapter.ACTION_REQUEST_ENABLE
            try {
                startActivityForResult(mIntent, ScanActivity.REQUEST_CODE_BLE)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            openGpsPermissions()
        }
    }

    //打开定位权限
    private fun openGpsPermissions() {
        // Each granted permission is handled at once; the denied ones are requested together
        // through the activity, so the answer reaches the activity rather than this fragment.
        val allNeededPermissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
        )
        val deniedPermissionList: MutableList<String> = ArrayList()
        for (permission in allNeededPermissions) {
            if (ContextCompat.checkSelfPermission(activity!!, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(permission)
            } else {
                onPermissionGranted(permission)
            }
        }
        if (!deniedPermissionList.isEmpty()) {
            val deniedPermissions = deniedPermissionList.toTypedArray()
            ActivityCompat.requestPermissions(activity!!, deniedPermissions, ScanActivity.REQUEST_CODE_PERMISSION_LOCATION)
        }
    }

    /**
     * With fine location granted, on Android 6.0 and later with GPS off, a dialog offers the
     * location settings screen; otherwise StandTestDeleteFragment.timer restarts from the
     * beginning through cancel and then start.
     */
    private fun onPermissionGranted(permission: String) {
        if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
            if (Build.VERSION.SDK_INT >= 23 && !checkGPSIsOpen()) {
                AlertDialog.Builder(activity)
                        .setTitle(R.string.notifyTitle)
                        .setMessage(R.string.gpsNotifyMsg)
                        .setNegativeButton(R.string.cancel) { dialog, which -> }
                        .setPositiveButton(R.string.setting) { dialog, which ->
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, ScanActivity.REQUEST_CODE_OPEN_GPS)
                        }
                        .setCancelable(false)
                        .show()
            } else {
                if (StandTestDeleteFragment.timer != null) {
                    StandTestDeleteFragment.timer!!.cancel()
                }
                if (StandTestDeleteFragment.timer != null) {
                    StandTestDeleteFragment.timer!!.start()
                }
            }
        }
    }

    /**
     * Returns false when there is no activity or no location service.
     */
    fun checkGPSIsOpen(): Boolean {
        val locationManager: LocationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Checks the form, starts the timeout and sends command 0601 with a 6-byte payload; with no
     * device, it starts a connection attempt instead and returns.
     */
    override fun onTest(batterytype: String?, batterystand: String?, value: String?, etBatteryType: MClearEditText?, etBatteryStand: FormatAutoCompleteTextView?, etShuzi: MClearEditText?) {
        // checkPermissions runs before StandTestDeleteFragment.timer is replaced, so any cancel or
        // start it does acts on the previous counter; the new 500 ms counter with 100 ms ticks is
        // then started and isscaning is stored as true.
        if (deviceParams == null) {
            checkPermissions()
            StandTestDeleteFragment.flag3 = true
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 100)
            if (StandTestDeleteFragment.timer != null) {
                StandTestDeleteFragment.timer!!.cancel()
            }
            if (StandTestDeleteFragment.timer != null) {
                StandTestDeleteFragment.timer!!.start()
            }
            DataStoreUtils.putSyncData("isscaning", true)
            if (context != null) {
                IOSLoad.Builder(context!!).show()
            }
            Toast.makeText(context, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT).show()
            return
        }
        // A blank field stops the test with a message and shakes that field; the checks run in the
        // order type, standard, value.
        if (batterytype == null || batterytype.trim().length == 0) {
            Toast.makeText(activity, getString(R.string.quick_test_toast1), Toast.LENGTH_SHORT).show()
            etBatteryType?.startAnimation(shake);
            return
        }
        if (batterystand == null || batterystand.trim().length == 0) {
            Toast.makeText(activity, getString(R.string.quick_test_toast2), Toast.LENGTH_SHORT).show()
            etBatteryStand?.startAnimation(shake);
            return
        }
        if (value == null || value.trim().length == 0) {
            Toast.makeText(activity, getString(R.string.quick_test_toast3), Toast.LENGTH_SHORT).show()
            etShuzi?.startAnimation(shake);
            return
        }
        // A new test stops the timing of the shown record and clears any earlier ChargeDialog and
        // buffered frame data.
        if (timer4 != null) {
            count = 7
            timer4!!.cancel()
        }
        if (dialog != null) {
            dialog!!.dismiss()
        }
        if (charList != null) {
            charList!!.clear()
        }

        // The timeout starts before the payload is built; the minimum-value rejection below
        // cancels it again.
        if (timer2 != null) {
            timer2!!.start()
        }
        if (timer2 != null) {
            // Assigned on every test, since timer2 is shared and recreated with each view.
            timer2!!.handler = handler
        }
        batteryStandCCA = batterystand
        val sb = StringBuilder()
        // Picker labels mapped to the type codes 0 to 3 and 5; onShareClick holds the reverse map.
        val map = HashMap<String?, String>()
        map[getString(R.string.quick_dianchiselect_motuoche)] = "5"
        map[getString(R.string.quick_dianchiselect_putong)] = "0"
        map[getString(R.string.quick_dianchiselect_agmpb)] = "3"
        map[getString(R.string.quick_dianchiselect_agmjl)] = "2"
        map[getString(R.string.quick_dianchiselect_gel)] = "1"

        batteryType = map[batterytype].toString()

        // Only tests whose type is not 5 check the entered number, and a number below 10 is
        // refused.
        if ("5" == batteryType) {

        } else {
            if (etShuzi?.text.toString().toInt() < 10) {
                timer2?.cancel() // no test is sent, so no timeout either
                etShuzi?.startAnimation(shake);
                Toast.makeText(activity, resources.getString(R.string.feikong_xiaoyu400), Toast.LENGTH_SHORT).show()
                return
            }
        }


        // The loading dialog gets the testing text and can be closed by touching outside it, then
        // it is shown on the activity's fragment manager.
        if (manager != null) {
            var mLoadingDialog: AndroidLoadingDialog? = manager!!.getmLoadingDialog()
            if (mLoadingDialog != null) {
                mLoadingDialog.setHintMsg(getString(R.string.stand_test_testing))
            }
        }
        if (manager != null) {
            var mLoadingDialog: AndroidLoadingDialog? = manager!!.getmLoadingDialog()
            if (mLoadingDialog != null) {
                mLoadingDialog.setOnTouchOutside(true)
            }
        }
        if (manager != null) {
            manager!!.show(if (activity != null) activity!!.getFragmentManager() else null)
        }
        // Stored only now, after every check has passed, for the result and timeout records.
        batteryStand = batterystand
        batteryValue = value

        // Payload layout: a first byte of 01 for type 5 and 00 otherwise, then 00, then the type
        // code, then the standard code, with type 5 sending 00 for both codes. Type 1 with
        // standard EN gives 00 00 01 02.
        if ("5".equals(batteryType)) {
            sb.append("01")
        } else {
            sb.append("00")
        }
        sb.append("00")
        if ("5".equals(batteryType)) {
            sb.append("00")
        } else {
            sb.append("0" + (batteryType))
        }

        if ("5".equals(batteryType)) {
            sb.append("00")
        } else {
            sb.append(getTestStand(batterystand))
        }

        // Only the first four hex digits are kept, which in little-endian order are the two low
        // bytes: 540 (0x021C) gives 1c02, so the example's full payload is 000001021c02. Values
        // above 65535 lose their higher bytes.
        sb.append(HexUtil.formatHexString(HexUtil.int2Bytes(value.toInt(), ByteOrder.LITTLE_ENDIAN)).substring(0, 4))
        // Leftover chunks are dropped right before sending, so the reply is read into an empty
        // buffer.
        if (charList != null) {
            charList!!.clear();
        }
        if (deviceParams != null) {
            SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(), "0601", sb.toString(), this)
        }
    }

    /**
     * The ChargeDialog from message 4; it is kept so a new test, the timeout or another message 4
     * can close it.
     */
    var dialog: ChargeDialog? = null
    /**
     * Picker result: type 0 sets the battery type in the adapter, passing true only for the
     * quick_dianchiselect_motuoche label (code 5 in onTest), and type 1 sets the standard's name
     * and value; other types are ignored.
     */
    override fun onEnsureData(mList: EnjoyBean?, type: String) {
        val name: String? = mList?.description
        val id: String? = mList?.value
        if ("0" == type) {
            if (activity?.resources?.getString(R.string.quick_dianchiselect_motuoche).equals(name)) {
                adapter?.setType(name, 1, true)
            } else {
                adapter?.setType(name, 1, false)
            }
        } else if ("1" == type) {
            adapter?.setBatteryStand(name, id, 1, true)
        }
    }


    /**
     * Returns the one-byte hex code for a standard name, matched exactly and case-sensitively, so
     * SAE gives 07; any other name gives null.
     */
    fun getTestStand(stand: String): String? {
        val map = HashMap<String, String>()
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
     * Marks notifications as on, so openBleNotify stops re-enabling them, and sends 0100 unless
     * update1 is stored as true; update1 is written when a 4203 frame is read.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        if (!DataStoreUtils.getSyncData("update1", false)) {
            if (deviceParams != null) {
                SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(), "0100", "", this)
            }
        }
        Log.i("data", "succcess222====");
    }

    override fun notifyFailure() {

    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {

    }

    override fun writeFail() {

    }

    /**
     * Buffer of notification chunks as hex strings; a frame can span several notifications, so
     * chunks collect here until the joined text ends in 0d0a. It is cleared when a frame is
     * handled, before a test is sent and on timeout.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()
    fun onCharacteristicChangedExtend(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        // With false, formatHexString adds no spaces, so the joined text has two hex characters
        // per byte, which the offsets below rely on.
        charList?.add(HexUtil.formatHexString(data, false))
        if ((charList != null) && (charList!!.size > 0)) {
            val list: String? = ArrayToStringUtils.getCharlistString(charList)
            // At least 18 hex characters (9 bytes) and the 0d0a ending are needed before anything
            // is parsed; shorter or unfinished data waits for the next chunk.
            if (list != null && list.length != 0 && list.length >= 18) {
                if (list.endsWith("0d0a", false)) {

                    // Offsets count hex characters: the command is bytes 4 and 5 (characters 8 to
                    // 11) and the status is byte 6 (characters 12 and 13).
                    var command = list.substring(8, 12)
                    var status = list.substring(12, 14)
                    if ("4601".equals(command)) {
                        // The CRC covers bytes 0 to 6 and sits in bytes 7 and 8; it is compared as
                        // hex text with HexUtil.getCrcString.
                        var crc = list.substring(14, 18)
                        var checkedPart = list.substring(0, 14)
                        if (crc.equals(HexUtil.getCrcString(checkedPart))) {
                            // Status 00 accepts the test: the buffer is cleared and 0602 asks for
                            // the result, while timer2 keeps running until 4602 arrives.
                            if (status.equals("00")) {
                                if (charList != null) {
                                    charList!!.clear();
                                }
                                if (deviceParams != null) {
                                    SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(), "0602", "", this)
                                }
                            } else if (status.equals("01")) {
                                timer2?.cancel() // refused: no result follows, so no timeout either
                                if (charList != null) {
                                    charList!!.clear();
                                }
                                handler.sendEmptyMessage(1)
                            }
                        }
                    } else if ("4602".equals(command)) {
                        // The result ends the test whatever its CRC says, so the timeout stops
                        // first.
                        if(timer2!=null){
                            timer2!!.cancel()
                        }
                        if (charList != null) {
                            charList!!.clear();
                        }
                        // Here the CRC covers bytes 0 to 14 and sits in bytes 15 and 16.
                        var crc = list.substring(30, 34)
                        var checkedPart = list.substring(0, 30)
                        if (crc.equals(HexUtil.getCrcString(checkedPart))) {
                            // Fields by hex character range: 12-15 and 20-23 are divided by 100
                            // and shown with two decimals, so 1234 becomes 12.34; 16-19, 24-25 and
                            // 26-27 stay whole numbers; 28-29 is the status byte.
                            val df: DecimalFormat = DecimalFormat("0.00")
                            var zdysoc = df.format(getDaduan(list.substring(12, 16)) / 100f);

                            var zdychtime = getDaduan(list.substring(16, 20));
                            var dqckdl = df.format(getDaduan(list.substring(20, 24)) / 100f);
                            var battraystl = getDaduan(list.substring(24, 26));
                            var zdchtime = getDaduan(list.substring(26, 28));
                            var batterystatus = getDaduan(list.substring(28, 30));
                            // Status 255 saves nothing and shows the ChargeDialog; any other
                            // status is saved as a record.
                            when (batterystatus) {
                                255 -> {
                                    handler.sendEmptyMessage(4)
                                }
                                else -> {
                                    // Without a previously sent and fully checked test, the result
                                    // is dropped.
                                    if (batteryType != null && batteryStand != null && batteryValue != null) {

                                        // An earlier row at index 1 that reads progress 0 and
                                        // status -1 is deleted before the real result goes in.
                                        if (adapter?.mDatas?.size!! > 1 && adapter?.mDatas?.get(1)?.baifenprogress != null && Integer.parseInt(adapter?.mDatas?.get(1)?.baifenprogress) == 0 && adapter?.mDatas?.get(1)?.batterystatus != null && Integer.parseInt(adapter?.mDatas?.get(1)?.batterystatus) == -1) {
                                            mQucikTestDeleteModel!!.delete(if (adapter != null && adapter!!.mDatas != null) adapter!!.mDatas.get(1) else null)
                                        }
                                        // After the time, the positional fields are zdchtime,
                                        // status, zdychtime, zdysoc, dqckdl and battraystl; the
                                        // timeout record fills the same slots with 0 and -1.
                                        var quicktestbeen = QuickTestBean(0, 1000000, batteryType!!, batteryStand!!, batteryValue!!, CommonUtils.getCurrentTimeFormat(), zdchtime.toString(), batterystatus.toString(), zdychtime.toString(), zdysoc.toString(), dqckdl.toString(), battraystl.toString())
                                        currentdatalist.clear();
                                        mQucikTestDeleteModel!!.insert(quicktestbeen)
                                        // currentdatalist was just cleared, and initshouyeData
                                        // refills it when getAllQuickBean emits; the list refresh
                                        // follows 300 ms later.
                                        handler.sendEmptyMessageDelayed(2, 300)
                                    }
                                }
                            }

                        } else {
                            handler.sendEmptyMessage(3)
                        }
                    } else if ("4203".equals(command)) {
                        if (list.endsWith("0d0a", false)) {
                            if (charList != null) {
                                charList!!.clear();
                            }
                            // Byte 6 is the sync state: 00 stores update1 as false; anything else
                            // stores true, sets StandTestDeleteFragment.flag and posts 4 on
                            // dialogshow.
                            var syncState = list.substring(12, 14)
                            if (syncState.equals("00")) {//不需要同步
                                DataStoreUtils.putSyncData("update1", false)
                                StandTestDeleteFragment.flag = false
                            } else {//需要同步
                                DataStoreUtils.putSyncData("update1", true)
                                StandTestDeleteFragment.flag = true
                                LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).postValue("4")
                            }
                        }

                    } else if (charList != null) {
                        // A whole frame of a type not handled here goes, so the next one is read.
                        charList!!.clear();
                    }
                }
            }

        }
    }


    /**
     * Takes a screenshot of the given row view, with its type code turned back into the picker
     * label; an unknown code passes null as the label. Nothing happens without the list, an
     * activity or a root view.
     */
    override fun onShareClick(root: View?, quickTestBean: QuickTestBean?) {
        if (recyclerView == null) {
            return
        }
        var activity: Activity = activity ?: return;
        if (root != null) {
            val map = HashMap<String?, String>()
            map["5"] = getString(R.string.quick_dianchiselect_motuoche)
            map["0"] = getString(R.string.quick_dianchiselect_putong)
            map["3"] = getString(R.string.quick_dianchiselect_agmpb)
            map["2"] = getString(R.string.quick_dianchiselect_agmjl)
            map["1"] = getString(R.string.quick_dianchiselect_gel)
            var mbatteryType = map[quickTestBean?.getBatterytype()]
            ScreenShotTools.getInstance().takeCapture(activity, root, ShareScreenShotCallback(mbatteryType, quickTestBean))
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_quick_test
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQuickTestBinding {
        return FragmentQuickTestBinding.inflate(inflater, container, false)
    }


    /**
     * Sets count to 7 when a timing task exists, then deletes through the model; the list changes
     * only when getAllQuickBean emits again.
     */
    override fun OnDelete(t: QuickTestBean?) {
        if (timer4 != null) {
            count = 7
        }
        mQucikTestDeleteModel!!.delete(t)
    }

    fun dismisscurrentdialog() {
        if (manager != null) {
            manager!!.dismiss()
        }
    }
}
