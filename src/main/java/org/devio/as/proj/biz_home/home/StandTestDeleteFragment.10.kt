package org.devio.`as`.proj.biz_home.home

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.clj.fastble.BleManager
import com.clj.fastble.scan.BleScanRuleConfig
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.activitys.NewBatteryActivity
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView
import com.telbenex.batterytool3.view.GlobalDialogManager
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import java.util.HashMap
import java.util.UUID
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(), XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack, View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener {

    private var batteryStand:String? = null
    private var batteryType:String? = null

    private var batteryValue:String? = null
    private var cheneiId: Int = 0
    private var cheneiValue:String? = null
    private var isMotoBattery = false
    private var editChenei: MClearEditText? = null
    private var editBatteryType: MClearEditText? = null
    private var editBatteryStand: FormatAutoCompleteTextView? = null
    private var editShuzi: MClearEditText? = null
    private var editShuziJis: MClearEditText? = null
    private var tvTiShi1: TextView? = null
    private val manager = GlobalDialogManager.getInstance()

    /**
     * The view fields must be bound before this runs, because the refresh dereferences them with
     * !!. The stand is reset so a new type starts without one.
     */
    fun setType(type: String,position:Int,motoBattery:Boolean){
        batteryType = type
        isMotoBattery = motoBattery
        batteryStand =""
        rerefreshViewBatteryType()
    }

    fun setCheneiValue(cheneiid:Int,cheneivalue:String){
        cheneiId = cheneiid
        cheneiValue = cheneivalue
        rerefreshViewCheneiValue()
    }

    fun rerefreshViewCheneiValue(){
       if(cheneiValue.isNullOrEmpty()) return
        editChenei!!.setText(cheneiValue)
        editChenei!!.clearFocus()
        // Focus moves on to the stand field after the vehicle value is filled in.
        editBatteryStand!!.requestFocus()
    }


    fun rerefreshViewBatteryType(){
       if(batteryType.isNullOrEmpty()) return
        editBatteryType!!.setText(batteryType)
        editBatteryStand!!.setText("")
        editShuzi!!.setText("")
        editShuziJis!!.setText("")
        // Each call attaches another RegionTextWatcher to editShuzi, and earlier watchers stay
        // attached.
        setRegion(editShuzi!!)
        if(isMotoBattery) {
            editShuziJis!!.visibility = View.GONE
            editShuzi!!.visibility = View.VISIBLE
            editShuzi!!.setRightDrawable(resources.getDrawable(R.mipmap.xiangsu2))
            editShuzi!!.setHint("${getString(R.string.quick_str_edit_shuzi)}")
            // These globals set the accepted value range for the motorcycle type, 0 to 100000. The
            // stand-based ranges below overwrite them.
            NewBatteryActivity.MIN_MARK = 0
            NewBatteryActivity.MAX_MARK = 100000
        }else{
            // The stand field was set to empty just above, so this compares against the text as it
            // is after that clear.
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


    fun rerefreshViewBatteryStand(){
        if(!batteryStand.isNullOrEmpty()) {
            editBatteryStand!!.setText(this.batteryStand)
            editShuzi!!.setText(batteryValue)
            editShuziJis!!.setText(batteryValue)
            editBatteryStand!!.clearFocus()
            editShuzi!!.requestFocus()
            // Any exception from placing the cursor at the end of the restored value is ignored.
            try {
                editShuzi!!.setSelection(editShuzi!!.length())
            }catch (E:Exception){

            }
        }

        // JIS shows only the JIS field and returns early, so the hint and MIN_MARK/MAX_MARK keep
        // their previous values.
        if(batteryStand!=null&&"JIS".equals(batteryStand)){
            onSelectBatteryStandJIS()
            editShuziJis!!.visibility = View.VISIBLE
            editShuzi!!.visibility = View.GONE
            return
        }else{
            editShuziJis!!.visibility = View.GONE
            editShuzi!!.visibility = View.VISIBLE
        }

           // GB limits values to 5..220. Every other non-JIS stand uses 10..2000.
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

    fun setRegion(et: EditText) {
        val Watcher = RegionTextWatcher(et)
        et.addTextChangedListener(Watcher)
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
     * These are static, so all instances and the timer classes below share the same state.
     */
    companion object{
        var isshow = false
        var timer: MyCounter? = null
        var notifyUUID: UUID? = null
        var writeUUID: UUID? = null
        var chaXunFlag = false
        var mToast: Toast? = null
        var isNotifyBleChange = false
        var chaxunmap: HashMap<String, String>? = null
        var serviceUUID: UUID? = null
        var timer5: MyCounter5? = null
        var timer2: MyCounter2? = null
        var flag2 = false
        var flag = false
        var clickTest = false
        var serviceId = "fff0"
        var flag3 = true
        var requestVersionFlag = true

        /**
         * This fixed 300-slot array is passed to the scan rule as MACs to skip.
         */
        var mConnectFailName = arrayOfNulls<String>(300)
        var isConnnectFanhui = true
    }


    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(l: Long) {}
        /**
         * This must be assigned before the countdown ends. Otherwise onFinish throws when it reads
         * the uninitialized property.
         */
        lateinit var  handler: Handler
        override fun onFinish() {
            handler.sendEmptyMessageDelayed(97, 300)
        }
    }
    class MyCounter(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(l: Long) {}
        override fun onFinish() {
            val connectedDevices = BleManager.getInstance().allConnectedDevice
            val adapter = BluetoothAdapter.getDefaultAdapter()
            // onFinish has already fired, so this only clears state before the branches below
            // choose whether to start again.
            if (timer != null) {
                timer!!.cancel()
            }
            // On Android 12+, if the "isopenble" flag is unset and the adapter has an LE
            // advertiser, this posts "5" and polls again with a fresh 5000 ms timer.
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
            // The adapter null check above covers only the Android 12+ branch. A disabled adapter
            // or GPS provider posts "3" and restarts this same timer, so the check repeats every
            // cycle until both are on.
            if (!adapter.isEnabled || !checkGPSIsOpen()) {
                LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("3")
                if (timer != null) {
                    timer!!.start()
                }
                return
            }

            // An existing connection restarts the timer and keeps polling. With no connection and
            // "connnectflag" false, it polls again with a new timer. Only with no connection and
            // the flag true does it fall through to the scan below.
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
            // This path never restarts the timer, so polling stops once the scan rule is set and
            // "7" is posted.
            setScanRule()
            LiveDataBus.get().with("connectnotify2", String::class.java).postValue("7")
        }

        fun setScanRule() {
            val mAutoMac = arrayOfNulls<String>(1)
            mAutoMac[0] = ScanActivity.BLE_NAME
            val lastAutoMac: String =
                DataStoreUtils.getSyncData("lastAutoMac", "B1:00"
            )
            // Scans target the last stored MAC ("B1:00" if none is stored), skip entries in
            // mConnectFailName, do not auto-connect, and time out after 15000 ms.
            val scanRuleConfig: BleScanRuleConfig = BleScanRuleConfig.Builder()
                .setConnectFailMac(mConnectFailName)
                .setAutoConnect(false)
                .setDeviceMac(lastAutoMac)
                .setScanTimeOut(15000).build()
            BleManager.getInstance().initScanRule(scanRuleConfig)
        }



        fun checkGPSIsOpen(): Boolean {
            // A missing BleManager context or location service counts as GPS off.
            val locationManager: LocationManager =
                BleManager.getInstance()?.context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    ?: return false
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

    }


    class MyCounter5(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(l: Long) {}
        lateinit var  handler: Handler
        override fun onFinish() {
            // Message 87 is sent only while the "shoudong" flag is false.
            if (!DataStoreUtils.getSyncData("shoudong", false))
            {
                handler.sendEmptyMessageDelayed(87, 300)
            }

        }
    }

}
