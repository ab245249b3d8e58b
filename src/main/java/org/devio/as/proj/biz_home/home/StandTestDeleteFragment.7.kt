package org.devio.`as`.proj.biz_home.home

import android.bluetooth.BluetoothGattCharacteristic
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import com.rmondjone.xrecyclerview.XRecyclerView
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(), XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack, View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener {
    var adapter: StandRecyclerViewAdapterDelete? = null
    lateinit var currentdatalist: ArrayList<StandTestBean>

    private var deviceParams: BleConnetDeviceParams? = null

    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    lateinit var handler: Handler
    private var batteryid = 0

    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onFinish() {
            handler.sendEmptyMessageDelayed(0x61, 300)
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    /**
     * Notification chunks are appended to charList and re-parsed as one hex string, so a frame
     * split across several notifications is handled once its last piece arrives.
     */
    fun onCharacteristicChangedExtend(
        data: ByteArray?, characteristics: BluetoothGattCharacteristic?
    ) {
        // Any incoming data counts as a reply, so the timer5 timeout is cancelled before parsing.
        isConnnectFanhui = false
        if (timer5 != null) {
            timer5!!.cancel()
        }
        DataStoreUtils.putSyncData("pipei", true)
        charList?.add(HexUtil.formatHexString(data, false))
        // The 300-slot name array is reset to all nulls on every notification.
        mConnectFailName = arrayOfNulls(300)
        if (charList != null) {
            if (charList!!.size > 0) {
                var connectStr = ArrayToStringUtils.getCharlistString(charList);
                Log.i("data", "connectStr=$connectStr")
                // Fewer than 18 hex chars (9 bytes) or no trailing 0d0a means the frame is
                // incomplete; the buffer is kept and the next chunk extends it.
                if (connectStr.isNullOrEmpty() || connectStr.length < 18) return
                if (!connectStr.endsWith("0d0a")) return
                if (connectStr.contains("4601")) {
                    if (connectStr.contains("0d0a") && connectStr.length >= 22) {
                        val index = connectStr.indexOf("0d0a")
                        // Keeps the 22-char (11-byte) frame ending at the first 0d0a: 18 chars
                        // before it plus the 4-char terminator.
                        connectStr = connectStr.substring(index - 18, index + 4)
                    }
                }
                // Chars 8..12 (bytes 4-5) select the command; chars 12..14 hold its one-byte
                // result.
                val connectstrhead = connectStr.substring(8, 12)
                val connectstrdata = connectStr.substring(12, 14)
                if ("4601" == connectstrhead) {
                    val connectstrCrc = connectStr.substring(14, 18)
                    val nocheckString = connectStr.substring(0, 14)
                    // For 4601 the CRC covers the first 14 hex chars (7 bytes) and must equal
                    // chars 14..18.
                    val NCcrc = HexUtil.getCrcString(nocheckString)
                    if (connectstrCrc == NCcrc) {
                        if (connectstrdata == "00") {
                            // The buffer is cleared before sending 0603 so the next reply is
                            // parsed on its own.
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
                    // For 4603 the CRC covers the first 32 hex chars (16 bytes) and must equal
                    // chars 32..36.
                    val nocheckString = connectStr.substring(0, 32)
                    val NCcrc = HexUtil.getCrcString(nocheckString)
                    if (connectstrCrc == NCcrc) {
                        var df = DecimalFormat("0.00");
                        val vStr = connectStr.substring(12, 16)
                        // Two bytes read by getDaduan, then divided by 100; a raw value of 1250
                        // gives 12.5.
                        val handler_value1 =
                            SDcardUtils.getNewString((getDaduan(vStr).toFloat() / 100).toString())
                        val hzStr = connectStr.substring(16, 20)
                        val handler_value2 = getDaduan(hzStr)
                        val vStr2 = connectStr.substring(20, 24)
                        val handler_value3 =
                            SDcardUtils.getNewString((getDaduan(vStr2).toFloat() / 100).toString())
                        val hzStr3 = connectStr.substring(24, 26)
                        val handler_value4 = getDaduan(hzStr3.toString())
                        val str = connectStr.substring(26, 28)
                        val handler_value5 = getDaduan(str)
                        val status1str = connectStr.substring(28, 30)
                        val status1 = getDaduan(status1str)
                        val status2str = connectStr.substring(30, 32)
                        val status2 = getDaduan(status2str)

                        //Delete the first record when its progress is 0 and its status is -1
                        if (adapter?.mDatas?.size!! > 0 && adapter?.mDatas?.get(0)?.baifenprogress?.toInt() == 0
                            && adapter?.mDatas?.get(0)?.batterystatus?.toInt() == -1
                        ) {
                            mStandTestViewViewDeleteModel!!.delete(adapter?.mDatas?.get(0))
                        }

                        //从本地取单位，默认CCA
                        var select_batterytitlestring =
                            DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery)) as String
                        // The unit is the text after "/" in the stored title, otherwise "CCA".
                        var unint = if (select_batterytitlestring!!.contains("/")) select_batterytitlestring!!.split(
                            "/"
                        )[1] else "CCA"
                        var insertStandTestBean = StandTestBean(
                            0,
                            batteryid,
                            CommonUtils.getCurrentTimeFormat(),
                            handler_value5.toString(),
                            status1.toString(),
                            handler_value2.toString(),
                            handler_value1,
                            handler_value3,
                            handler_value4.toString(),
                            unint,
                            status2.toString()
                        )
                        // The list is emptied here and refilled after the 0x02 message, sent 300
                        // ms later.
                        currentdatalist.clear()
                        // A status2 of 254 is never stored; 255 and 253 are stored and also send
                        // their own message.
                        if (status2 != 254) {
                            mStandTestViewViewDeleteModel!!.insert(insertStandTestBean)
                            handler.sendEmptyMessageDelayed(0x02, 300)
                        }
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
                        var status0 = connectStr.substring(12, 14)
                        // A result of "00" clears "update1" and flag; any other value sets both
                        // and posts "4" to the "dialogshow" bus.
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
                    if (connectStr.endsWith("0d0a")) {
                        charList?.clear()
                    }
                }
            }
        }
    }

    /**
     * On finish, 0x57 is sent after 300 ms only while "shoudong" is false; handler must be
     * assigned before the timer ends.
     */
    class MyCounter5(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onFinish() {
            if(!DataStoreUtils.getSyncData("shoudong", false)){
                handler.sendEmptyMessageDelayed(0x57, 300)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    /**
     * The hex string is turned into a number through DaXiaoDuanConvertUtils.getLong(..., true) and
     * parsed back from hex; Integer.parseInt throws if the value is negative or above
     * Int.MAX_VALUE.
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

    override fun notifySuccess() {
        isNotifyBleChange = true
        charList?.clear()
        flag = true
        var boolean1 = DataStoreUtils.getSyncData("update1", false)
        DataStoreUtils.getSyncData("pipei", false)
        // 0x33 is sent 10 ms later only when "update1" is false and device params are set.
        if (!boolean1 && deviceParams != null) {
            handler.sendEmptyMessageDelayed(0x33, 10)
        }
        Log.i("data", "succcess1====")
    }

    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        onCharacteristicChangedExtend(data,characteristics)
    }

    /**
     * These fields are shared by every instance of the fragment, so a timer or flag set by one
     * instance is seen by all.
     */
    companion object {
        private var flag = false
        private var isNotifyBleChange = false //是否通知蓝牙数据回来
        var timer2: MyCounter2? = null
        private var timer5: MyCounter5? = null
        var mConnectFailName = arrayOfNulls<String>(300)
        var isConnnectFanhui = true
    }
}
