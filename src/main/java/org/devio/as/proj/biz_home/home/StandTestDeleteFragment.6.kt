package org.devio.`as`.proj.biz_home.home

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.common.Utils
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.GlobalDialogManager
import com.telbenex.batterytool3.view.IOSLoad
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import com.rmondjone.xrecyclerview.XRecyclerView

import java.io.ByteArrayOutputStream
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils

class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(), XRecyclerView.LoadingListener, OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack, View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {
    lateinit var currentdatalist : ArrayList<StandTestBean>
    private lateinit var datalist : ArrayList<StandTestBean>
    private var page = 1
    private var totolpage = 1
    private var fenyeshu = 10
    private var deviceParams : BleConnetDeviceParams? = null
    private val manager: GlobalDialogManager = GlobalDialogManager.getInstance()
    var adapter : StandRecyclerViewAdapterDelete? = null
    var mStandTestViewViewDeleteModel : StandTestViewDeleteModel? = null
    var change = false
    var count = 0

    private var batteryid = 0
    var recyclerView : XRecyclerView? = null
    private var dialog : ChargeDialog? = null
    lateinit var handler :Handler
    private var charList = CopyOnWriteArrayList<String>()

    override fun onLoadMore() {
        if (page > totolpage) {
            recyclerView?.setNoMore(true)
            return
        }
        // The page number only advances inside this runnable, 100 ms after the guard above was
        // checked.
        Handler().postDelayed(Runnable {
            page += 1
            // Pages hold fenyeshu rows. With 35 rows, page 2 adds rows 10–19 and page 3 adds
            // 20–29. Page 4 fails 40 < 35, adds 30–34 and ends loading. With exactly 30 rows, page
            // 3 takes the else branch and ends loading.
            if (page*fenyeshu < datalist.size) {
                for (i in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                    currentdatalist.add(datalist.get(i))
                }
                var cca = "CCA"
                // A title like "xx/CCA" supplies the rating label from its second part. Without
                // "/" the label stays "CCA".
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
     * These fields live in the companion, so every instance shares them and they outlive a
     * recreated fragment.
     */
    companion object {

        private var isNotifyBleChange = false
        private var clickTest = false
        private var chaxunmap : HashMap<String,String>? = null
        private var timer: MyCounter? = null
        private var timer2: MyCounter2? = null
        var flag3 = true
        private var chaXunFlag = false

    }

    private var shake: Animation? = null
    private var timer4: Timer? = null

    override fun onTestClick() {
        // 防止重复点击
        if (Utils.isFastDoubleClick()) {
            return
        }
        Log.i("data", "devname=" + chaxunmap?.get("devname"))
        if (deviceParams != null) {
            // devname holds a hex string. If the decoded name contains "BK100" and voltage option
            // "2" is selected, the test is refused.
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
        // Every exception below is caught and ignored, so any failure ends the click silently.
        try {
            clickTest = true
            IOSLoad.cancelDialog()

            // With no device, the click starts a connection instead: a permission check after 300
            // ms, a loading dialog, and a scan counter if Bluetooth is on.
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


                // getDefaultAdapter() returns null on hardware without Bluetooth, and the
                // exception that follows is absorbed by the outer catch.
                if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                    timer = MyCounter(500, 100)
                    timer?.cancel()
                    timer?.start()
                    DataStoreUtils.putSyncData("isscaning", true)
                }
            } else {

                // Notifications are turned on once, then the thread sleeps 50 ms before any
                // command is queued.
                if (!isNotifyBleChange){
                    openBleNotify(true)
                    Thread.sleep(50)
                }
                if (DataStoreUtils.getSyncData("connected",false)) {
                    // -1 means no battery is chosen, so the title shakes and asks for a selection.
                    if (batteryid != -1) {
                        val builder = StringBuilder()
                        //发送测试指令
                        count = 8
                        if (timer4 != null && timer4 != null) {
                            timer4?.cancel()
                        }
                        change = false

                        timer?.cancel()

                        timer2?.start()
                        // onFinish posts through this lateinit handler, so it must be assigned
                        // before the countdown ends or the access throws.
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
                        ) as String
                        if (select_battery.contains("/")) {
                            val select_cheneiwai = DataStoreUtils.getSyncData(
                                "select_cheneiwai",
                                0
                            ) as Int

                            val select_voltagefull = DataStoreUtils.getSyncData(
                                "select_batteryvoltage",
                                "1"
                            ) as String

                            // The title needs at least three "/"-separated parts with a numeric
                            // third part. Otherwise get(2) or valueOf throws, and the outer catch
                            // drops the test without a message.
                            val select_ValueEdId = select_battery.split("/")
                            val firstValue = select_ValueEdId.get(0)
                            val secondValue = select_ValueEdId.get(1)
                            val thirdValue = select_ValueEdId.get(2)
                            // Each field is one digit with a leading "0", making one hex byte. A
                            // value of 10 or more would add a third character and shift every
                            // later field.
                            builder.append("0$select_voltagefull")
                            builder.append("0$select_cheneiwai")
                            // Type "5" sends "00" for both the type byte and the standard byte.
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
                            // int2Bytes yields four bytes, low byte first, so the first four hex
                            // characters keep the two low bytes. With two digits per byte and no
                            // separator, 600 (0x0258) becomes "5802". Values above 65535 lose
                            // their high bytes.
                            builder.append(result.substring(0, 4))
                            if (deviceParams != null) {
                                charList?.clear()


                                // A pending query delays the command by 1000 ms. The flag is
                                // cleared right after, so only one test is delayed.
                                if (chaXunFlag) {
                                    val message = handler.obtainMessage()
                                    message.what = 50
                                    // Message 50 carries the StringBuilder itself, not a String
                                    // made from it.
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
     * Maps a standard name to its one-byte hex code. Names not listed return null.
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
                                // PNG is lossless, so the quality value 100 is ignored.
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

    override fun OnDelete(t: StandTestBean){
        // count drops to 7 only while timer4 exists.
        if (timer4!=null){
            count =7
        }

        mStandTestViewViewDeleteModel!!.delete(t)
    }


    /**
     * Nested, not inner, so it holds no fragment reference and gets its handler through its own
     * property.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // Posts message 97 to the assigned handler 300 ms after the countdown ends.
        handler.sendEmptyMessageDelayed(97, 300)
    }
    lateinit var handler: Handler
}

}
