/*
 * Shows the saved charge-test results as a paged list and runs a charge test over BLE. A button
 * press checks the connection and sends the "0100" command, either directly or through handler
 * messages. The notify callback joins hex chunks into frames, checks each frame's CRC and branches
 * on its type. A 4802 result frame becomes a ChargeTestBean inserted through ChargeTestViewModel,
 * and the allChargeTest observer then rebuilds the first page of ten rows. The companion flags are
 * shared by the bus observers, the handlers and MyCounter2, and they outlive any single instance.
 * A device from the "bleconnetseivce" bus must arrive before notify can be opened or any command
 * written.
 */
package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.we.swipe.helper.WeSwipe

import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.adapter.ChargeRecyclerViewAdapter
import com.telbenex.batterytool3.bean.ChargeTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentChargeTestBinding
import com.telbenex.batterytool3.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.GlobalDialogManager
import com.telbenex.batterytool3.view.IOSLoad
import com.telbenex.batterytool3.viewmodel.ChargeTestViewModel
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import com.rmondjone.xrecyclerview.XRecyclerView

import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

/**
 * WriteandNotifyCallBack receives the BLE notify and write results. LoadingListener drives paging.
 * OnButtonClickListener carries the test button, row delete and row share actions.
 */
class ChargeTestFragment:HiBaseFragment<FragmentChargeTestBinding>()  ,
    WriteandNotifyCallBack, XRecyclerView.LoadingListener, OnButtonClickListener<ChargeTestBean?>  {

    val threadLocal = ThreadLocal<String>().apply { set("Init") }
    /**
     * Collects the hex string of every notify chunk until the joined text is a whole frame ending
     * in "0d0a". It is cleared after each handled frame and on every test click, so a partial
     * frame never prefixes the next reply.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()
    /**
     * Null until the "bleconnetseivce" bus delivers a connection. Every write and notify call
     * checks it first and does nothing without it.
     */
    var deviceParams :BleConnetDeviceParams ?= null
    /**
     * Filled in onResume from the stored battery title. A title of the form "code/x/y" has its
     * code replaced by a battery-type string.
     */
    var nar_title: String? = null
    var chaxunmap: HashMap<String, String>? = null
    var recyclerView: XRecyclerView? = null
    /**
     * With fenyeshu 10, 23 rows give totolpage 3, and page rises from 1 to 3 as onLoadMore appends
     * rows 10–19 and then 20–22.
     */
    var page = 1 //当前页
    var totolpage = 1 //总页数
    var fenyeshu =10 //分页数
    /**
     * Assigned only when the observer gets a non-empty list, and initshouyeData reads it right
     * after. It must therefore never be read before the first non-empty emission.
     */
    lateinit var totalList:List<ChargeTestBean>
    /**
     * Full copy of totalList that onLoadMore slices from.
     */
    private var datalist = ArrayList<ChargeTestBean>()
    /**
     * Only the rows handed to the adapter so far; it grows by one page per onLoadMore.
     */
    private lateinit var currentdatalist:ArrayList<ChargeTestBean>
    /**
     * Holds the times of the last two taps on the nav bar for the double-tap check in initData.
     */
    var mHits: LongArray? = null
    var linearmanager: LinearLayoutManager? = null

    var mChargeTestViewModel:ChargeTestViewModel ?= null
    var adapter:ChargeRecyclerViewAdapter ?= null
    var change = false
    /**
     * Written together with messageData at state changes: 0 on view creation, on showing and after
     * message 40, 5 after message 1, 6 for the update dialog, and 7 when hidden or when timer4 is
     * set.
     */
    var count = 0

    private var emptyView: ConstraintLayout ?= null
    var progressDialog:ProgressDialog?=null

    /**
     * Shared dialog manager, closed by dismisscurrentdialog alongside the update dialog.
     */
    val manager = GlobalDialogManager.getInstance()
    /**
     * Seconds left on the progress bar. The TimerTask decrements it once a second, and stopTimer
     * puts it back to 10.
     */
    var progress = 10
    var timer: Timer ?= null
    var timerTask: TimerTask? = null
    /**
     * Only checked and cancelled in this class. While it is non-null, showing the fragment,
     * testing or deleting a row sets count to 7.
     */
    var timer4: Timer? = null
    /**
     * Update dialog shared by messages 40 and 99. A new one is built only when none exists or the
     * current one is not showing.
     */
    var dialog: ChargeDialog?= null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChargeTestBinding {
        // attachToParent is false because the base fragment places the returned root itself.
        return FragmentChargeTestBinding.inflate(inflater,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every value here is reset on each view creation, because the companion values survive
        // from any earlier instance.
        currentdatalist = ArrayList<ChargeTestBean>()
        messageData = "0000"
        count = 0
        flag = false
        // New five-second retry counter. Its lateinit handler is assigned only in onTestClick,
        // which is also the only place that starts it, so it cannot finish before the handler is
        // set.
        timer3 = MyCounter2(5000, 1000)
        isshow = true
        // Each delivery resets requestVersionFlag and the retry count. A device opens notify only
        // while the fragment is visible, and chaXunFlag makes the next test click wait 500 ms
        // before message 50. A null device clears "pipei" and marks notify closed, so
        // openBleNotify runs again on the next connection.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).observe(viewLifecycleOwner) { deviceParams ->
            Log.i("data", "ChargeTestFragementnotify" + isshow)
            this@ChargeTestFragment.deviceParams = deviceParams
            requestVersionFlag = true
            count2 = 0
            if (deviceParams != null) {
                if (isshow) {
                    openBleNotify(true)
                }
                chaXunFlag = true
                // Delay before the first query; message 98 asks the update state ("0203").
                handler.sendEmptyMessageDelayed(98, 500)
            } else {
                DataStoreUtils.putSyncData("pipei", false)
                isNotifyBleChange = false
            }

        }
        // Every value from "1" to "4" sets flag. "2" and "3" also mark notify as closed, so the
        // next openBleNotify call actually sends. Any other value changes nothing.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).observe(viewLifecycleOwner) { s: String? ->
            if ("1" == s) {
                flag = true
            } else if ("2" == s) {
                isNotifyBleChange = false
                flag = true
            } else if ("3" == s) {
                isNotifyBleChange = false
                flag = true
            } else if ("4" == s) {
                flag = true
            }
        }

        // "2" and "4" close the loading dialog and end the click state, and "2" also clears flag.
        // "1" and "3" are ignored.
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).observe(viewLifecycleOwner
        ) { s ->
            if ("1" == s) {

            } else if ("2" == s) {
                IOSLoad.cancelDialog()
                flag = false
                clickTest = false
            } else if ("3" == s) {
            } else if ("4" == s) {
                IOSLoad.cancelDialog()
                clickTest = false
            }
        }

        // Only "4" with flag set shows the update dialog, and flag is cleared so a repeated "4"
        // shows nothing until flag is set again. The 4203 failure branch sets flag just before
        // posting "4" for this reason.
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).observe(viewLifecycleOwner) { s ->
            if ("4" == s) {
                if (flag) {
                    updateHandler.sendEmptyMessage(99)
                    flag = false
                }
            }
        }
        // Must come before initData, which dereferences the ViewModel with !!.
        mChargeTestViewModel = ViewModelProvider(this).get(ChargeTestViewModel::class.java)
        initView(view)
        initData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Either way, a pending delayed query and the click state are dropped, and the retry count
        // restarts.
        super.onHiddenChanged(hidden)
        chaXunFlag = false
        clickTest = false
        count2 = 0
        if (hidden) {
            // Marks notify closed so that showing the fragment again reopens it.
            isNotifyBleChange = false
            isshow = false
            count = 7
            messageData = "0000"
        } else {
            // Reopens notify before isshow is set. openBleNotify does not check isshow, so the
            // order does not matter to it.
            openBleNotify(true)
            isshow = true
            count = 0
            messageData = "0000"
            timer4?.cancel()
            // timer4 was cancelled just above but is still non-null, so count becomes 7 rather
            // than staying 0.
            if (timer4 != null) {
                count = 7
            }
        }
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.charge_recycleview)
        val mLinearLayoutManager = LinearLayoutManager(activity)
        linearmanager = mLinearLayoutManager
        recyclerView?.setLayoutManager(mLinearLayoutManager)
        emptyView = view.findViewById<ConstraintLayout>(R.id.menu_item)
        adapter = ChargeRecyclerViewAdapter(activity, this)
        // Only load-more paging is used. Pull-to-refresh is off, and onRefresh does nothing.
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.setVisibility(View.GONE)
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        recyclerView?.setAdapter(adapter)
        // WeSwipe is attached to the list and handed to the adapter, which uses it for its rows.
        val swipe = WeSwipe.attach(recyclerView)
        adapter?.setWeSwipe(swipe)
        binding.btnChargeTest.setOnClickListener {
            onTestClick()
        }
    }

    fun initData() {
        // The hasObservers guard keeps a repeated call from adding a second observer, which would
        // rebuild the list twice per change.
        if (!mChargeTestViewModel!!.allChargeTest.hasObservers()) {
            currentdatalist.clear()
            mChargeTestViewModel!!.allChargeTest.observe(
                viewLifecycleOwner,
                Observer<List<ChargeTestBean>> { chargeTestBeans ->
                    if (chargeTestBeans.size ==0) {
                        currentdatalist.clear()
                        val chargeTestBean = ChargeTestBean(0,
                            100002,
                            "",
                            "0",
                            "0",
                            "0",
                            "0",
                            "-1")
                        currentdatalist.add(chargeTestBean)
                        adapter!!.notifyDataSetChanged(currentdatalist)
                    } else {
                        totalList = chargeTestBeans
                        initshouyeData()
                    }
                })
        }

        // Each tap shifts the older time out of the two-slot array. Taps at 5000 and 5600 ms are
        // 600 ≤ 1000 apart, so the list scrolls to the top. mHits is then reset to null, so a
        // third tap starts a new pair.
        binding.navBar.setOnClickListener(View.OnClickListener {
            if (mHits == null) {
                mHits = LongArray(2)
            }
            System.arraycopy(mHits, 1, mHits, 0, mHits!!.size - 1)
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            //双击屏幕回到顶部
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                mHits = null
                if (adapter?.mDatas?.size!! > 0) {
                    CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                }
            }
        })
        chaxunmap = HashMap()
    }

    override fun onResume() {
        // The stored title is read on every resume, so a battery chosen on another screen is
        // picked up.
        val nar_need_title = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
        // "1/12V/600" becomes the gel string plus "/12V/600". A title with a slash needs at least
        // three fields, and a title without one is used as it is.
        if (nar_need_title.contains("/")) {
            val map = HashMap<String, String>()
            map["5"] = getString(R.string.quick_dianchiselect_motuoche)
            map["0"] = getString(R.string.quick_dianchiselect_putong)
            map["3"] = getString(R.string.quick_dianchiselect_agmpb)
            map["2"] = getString(R.string.quick_dianchiselect_agmjl)
            map["1"] = getString(R.string.quick_dianchiselect_gel)
            val tmp = nar_need_title.split("/").toTypedArray()
            nar_title = map[tmp[0]] + "/" + tmp[1] + "/" + tmp[2]
        } else {
            nar_title = nar_need_title
        }
        if(binding.navBar!=null)
        binding.navBar.setTitle(getString(R.string.if_charging))
        // Reopens notify on return while visible; openBleNotify skips this when it is already
        // open.
        if (isshow) {
            openBleNotify(true)
        }
        super.onResume()
    }

    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).removeObservers(this)

        if(mChargeTestViewModel!=null){
            if (mChargeTestViewModel?.allChargeTest != null) {
                mChargeTestViewModel?.allChargeTest?.removeObservers(this)
            }
        }
        super.onDestroy()
    }

    /**
     * Static state shared with MyCounter2, which is a nested class with no reference to the
     * fragment. Values persist across fragment instances until onViewCreated or onHiddenChanged
     * resets them.
     */
    companion object{
        var requestVersionFlag = true
        var clickTest = false
        var startboolean = false
        var timer3: MyCounter2? = null
        var flag = false
        var isNotifyBleChange = false
        var count2 =0
        var isshow = false//当前fragment是否在可见区域
        var chaXunFlag = false
        var messageData: String? = null
    }

    /**
     * Does nothing without a device or when notify is already open. The parameter shadows the
     * companion flag and is passed straight to SendDataUtils, and success comes back in
     * notifySuccess.
     */
    fun openBleNotify(flag: Boolean) {
        if (deviceParams != null && !isNotifyBleChange) {
            SendDataUtils.isOpenNotify(deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(), flag, this)
        }

    }

    override fun notifySuccess() {
        // Marks notify open and sets flag, so a later "dialogshow" "4" may show the update dialog.
        isNotifyBleChange = true
        flag = true
        val updatebooolean = DataStoreUtils.getSyncData("update1", false)
        // Message 51 is queued only while no update is marked pending in "update1".
        if (!updatebooolean && deviceParams != null) {
            handler.sendEmptyMessageDelayed(51, 300)
        }
        Log.i("data", "succcess4====")
    }

    override fun notifyFailure() {
    }

    /**
     * Returns true when the built-in version for this device name is newer than the stored MCU
     * version. Stored "1.0.9" gives 109. For a BK100 name, 114 > 109 gives true. For BK200, 103 >
     * 109 gives false. Unknown names compare 100. The stored string needs at least three digits
     * once its dots are removed.
     */
    fun NoNetWorkUpdate(mcuName: String, deviceName: String): Boolean {
        val mNetVersion = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcuName).trim()
        val mVersion = mNetVersion.replace(".", "").substring(0, 3)
        val version: Int
        version = if (deviceName.toUpperCase().contains("BK100")) {
            "1.1.4".replace(".", "").toInt()
        } else if (deviceName.toUpperCase().contains("BK200")) {
            "1.0.3".replace(".", "").toInt()
        } else if (deviceName.toUpperCase().contains("KW700")) {
            "1.0.0".replace(".", "").toInt()
        } else {
            100
        }
        return version > mVersion.toInt()
    }



    /** The tester's model, from the name field of its 4301 reply that ChargeJob stored. */
    val mcuName: String
        get() = HexUtil.hexStringToString2(DataStoreUtils.getSyncData("devicename", ""))

    /**
     * Once the update is confirmed: the notice of the given type, which closes with its button or
     * by itself after the stored "updatetime" in minutes.
     */
    fun showUpdateNotice(message: String, time: Int) {
        val notice = ChargeDialog(activity)
        notice.setTitle(getString(R.string.device_update)).setMessage(message).show()
        notice.setButtonVisable()
        // time * 60000L multiplies as a Long, so 5 minutes gives 300000 ms without Int overflow.
        // The dismiss is posted on the dialog's own decor view.
        notice.window?.decorView?.postDelayed({ notice.dismiss() }, time * 60000L)
    }

    /**
     * Closes the update dialog only if it is showing, then the shared dialog manager.
     */
    fun dismisscurrentdialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
        if (manager != null) {
            manager!!.dismiss()
        }
    }

    /**
     * Each finish is one retry step, counted in count2. A count of 0 sends 41 and becomes 1, 1
     * sends 41 and becomes 2, and 2 sends 97 and returns to 0. Both messages go out after 500 ms
     * to the handler that onTestClick assigned.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            if (count2 > 1) {
                handler.sendEmptyMessageDelayed(97, 500)
                count2 = 0
            } else {
                handler.sendEmptyMessageDelayed(41, 500)
                count2++
            }
        }
    }


    /**
     * The Timer and the task are created only when absent. The task runs on the Timer's background
     * thread every 1000 ms starting at once, so it only decrements progress and posts message 3.
     */
    internal fun startTimer() {
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    progress--
                    val msg = Message()
                    msg.what = 3
                    handler.sendMessage(msg)
                }
            }
        }
        if (timer != null && timerTask != null) {
            timer!!.schedule(timerTask, 0, 1000)
        }
    }

    /**
     * Both are nulled so the next startTimer builds fresh ones. A cancelled Timer cannot schedule
     * again.
     */
    internal fun stopTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
        progress = 10
    }



    /**
     * The test flow's handler: TimerTask and CountDownTimer callbacks and the frame parser post here.
     */
    val handler: Handler = ChargeTestHandler(this)

    /**
     * Built with the no-argument Handler, so it uses the looper of the thread that creates the
     * fragment. Only 99, the update dialog of the "dialogshow" observer, is sent here; its other
     * cases are ChargeTestHandler's.
     */
    val updateHandler: Handler = object : Handler() {
        override fun handleMessage(message: Message) {
            when(message.what){
                // Shown after a 4801 acknowledgement with a valid CRC.
                1-> {
                    if(binding.tvYouzaiValue!=null)
                        binding.tvYouzaiValue.setText(getString(R.string.discharge_testing))
                    count = 5
                    messageData = "00"
                }

                4-> {
                    if(binding.tvYouzaiValue!=null)
                        binding.tvYouzaiValue.setText("")
                    // With startboolean false, incoming notify chunks no longer restart timer2.
                    startboolean = false
                }

                // Messages 5 and 6 do the same thing. The 4204 branch picks 6 when its check byte
                // is 1 and 5 otherwise.
                5-> {
                    timer2.cancel()
                    IOSLoad.cancelDialog()//连接错误
                    showToast(getString(R.string.ble_not_match))
                    CommonUtils.cancelProgressDialog()
                }

                6-> {
                    timer2.cancel()
                    IOSLoad.cancelDialog()
                    showToast(getString(R.string.ble_not_match))
                    CommonUtils.cancelProgressDialog()
                }

                // Sent one second after a 4203 reply of "00". It resets count and messageData, and
                // it asks only when both stored update names are non-empty.
                40-> {
                    count = 0
                    messageData = "0000"
                    CommonUtils.cancelProgressDialog()
                    val updatenewname = DataStoreUtils.getSyncData(SetingFragment.UPDATENEWNAME, "")
                    val updatenetname = DataStoreUtils.getSyncData(SetingFragment.UPDATENETNAME, "")
                    val updateforce = DataStoreUtils.getSyncData(SetingFragment.UPDATEFORCE, false)
                    if(updatenewname != ""&&updatenetname != "") {
                        if(dialog == null || !dialog!!.isShowing ){
                            // This dialog is always built with true, while message 99 uses the
                            // stored force setting.
                            dialog = ChargeDialog(activity,true)
                        }
                        // On confirm, the update is marked pending in "update1" and a timed notice
                        // appears. BK2000 testers get a different notice text.
                        dialog?.finish = Runnable {
                            DataStoreUtils.putSyncData("update1", true)
                            val time = DataStoreUtils.getSyncData("updatetime", 1)
                            var type = getString(R.string.notify_updatebg)
                            when(mcuName){
                                SetingFragment.BK2000->{type = getString(R.string.notify_updatemaybe)}
                            }
                            showUpdateNotice(type,time)
                        }
                        dialog?.show(getString(R.string.device_update2),getString(R.string.remind_update3), getString(R.string.confirm), getString(R.string.cancel))
                    }
                }

                3-> {
                    // The bar shows elapsed seconds: progress 7 shows 10 − 7 = 3. At 0 the
                    // countdown stops along with timer2 and the loading dialog.
                    if (progress <= 0) {
                        stopTimer()
                        if (timer2 != null) {
                            timer2.cancel()
                        }
                        IOSLoad.cancelDialog()
                        if(binding.tvYouzaiProgress!=null)
                            binding.tvYouzaiProgress.progress = progress
                    } else {
                        if(binding.tvYouzaiProgress!=null)
                            binding.tvYouzaiProgress.progress = 10 - progress
                        startTimer()
                    }
                }

                // Messages 50 and 41 both resend the "0100" query, 50 from onTestClick and 41 from
                // MyCounter2.
                50-> {
                    writeSendCharge("0100")
                }

                41-> {
                    writeSendCharge("0100")
                }

                97-> {
                    // Acts only while visible. It marks notify closed so it is reopened, then ends
                    // the wait with the not-found message.
                    if (isshow) {
                        isNotifyBleChange = false
                        timer2.cancel()
                        showToast(getString(R.string.find_no))
                        CommonUtils.cancelProgressDialog()
                        IOSLoad.cancelDialog()
                    }
                }

                98-> if (isshow) {
                    writeSendCharge("0100")
                    Log.i("data", "99999=====")
                }

                // count and messageData change even when no update names are stored and no dialog
                // appears.
                99-> {
                    count = 6
                    messageData = "00"
                    val updatenewname = DataStoreUtils.getSyncData(SetingFragment.UPDATENEWNAME, "")
                    val updatenetname = DataStoreUtils.getSyncData(SetingFragment.UPDATENETNAME, "")
                    val isforce =DataStoreUtils.getSyncData(SetingFragment.UPDATEFORCE, false)
                    if(updatenewname !="" &&updatenetname!= "") {
                        if(dialog == null || !dialog!!.isShowing){
                            dialog = ChargeDialog(activity,isforce)
                        }
                        dialog?.finish = Runnable {
                            var time = DataStoreUtils.getSyncData("updatetime", 1)
                            var type = getString(R.string.notify_update1)
                            when(mcuName){
                                SetingFragment.BK2000->{type = getString(R.string.notify_updatemaybe)}
                            }
                            showUpdateNotice(type,time)
                            DataStoreUtils.putSyncData("update1", true)
                        }
                        // Checked again here because a dialog that is already showing was kept
                        // above and must not be shown twice.
                        if(dialog !=null && !dialog!!.isShowing()){
                            dialog?.show(getString(R.string.device_update),getString(R.string.remind_update3), getString(R.string.confirm), getString(R.string.cancel))
                        }
                    }
                }
            }
        }

        /**
         * ble写入充电检测数据
         */
        private fun writeSendCharge(cmd:String){
            // Does nothing without a device. Any exception from the write is dropped, so a failed
            // write shows nothing on screen.
            try {
                deviceParams?.apply {
                    SendDataUtils.writeSendDataNew(getmDevice(), getmServiceUuid(), getmWriteUUID(), cmd, "", this@ChargeTestFragment);
                }
            }catch (e:Exception){

            }
        }
    }

    /**
     * Three-second watchdog for results. While startboolean is set, each notify chunk restarts it,
     * so it finishes 3 s after the last chunk, clears startboolean and posts message 2.
     */
    var timer2: CountDownTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            startboolean = false
            handler.sendEmptyMessage(2)
        }
    }

    /*
     * 蓝牙通知回调
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        // Any notify data counts as a match. StandTestDeleteFragment's timer is cancelled and its
        // mConnectFailName is replaced with a fresh 300-slot array.
        DataStoreUtils.putSyncData("pipei", true)
        StandTestDeleteFragment.timer5?.cancel()
        StandTestDeleteFragment.mConnectFailName = arrayOfNulls(300)
        if (startboolean) {
            timer2.cancel()
            timer2.start() //onfinish会执行
        }
        // Chunks are only appended here. The buffer is cleared only when a complete frame is
        // handled or a test is clicked.
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null && charList!!.size > 0) {
            var connectStr: String? = ArrayToStringUtils.getCharlistString(charList)
            Log.i("data", "connectStr=$connectStr")
            // Text of up to 17 hex characters, or text without the "0d0a" ending, stays in the
            // buffer until more chunks arrive.
            if (!connectStr.isNullOrEmpty() && connectStr.length > 17) {
                if(connectStr.endsWith("0d0a")){
                    // Hex characters 8–12 are bytes 4–5, which this code treats as the frame type.
                    // Bytes 2–3 (characters 4–8) are used as the length only for 4204.
                    val headref = connectStr.substring(8, 12)
                    if ("4801" == headref) {
                        IOSLoad.cancelDialog()
                        // The 4801 frame's CRC is bytes 6–7, computed over bytes 0–5. timer3 is
                        // cancelled either way, so a bad CRC only drops the buffer.
                        val receivedCrc = connectStr.substring(12, 16)
                        val checkedPart = connectStr.substring(0, 12)
                        val  crc = HexUtil.getCrcString(checkedPart)
                        timer3?.cancel()
                        if (receivedCrc == crc) {
                            charList?.clear()
                            handler.sendEmptyMessage(1)
                            startboolean = true
                            timer2.start()
                        } else {
                            charList?.clear()
                        }
                    } else if ("4204" == headref) {
                        timer2.cancel()
                        IOSLoad.cancelDialog()
                        timer3?.cancel()
                        charList?.clear()
                        // Byte 11 chooses between messages 6 and 5. The buffer is cleared before
                        // parsing, which works from connectStr.
                        val begin = connectStr.substring(22, 24)
                        val precheck = getDaduan(begin)
                        val length = connectStr.substring(4, 8)
                        val realLength = getDaduan(length)
                        // The length counts bytes, and hex text has two characters per byte. A
                        // length of 16 gives 32 characters, with the CRC at characters 24–28
                        // computed over characters 0–24. The last four characters are the "0d0a"
                        // ending.
                        val lengthtemp = realLength*2
                        val receivedCrc = connectStr.substring(lengthtemp-8, lengthtemp-4)
                        val checkedPart = connectStr.substring(0, lengthtemp-8)
                        val crc = HexUtil.getCrcString(checkedPart)
                        if (receivedCrc == crc) {
                            if (precheck == 1) {
                                handler.sendEmptyMessage(6)
                            } else {
                                handler.sendEmptyMessage(5)
                            }
                        } else {
                            charList?.clear()
                        }
                    } else if ("4802" == headref) {
                        charList?.clear()
                        // The result frame's CRC is bytes 14–15, computed over bytes 0–13.
                        val receivedCrc = connectStr.substring(28, 32)
                        val checkedPart = connectStr.substring(0, 28)
                        val  crc = HexUtil.getCrcString(checkedPart)
                        if (receivedCrc == crc) {
                            // Matches only the zero-voltage placeholder with status -1 that
                            // initData shows for an empty table.
                            if (adapter?.mDatas?.size!! > 0 && adapter?.mDatas?.get(0)?.noLoadVoltage?.toDouble() == 0.0
                                && adapter?.mDatas?.get(0)?.onLoadVoltage?.toDouble() == 0.0 && adapter?.mDatas?.get(0)?.rippleVoltage?.toDouble() == 0.0) {
                                if (adapter?.mDatas?.get(0)?.chargeStatus?.toInt() == -1) {
                                    mChargeTestViewModel!!.delete(adapter?.mDatas?.get(0))
                                }
                            }
                            val testres = connectStr.substring(12,14)
                            val res = getDaduan(testres)
                            val noload = connectStr.substring(14,18)
                            // Voltages arrive in hundredths: a decoded 1275 becomes 12.75. Passing
                            // the float's string form to BigDecimal keeps the two decimals as
                            // printed.
                            val noloadf = getDaduan(noload)/100f
                            val nol = BigDecimal(noloadf.toString()).setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                            val onload = connectStr.substring(18,22)
                            val onloadf = getDaduan(onload)/100f
                            val onl = BigDecimal(onloadf.toString()).setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                            val ripple = connectStr.substring(22,26)
                            // Ripple is stored as the raw decoded number with no scaling, unlike
                            // the two voltages.
                            val rip = getDaduan(ripple)
                            val chargestatus = connectStr.substring(26,28)
                            var chargestatusf = getDaduan(chargestatus)
                            val currenttime = CommonUtils.getCurrentTimeFormat()
                            // Uses the same 0 and 100002 arguments as the placeholder row, with
                            // the current time added.
                            val bean = ChargeTestBean(0, 100002, currenttime, res.toString(), nol.toString(), onl.toString(), rip.toString(), chargestatusf.toString())
                            mChargeTestViewModel!!.insert(bean)
                            // The insert reaches the list through the allChargeTest observer.
                            // Message 4 then stops the countdown, closes the testing dialog and
                            // blinks the new row.
                            handler.sendEmptyMessageDelayed(4, 300)
                        }
                    } else if ("4203" == headref) {
                        if(connectStr.endsWith("0d0a")){
                            charList?.clear()
                            // Byte 6 is the result.
                            val update = connectStr.substring(12, 14)
                            if (update == "00") {//升级恢复测试回调，00代表成功
                                handler.sendEmptyMessageDelayed(40, 1000)
                                DataStoreUtils.putSyncData("update1", false)
                                flag = false
                                handler.sendEmptyMessage(80)
                            } else {
                                // Any other result marks the update pending and sets flag, and the
                                // "dialogshow" observer turns the posted "4" into message 99.
                                DataStoreUtils.putSyncData("update1", true)
                                flag = true
                                LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).postValue("4")
                            }
                        }
                    } else if (connectStr.contains("4502")) {
                        if(connectStr.endsWith("0d0a")){
                            charList?.clear()
                        }
                    } else if ("4301" != headref) {
                        // A whole frame of a type not handled here goes, so the next one is read.
                        // The 4301 reply stays for ChargeJob, and message 81 clears it.
                        charList?.clear()
                    }
                }

            }
        }

    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {

    }

    override fun writeFail() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_charge_test
    }

    /**
     * Converts the hex text to bytes and reads them with getLong(…, true). The hex round trip
     * returns the same non-negative value as an Int. A value above Int.MAX_VALUE makes toInt(16)
     * throw.
     */
    fun getDaduan(s1:String):Int{
        val mBuffer = DaXiaoDuanConvertUtils.string2Bytes(s1)
        val tes3 = DaXiaoDuanConvertUtils.getLong(mBuffer, true)
        return java.lang.Long.toHexString(tes3).toInt(16)
    }


    override fun onLoadMore() {
        // Once page passes totolpage, only the no-more state is set.
        if(page>totolpage){
            if(recyclerView!=null){
                recyclerView!!.setNoMore(true)
            }
            return
        }
        // The Handler is created on the calling thread's looper and adds the next page 100 ms
        // later.
        Handler().postDelayed(Runnable {
            page = page +1
            // With 23 rows, page 2 gives 20 < 23 and appends rows 10–19. Page 3 gives 30 ≥ 23, so
            // it appends rows 20–22 and ends paging.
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
    var isrefresh = false
    /**
     * Rebuilds from the first page on every non-empty emission of allChargeTest, discarding pages
     * loaded earlier.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        datalist = ArrayList<ChargeTestBean>()
        page = 1
        for (i in totalList.indices) {
            datalist.add(totalList.get(i))
        }
        recyclerView?.setNoMore(false)
        // Rounds up: 23 rows give 23 / 10 = 2, and the remainder 3 makes it 3 pages.
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage++
        }

        // With 7 rows, 10 < 7 is false, so rows 0–6 are all shown and paging ends at once.
        if (page * fenyeshu < datalist.size) {
            for (i in (page - 1)..page * fenyeshu - 1) {
                currentdatalist.add(datalist[i])
            }
        } else {
            for (i in (page - 1)..datalist.size - 1) {
                currentdatalist.add(datalist[i])
            }
            recyclerView?.setNoMore(true)
        }

        if (datalist.size == 0) {
            emptyView?.setVisibility(View.VISIBLE)
            recyclerView?.setVisibility(View.GONE)
        } else {
            emptyView?.setVisibility(View.GONE)
            recyclerView?.setVisibility(View.VISIBLE)
        }
        adapter!!.notifyDataSetChanged(currentdatalist)
        // When isrefresh is set, the rebuild scrolls back to the top, and the flag is then
        // cleared.
        if(isrefresh){
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }

    /**
     * 检查蓝牙测试是否链接，未连接则弹出扫描
     */
    @Throws(InterruptedException::class)
    fun CheckBleConntect():Boolean{
        // Returns true when there is no device, after starting the scan flow: Bluetooth and
        // location checks, a restarted 500 ms StandTestDeleteFragment counter, "isscaning" stored,
        // and a loading dialog with a toast. The caller then stops.
        IOSLoad.cancelDialog()
        if (deviceParams==null) {
            checkPermissions()
            StandTestDeleteFragment.flag3 = true
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 100)
            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer?.start()
            DataStoreUtils.putSyncData("isscaning", true)
            try {
                if(activity!=null)
                    IOSLoad.Builder(activity).show()
                Toast.makeText(activity, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT).show()
            }catch (e:Exception){
            }
            return true
        } else {
            // With a device, notify is reopened if needed. The thread then blocks 20 ms, which is
            // the main thread when called from onTestClick, before returning false.
            if (!isNotifyBleChange) {
                openBleNotify(true)
                Thread.sleep(20)
            }
        }
        return false
    }

    override fun onTestClick() {
        try {
            clickTest = true
            // Clearing first keeps a leftover partial frame from joining the reply to this test.
            if (charList != null) {
                charList!!.clear()
            }
            if (CheckBleConntect()) {
                return
            }
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
            timer3?.cancel()
            timer4?.cancel()
            // The direct "0100" write and the 50 ms pause are skipped while an update is pending.
            if (!DataStoreUtils.getSyncData("update1", false)) {
                if (deviceParams != null) {
                    SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(), "0100", "", this);
                }
                Thread.sleep(50)
            }
            if (deviceParams != null) {
                if(activity!=null)
                    IOSLoad.Builder(activity).show()
                // Starts the five-second retry counter. Its handler is assigned just after, which
                // is in time because onFinish fires only when the countdown ends.
                timer3?.start()
                timer3?.handler = handler
                IOSLoad.cancelDialog()
                if(activity!=null)
                    IOSLoad.Builder(activity).show()
                // Right after a new connection the query waits 500 ms, and later clicks send it at
                // once. chaXunFlag is cleared so only the first click waits.
                if (chaXunFlag) {
                    var msg = handler.obtainMessage()
                    msg.what = 50
                    handler.sendMessageDelayed(msg, 500)
                } else {
                    var msg = handler.obtainMessage()
                    msg.what = 50
                    handler.sendMessage(msg)
                }
                chaXunFlag = false
            }
            // clickTest is true only while this method runs, and is reset on the exception path as
            // well.
            clickTest = false
        }catch (e:Exception){
            clickTest = false
            IOSLoad.cancelDialog()
        }
    }

    override fun onTestClickWave(t: View?) {

    }

    /**
     * 检查蓝牙权限及是否开启
     */
    private fun checkPermissions() {
        // Bluetooth off: the scan counter is cancelled and the user is asked to turn Bluetooth on,
        // with the result going to this fragment. The location check runs only when Bluetooth is
        // already on.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (!adapter.isEnabled()) {
            StandTestDeleteFragment.timer?.cancel()
            val enableBtIntent = Intent()
            enableBtIntent.setAction(BluetoothAdapter.ACTION_REQUEST_ENABLE)

            try {
                startActivityForResult(enableBtIntent, ScanActivity.REQUEST_CODE_BLE)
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
     * 打开gps权限
     */
    private fun openGpsPermissions() {
        val PERMISSIONS_NEED = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        val neededPermissions = ArrayList<String>()
        for (permission in PERMISSIONS_NEED) {
            // A granted permission goes to onPermissionGranted straight away. Missing ones are
            // requested through the activity, so the result goes to the activity's callback.
            val checkPermission = ContextCompat.checkSelfPermission(activity!!, permission)
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission)
            } else {
                neededPermissions.add(permission)
            }
        }
        if (!neededPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity!!, neededPermissions.toTypedArray(), ScanActivity.REQUEST_CODE_PERMISSION_LOCATION)
        }
    }

    /**
     * 检查gps是否打开
     *
     * @return true gps打开
     */
    fun checkGPSIsOpen(): Boolean {
        // Returns false when the fragment has no activity.
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    /**
     * 开启定位服务
     */
    private fun onPermissionGranted(permission: String) {
        when (permission) {
            // On Android M and later with GPS off, the user is offered the location settings.
            // Otherwise, including below M, the StandTestDeleteFragment counter restarts directly.
            Manifest.permission.ACCESS_FINE_LOCATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                AlertDialog.Builder(activity)
                        .setTitle(R.string.notifyTitle)
                        .setMessage(R.string.gpsNotifyMsg)
                        .setNegativeButton(R.string.cancel
                        ) { dialog, which -> }
                        .setPositiveButton(R.string.setting
                        ) { dialog, which ->
                            startActivityForResult(
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                    ScanActivity.REQUEST_CODE_OPEN_GPS)
                        }
                        .setCancelable(false)
                        .show()
            } else {
                StandTestDeleteFragment.timer?.cancel()
                StandTestDeleteFragment.timer?.start()
            }
        }
    }

    override fun OnDelete(t: ChargeTestBean?) {
        if (timer4 != null) {
            count = 7
        }
        // The list updates through the allChargeTest observer. Deleting the last row brings back
        // the placeholder row.
        mChargeTestViewModel!!.delete(t)
    }
    override fun onShareClick(view: View?, t: ChargeTestBean?) {
        if (recyclerView != null) {
            activity?.let { it1 ->
                ScreenShotTools.getInstance().takeCapture(it1, view!!, object : IScreenShotCallBack{
                    override fun onResult(screenBitmap: ScreenBitmap?) {
                        if (null != screenBitmap) {
                            val baos = ByteArrayOutputStream()
                            val bmp = screenBitmap.getBitmap()
                            bmp?.compress(Bitmap.CompressFormat.PNG, 100, baos)
                            ARouter.getInstance()
                                .build("/telbenex/share")
                                .withByteArray("sharebitmap", baos.toByteArray())
                                .withString("navtitile", binding.navBar.getTitle().getText().toString())
                                .withSerializable("chargetestbean", t)
                                .navigation()
                        }
                    }
                });
            }
        }
    }
}
