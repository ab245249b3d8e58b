package org.devio.`as`.proj.biz_home.home

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.we.swipe.helper.WeSwipe
import com.clj.fastble.BleManager
import com.hjq.permissions.XXPermissions
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView
import com.telbenex.batterytool3.view.IOSLoad
import com.telbenex.batterytool3.viewmodel.NewBatteryViewModel
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(),
    XRecyclerView.LoadingListener, OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack,
    View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {
    lateinit var mStandTestViewViewDeleteModel: StandTestViewDeleteModel
    private lateinit var mNewBatteryViewModel: NewBatteryViewModel

    private lateinit var shake: Animation
    lateinit var currentdatalist: ArrayList<StandTestBean>

    var adapter: StandRecyclerViewAdapterDelete? = null
    var recyclerView: XRecyclerView? = null
    private var emptyView: ConstraintLayout? = null
    private lateinit var ivClose: ImageView
    private lateinit var tvMiaoshu: TextView
    private lateinit var btnQuickCreate: Button
    private lateinit var mRlMenu: RelativeLayout
    private lateinit var editBatteryName: MClearEditText
    private lateinit var editBatteryType: MClearEditText
    private lateinit var editChenei: MClearEditText
    private lateinit var editBatteryVoltage: MClearEditText
    private lateinit var editBatteryStand: FormatAutoCompleteTextView
    private lateinit var editShuzi: MClearEditText
    private lateinit var tvTiShi1: TextView
    private lateinit var editShuziJis: MClearEditText


    private var isshowfrage = false
    private var timer4: Timer? = null
    private var hasconnet = false
    private var deviceParams: BleConnetDeviceParams? = null

    var dialog: ChargeDialog? = null

    var isPermissionRequesting = false

    /**
     * A copy-on-write list, so clear() below never disturbs an iteration already running over it;
     * that iteration keeps its own snapshot.
     */
    private var charList = CopyOnWriteArrayList<String>()
    private var typeListMap = HashMap<String, String>()
    private var typeListMap2 = HashMap<String, String>()
    private var typeListMap3 = HashMap<String, String>()
    lateinit var handler: Handler

    /**
     * These fields live on the class, not the instance, so they outlive a recreated view and are
     * shared by every instance of this fragment. That is why flag and flag2 are reset in
     * onViewCreated.
     */
    companion object {
        private var chaXunFlag = false
        private var chaxunmap: HashMap<String, String>? = null
        private var clickTest = false
        private var flag = false
        private var flag2 = false
        private var isNotifyBleChange = false
        private var isshow = false
        private var mToast: Toast? = null
        var timer: MyCounter? = null
        private var timer2: MyCounter2? = null
        private var timer5: MyCounter5? = null
        private var flag3 = true
        private var requestVersionFlag = true
        private var mConnectFailName = arrayOfNulls<String>(300)
        private var isConnnectFanhui = true
    }

    /**
     * Fires once after 5000 ms and then posts message 97 with a further 300 ms delay, about 5.3 s
     * in all. Ticks are ignored.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler

        override fun onFinish() {
            handler.sendEmptyMessageDelayed(97, 300)
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Fires once after 10000 ms, then posts message 87 with a 300 ms delay. The preference is read
     * at finish time, not at start.
     */
    class MyCounter5(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler

        override fun onFinish() {
            // only when manual mode is off
            if (!DataStoreUtils.getSyncData("shoudong", false)) {
                handler.sendEmptyMessageDelayed(87, 300)
            }
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DataStoreUtils is initialised before any getSyncData/putSyncData call below, since every
        // later step reads or writes through it.
        DataStoreUtils.init(activity!!)

        isConnnectFanhui = true
        mConnectFailName == arrayOfNulls<String>(300)
        DataStoreUtils.putSyncData("connnectflag", true)

        //参数1：定时的时间; 参数2：间隔的时间
        timer = MyCounter(10, 10)
        timer2 = MyCounter2(5000, 1000)
        timer5 = MyCounter5(10000, 1000)

        // The lateinit handler must already be assigned when this runs; otherwise Kotlin throws
        // UninitializedPropertyAccessException here.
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




        typeListMap = HashMap()
        // Keys are string codes "0" to "6", so lookups must use the String form of the code, not
        // an Int.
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

        typeListMap2 = HashMap()
        typeListMap2["1"] = getString(R.string.chenei_str1)
        typeListMap2["0"] = getString(R.string.chewai_str1)

        typeListMap3 = HashMap()
        // The key order does not follow the voltage order: "0" is 12V, "1" is 6V and "2" is 24V.
        typeListMap3["1"] = "6V"
        typeListMap3["0"] = "12V"
        typeListMap3["2"] = "24V"

        flag = false
        flag2 = false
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
                hasconnet = DataStoreUtils.getSyncData("hasconnect", false)
                // A non-null value means a device is connected, and null means it disconnected. On
                // disconnect, "pipei" is cleared and the bar shows the unconnected icon.
                if (deviceParams != null) {
                    val fanhui = binding.navBarStand.findViewById<ImageView>(R.id.nav_bar_title)
                    fanhui.setImageDrawable(activity?.getDrawable(R.mipmap.bluetoothconnect))
                    Log.i("data", "isopen$isshow")
                    // Both branches do the same thing. Notify is opened only while one of the two
                    // show flags is set.
                    if (isshow) {
                        isNotifyBleChange = false
                        openBleNotify(true)
                    } else if (isshowfrage) {
                        isNotifyBleChange = false
                        openBleNotify(true)
                    }
                    // chaXunFlag is set before message 98 is posted 200 ms later, so the handler
                    // sees it already true.
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 200)
                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                    val fanhui = binding.navBarStand.findViewById<ImageView>(R.id.nav_bar_title)
                    fanhui.setImageDrawable(activity?.getDrawable(R.mipmap.bluetoothnew_unconnect))
                }
            }
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
            .observe(viewLifecycleOwner) { s: String? ->
                Log.i("data", "00000$s")
                // This is one-shot. Clearing flag stops repeated "4" values from posting 99 again
                // until connectnotify re-arms it.
                if ("4" == s && flag) {
                    handler.sendEmptyMessage(99)
                    flag = false
                }
            }
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .observe(viewLifecycleOwner) { s: String? ->
                Log.i("data", "connectnotify=$s")
                // Every value except "5" closes an open charge dialog. The null check covers
                // events that arrive before the dialog is built at the end of this method.
                if ("5" != s && dialog != null) {
                    if (dialog!!.isShowing == true) {
                        dialog!!.dismiss()
                    }
                }
                if ("1" == s) {

                    charList.clear()

                    flag2 = true
                    flag = true

                } else if ("2" == s) {
                    // For "2" and "4", the timer is cancelled before it is started, so the
                    // countdown restarts from its full length instead of continuing.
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

        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
            .observe(viewLifecycleOwner) { s: String? ->
                if ("1" == s) {
                    // The "connected" toast shows only if connectnotify armed flag2. flag2 is
                    // cleared afterwards either way, so one arming gives at most one toast.
                    if (flag2 == true) {
                        // Cancelling the previous toast replaces it at once instead of queuing a
                        // second one behind it.
                        mToast?.cancel()
                        // getString throws IllegalStateException when the fragment is not
                        // attached, and the catch drops that toast silently.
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
                    // flag3 starts true in the companion and is cleared after the first "3" or
                    // "4". From then on, neither the scan message nor either toast is sent again,
                    // for any instance.
                    if (flag3) {
                        // If a scan is still running, the handler gets message 96 instead of the
                        // "no device" toast.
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
                    // The "changelanuage" flag is consumed on every path. When it was set, this
                    // event only resets it and does not scan.
                    val flagLangduage = DataStoreUtils.getSyncData("changelanuage", false)
                    Log.i("data", "scan connect auto=$flagLangduage")
                    if (flagLangduage) {
                        DataStoreUtils.putSyncData("changelanuage", false)
                    } else {
                        DataStoreUtils.putSyncData("changelanuage", false)
                        Log.i("StandTestDeleteFragment", "connectnotify2 disconnectAllDevice")
                        // A scan starts only when no device is connected, so an existing
                        // connection is never replaced by this path.
                        if (BleManager.getInstance().allConnectedDevice.size > 0) {
                            Log.i("StandTestDeleteFragment", "已连接")
                        } else {
                            BleManager.getInstance()
                                .scanAndConnect(ScanConnectCallback())
                        }
                    }
                    return@Observer
                }
                // Only Android 12 (API 31) and above request permissions here and start a 2000 ms
                // countdown ticking every 100 ms. On lower versions without the grants, nothing
                // happens.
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

        mStandTestViewViewDeleteModel = ViewModelProvider(this)[StandTestViewDeleteModel::class.java]
        init(view)
        initData()
        val weSwipe = WeSwipe.attach(recyclerView)
        adapter?.setWeSwipe(weSwipe)
        hasconnet = DataStoreUtils.getSyncData("hasconnect", false)
        timer?.start()

        dialog = ChargeDialog(activity)
        dialog?.setTitle(getString(R.string.charge_title))
            ?.setMessage(getString(R.string.charge_message_2))
            ?.setOnClickBottomListener(object : ChargeDialog.OnClickBottomListener {
                override fun onNegtiveClick() {
                    dialog?.dismiss()
                }
            })
        // This clears any scan state left from before, so a "3" toast event is not routed to
        // message 96 by a stale value.
        DataStoreUtils.putSyncData("isscaning", false)
        editBatteryVoltage.setOnClearClickListener(false) { }
    }

}
