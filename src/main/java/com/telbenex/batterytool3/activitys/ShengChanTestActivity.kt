/*
 * Runs a production test screen for a Bluetooth LE device. The user picks a channel with radio
 * buttons or presses command buttons, and each such action writes a command code plus a hex
 * payload through SendDataUtils while a shared loading dialog is shown. Replies arrive in
 * onCharacteristicChanged as fragments that are buffered in two lists until a frame ending in 0d0a
 * is complete. The four-hex-digit kind at chars 8–12 then picks a message for the main-thread
 * handler, which fills the fields, shows a result toast and dismisses the dialog. Connection
 * parameters come from ARouter injection or later from the bus, and notifications must be enabled
 * on them before any reply can arrive.
 */
package com.telbenex.batterytool3.activitys

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.bean.JiaozhunBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.databinding.ShengchanTestBinding
import com.telbenex.batterytool3.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.GlobalDialogManager
import com.telbenex.batterytool3.view.SwitchButton
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils

import java.math.RoundingMode
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.text.Charsets

import org.devio.hi.library.log.HiLog
import org.devio.hi.library.log.HiLogConfig
import org.devio.hi.library.log.HiLogManager
import org.devio.hi.library.log.HiViewPrinter
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

@Route(path = "/telbenex/shengchan")
class ShengChanTestActivity : AppCompatActivity(), WriteandNotifyCallBack, View.OnClickListener,
    SwitchButton.OnSwitchListener {
    private var _binding: ShengchanTestBinding? = null
    /**
     * Valid only after onCreate inflates the layout; reading it earlier throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Last parsed 4901 reply, set by the handler just before its values are shown.
     */
    var bean: JiaozhunBean? = null

    /**
     * Preference key for the selected channel 0–5. onRadioButtonClicked writes it, and
     * getSelectString and onClick read it.
     */
    val CHECKID = "SCCHECKED"

    @JvmField
    @Autowired
    var deviceparams: BleConnetDeviceParams? = null
    /**
     * Set by notifySuccess; once true, the bus observer stops enabling notifications again.
     */
    var isNotifyBleChange = false

    var printer: HiViewPrinter? = null


    /**
     * Hex fragments of the reply being assembled, cleared before each write and after each
     * recognized frame.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    /**
     * Same fragments in HexUtil.formatToString form, used only for the log view.
     */
    var charListForLog: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()

    /**
     * False from a channel query write until its 4901 reply is parsed; onRadioButtonClicked
     * refuses changes meanwhile.
     */
    var clickable = true
    val manager: GlobalDialogManager? = GlobalDialogManager.getInstance();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so handleMessage may touch views and show toasts.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    manager?.dismiss();
                    // what 1 carries the 4901 reply; each raw hex field is decoded by getDaduan.
                    bean = msg.obj as JiaozhunBean
                    binding.tvCcaText2.text = getDaduan(bean!!.ccajiaonianzhi).toString() //校验值
                    binding.tvCcaText3.text = getDaduan(bean!!.ccacurrent).toString() //设置值

                    // Voltages travel in hundredths of a volt: a decoded 1250 shows as 12.50.
                    binding.tvVoltageText2.text = format2(getDaduan(bean!!.dianjiaonianzhi)/100.0)//校验值
                    binding.tvVoltageText3.text = format2(getDaduan(bean!!.diancurrent)/100.0) //设置值

                    // The device's set values become the input hints, so an empty input shows what
                    // is currently stored.
                    binding.etCca.hint = getDaduan(bean!!.ccacurrent).toString()
                    binding.etVolteage.hint = format2(getDaduan(bean!!.diancurrent)/100.0)

                }
                2 -> {
                    manager?.dismiss()
                }
                // arg1 is the kind parsed as decimal, so "5902" arrives as 5902; any nonzero
                // status in arg2 shows the failure toast.
                3 -> {

                    val kind = msg.arg1
                    val status = msg.arg2
                    if (status == 0) {
                        if (5902 == kind) {
                            Toast.makeText(this@ShengChanTestActivity, "设置CCA成功", Toast.LENGTH_SHORT).show()
                        } else if (5903 == kind) {
                            Toast.makeText(this@ShengChanTestActivity, "设置电压成功", Toast.LENGTH_SHORT).show()
                        } else if (4904 == kind) {
                            Toast.makeText(this@ShengChanTestActivity, "删除成功", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@ShengChanTestActivity, "设置失败", Toast.LENGTH_SHORT).show()
                    }
                    manager?.dismiss()
                }
                4 -> {
                    manager?.dismiss()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ShengchanTestBinding.inflate(layoutInflater);
        setContentView(_binding?.root)
        // Must run before any getSyncData call, including the switch state and getSelectString
        // below.
        DataStoreUtils.init(this)
        // Fills deviceparams from the route extras; if it stays null, notifications wait for a
        // value from the bus in initData.
        ARouter.getInstance().inject(this)
        val btnSwitch = findViewById<SwitchButton>(R.id.btn_switch)
        btnSwitch.setOnSwitchListener(this)
        // The switch only stores auto_update when toggled; here its saved state is restored.
        btnSwitch.setOpen(DataStoreUtils.getSyncData("auto_update",false))
        btnSwitch.invalidate()
        val activity = this;
        binding.navBarStand.addLeftImageView(resources.getDrawable(R.mipmap.nav_back),
            R.id.nav_bar_title).setOnClickListener {
            activity.finish()
        }
        // Restores the saved channel's radio button; it needs binding, so it has to follow
        // inflate.
        getSelectString()

        initData();
        binding.btnJiaozhuncca.setOnClickListener(this)
        binding.btnJiaozhunvoltage.setOnClickListener(this)
        binding.btnDeletecca.setOnClickListener(this)
        binding.btnDeletevoloteage.setOnClickListener(this)
        binding.btnSendceshi.setOnClickListener(this)
        binding.btnRefresh.setOnClickListener(this)
        printer = HiViewPrinter(this)
        printer?.viewProvider?.showFloatingView()
        CommonUtils.setScreenAdaptation(binding.constraint,binding.btnAlldelete);
        printer?.viewProvider?.showLogView()
        // Hides the calibration texts, inputs, their buttons and the refresh button; their click
        // listeners stay registered.
        binding.btnRefresh.visibility = GONE
        binding.tvTemp1.visibility = GONE
        binding.tvCcaText1.visibility = GONE

        binding.tvTemp2.visibility = GONE
        binding.tvCcaText2.visibility = GONE

        binding.tvTemp3.visibility = GONE
        binding.tvCcaText3.visibility = GONE

        binding.tvTemp4.visibility = GONE
        binding.tvVoltageText1.visibility = GONE

        binding.tvTemp5.visibility = GONE
        binding.tvVoltageText2.visibility = GONE

        binding.tvTemp6.visibility = GONE
        binding.tvVoltageText3.visibility = GONE

        binding.tvTemp0.visibility = GONE
        binding.tvTemp7.visibility = GONE
        binding.etCca.visibility = GONE
        binding.btnJiaozhuncca.visibility = GONE

        binding.tvTemp8.visibility = GONE
        binding.etVolteage.visibility = GONE
        binding.btnJiaozhunvoltage.visibility = GONE
        binding.tempview.visibility = GONE
        binding.btnDeletecca.visibility = GONE
        binding.btnDeletevoloteage.visibility = GONE
        binding.btnAlldelete.visibility = GONE
        // Routes HiLog.et output from onClick and onCharacteristicChanged to the on-screen
        // printer.
        HiLogManager.init(object : HiLogConfig() {}, printer)
        if (deviceparams != null) {
            openBleNotify(true);
        }

        // Captures the log list as a screenshot when it has entries; both callbacks do nothing.
        binding.navBarStand.addRightImageView2(resources.getDrawable(R.mipmap.stand_share),
            R.id.nav_bar_right_title).setOnClickListener{
            if (printer?.adapter!!.itemCount > 0) {
                ScreenShotTools.getInstance().takeCapture(
                    activity,
                    printer?.recyclerView!!,
                    object : IScreenShotCallBack {
                        override fun onFail(message: String?) {

                        }

                        override fun onSuccess(message: String?) {
                            activity.runOnUiThread(Runnable {

                            })

                        }
                    })
            }
        }
    }

    /**
     * Observes the connection bus with this activity as owner. Each non-null value replaces
     * deviceparams, and notifications are enabled unless notifySuccess has already confirmed them.
     */
    fun initData() {
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(this) { deviceparams ->
                this.deviceparams = deviceparams
                if (deviceparams != null) {
                    if (!isNotifyBleChange)
                        openBleNotify(true);
                }

            }
    }

    /**
     * Stores the switch state under auto_update; in this screen only onCreate reads it back.
     */
    override fun openbutton() {
        DataStoreUtils.putSyncData("auto_update",true)
        Toast.makeText(this,"开",Toast.LENGTH_SHORT).show()

    }

    override fun closebutton() {
        DataStoreUtils.putSyncData("auto_update",false);
        Toast.makeText(this,"关",Toast.LENGTH_SHORT).show()
    }


    /**
     * Checks the radio button of the saved channel and returns that channel. A missing value
     * defaults to 0, and a stored value outside 0–5 returns 0 without checking any button.
     */
    fun getSelectString():Int {
        when ((DataStoreUtils.getSyncData(CHECKID, 0) as Number).toInt()) {
            0 -> {
                binding.radio0.isChecked = true;
                return 0;
            }
            1 -> {
                binding.radio1.isChecked = true
                return 1;
            }
            2 -> {
                binding.radio2.isChecked = true
                return 2;
            }
            3 -> {
                binding.radio3.isChecked = true
                return 3;
            }
            4 -> {
                binding.radio4.isChecked = true
                return 4;
            }
            5 -> {
                binding.radio5.isChecked = true
                return 5;
            }
        }
        return 0;
    }

    override fun onDestroy() {
        // Reset so a new instance starts with notify not yet confirmed, and the notifications
        // opened for this screen are closed.
        isNotifyBleChange = false;
        openBleNotify(false)
        super.onDestroy()
    }


    /**
     * Write results are ignored; completion is detected only through notification replies.
     */
    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {
    }

    /**
     * Writes command 0901 with the channel as a one-byte payload, for example channel 3 gives
     * 03000000, cut to 03. The dialog is shown even without a connection, but clickable only goes
     * false once a write is made.
     */
    fun sendDataGetCCAVoltage(sendCcaTongdao: Int) {
        manager?.getmLoadingDialog()?.setHintMsg(getString(R.string.stand_test_testing));
        manager?.getmLoadingDialog()?.setOnTouchOutside(true);
        manager?.show(getFragmentManager());
        if (deviceparams != null) {
            // Both buffers are emptied first so fragments of an older reply cannot prefix the new
            // one.
            if (charList != null) charList!!.clear()
            if (charListForLog != null) charListForLog!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceparams!!.getmDevice(),
                deviceparams!!.getmServiceUuid(),
                deviceparams!!.getmWriteUUID(),
                "0901",
                // The channel chosen on the radio buttons, one byte.
                HexUtil.formatHexString(HexUtil.int2Bytes(sendCcaTongdao, ByteOrder.LITTLE_ENDIAN)).substring(0, 2),
                this
            )
            // Set back to true only when a 4901 reply is parsed.
            clickable = false
        }
    }

    /**
     * Builds a command code and hex payload for the pressed button. Numbers go low byte first and
     * are cut to two bytes by substring(0, 4), so values above 65535 lose their high bytes.
     */
    override fun onClick(v: View?) {
        if (deviceparams == null) {
            Toast.makeText(this, "蓝牙未连接", Toast.LENGTH_SHORT).show()
            return
        }
        // The saved channel, used only as the refresh payload.
        val sendCcaTongdao=(DataStoreUtils.getSyncData(CHECKID, 0) as Number).toInt();
        var sumDataString = StringBuilder()
        var sCommand = ""
        when (v!!.id) {
            R.id.btn_jiaozhuncca -> {
                val intString = binding.etCca.text.toString()
                var firstIntString = binding.etCca.hint.toString()
                if (intString.trim() != "") {
                    // Example: 500 gives f4010000, cut to f401, then 00 makes the payload f40100.
                    // Non-numeric text makes toInt throw.
                    val intEGValue = intString.toInt()
                    val setCcaEGValue = HexUtil.formatHexString(
                        HexUtil.int2Bytes(intEGValue, ByteOrder.LITTLE_ENDIAN)
                    )
                        .substring(0, 4)
                    sumDataString.append(setCcaEGValue)
                    sumDataString.append("00")
                    sCommand = "1902"
                } else {
                    Toast.makeText(this, "CCA输入不能为空", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            R.id.btn_jiaozhunvoltage -> {
                val intString = binding.etVolteage.text.toString()
                var firstIntString = binding.etVolteage.hint.toString()
                if (intString.trim() != "") {
                    // Volts are sent as hundredths: 12.5 gives 1250 = 0x04e2, sent as e204. toInt
                    // truncates, so 12.345 sends 1234.
                    val intEGValue = intString.toDouble()

                    val setVoltageBiaogaoEGValue = HexUtil.formatHexString(
                        HexUtil.int2Bytes(
                            (intEGValue * 100).toInt(),
                            ByteOrder.LITTLE_ENDIAN
                        )
                    )
                        .substring(0, 4)

                    sumDataString.append(setVoltageBiaogaoEGValue)
                    sCommand = "1903"
                } else {
                    Toast.makeText(this, "电压输入不能为空", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // Both delete buttons use 0904; the payload byte 01 here and 00 below tells the two
            // apart.
            R.id.btn_deletecca -> {
                sumDataString.append("01")
                sCommand = "0904"
            }
            R.id.btn_deletevoloteage -> {
                sumDataString.append("00")
                sCommand = "0904"
            }
            // 0101 carries no payload.
            R.id.btn_sendceshi -> {
                sCommand = "0101"
            }
            R.id.btn_refresh -> {
                sumDataString.append(HexUtil.formatHexString(HexUtil.int2Bytes(sendCcaTongdao, ByteOrder.LITTLE_ENDIAN)).substring(0, 2))
                sCommand = "0901"
            }
        }
        val tailCrc = java.lang.Long.toHexString(0)
        // Length counts 10 bytes of framing plus payload bytes, low byte first: payload f40100 is
        // 3 bytes, giving 13 and so 0d00.
        val packageDataLengthEGValue =
            HexUtil.formatHexString(
                HexUtil.int2Bytes(
                    10 + sumDataString.length / 2,
                    ByteOrder.LITTLE_ENDIAN
                )
            )
                .substring(0, 4)

        // The full frame, 4040 + length + command + payload + CRC of all of that + 0d0a, is built
        // only for the log; sendData receives just the command and payload.
        var without0A =
            "4040" + packageDataLengthEGValue + sCommand + sumDataString.toString() + HexUtil.getCrcString(
                "4040" + packageDataLengthEGValue + sCommand + sumDataString.toString()
            )
        val sendData = "$without0A" + "0d0a"
        HiLog.et("sendData", "sendData=$sendData")
        sendData(sumDataString, sCommand)

        sumDataString.clear()

    }

    /**
     * Same dialog and buffer handling as sendDataGetCCAVoltage, writing message as the command
     * code and sb as the payload; it leaves clickable unchanged.
     */
    fun sendData(sb: StringBuilder, message: String) {
        manager?.getmLoadingDialog()?.setHintMsg(getString(R.string.stand_test_testing));
        manager?.getmLoadingDialog()?.setOnTouchOutside(true);
        manager?.show(getFragmentManager());
        if (deviceparams != null) {
            if (charList != null) charList!!.clear()
            if (charListForLog != null) charListForLog!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceparams!!.getmDevice(),
                deviceparams!!.getmServiceUuid(),
                deviceparams!!.getmWriteUUID(),
                message,
                sb.toString(),
                this
            )

        }
    }


    fun onRadioButtonClicked(view: View) {
        // While a query is pending, getSelectString re-checks the saved button so the visible
        // choice rolls back.
        if (!clickable) {
            getSelectString()
            Toast.makeText(this, "正在发送数据中，请等待", Toast.LENGTH_SHORT).show()
            return
        }
        // Is the button now checked?
        val checked: Boolean = (view as RadioButton).isChecked
        // Check which radio button was clicked
        when (view.getId()) {
            // Only the button that became checked is saved; an unchecking click keeps the old
            // value.
            R.id.radio0 ->
                if (checked) {
                    DataStoreUtils.putSyncData(CHECKID, 0)
                }
            R.id.radio1 ->
                if (checked) {
                    DataStoreUtils.putSyncData(CHECKID, 1)
                }
            R.id.radio2 ->
                if (checked) {
                    DataStoreUtils.putSyncData(CHECKID, 2)
                }
            R.id.radio3 ->
                if (checked) {
                    DataStoreUtils.putSyncData(CHECKID, 3)
                }
            R.id.radio4 ->
                if (checked) {
                    DataStoreUtils.putSyncData(CHECKID, 4)
                }
            R.id.radio5 ->
                if (checked) {
                    DataStoreUtils.putSyncData(CHECKID, 5)
                }
        }

        // Sends the channel just stored; an unknown view id leaves the old channel in place and
        // resends it.
        sendDataGetCCAVoltage(getSelectString())
    }

    /**
     * Lets initData skip further enable requests.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true;
    }

    override fun notifyFailure() {
    }

    /**
     * Enables or disables notifications on the notify UUID of the current connection; with no
     * deviceparams nothing is sent, so onDestroy without a connection skips it.
     */
    fun openBleNotify(isEnableNotity: Boolean) {
        if (deviceparams != null) {
            SendDataUtils.isOpenNotify(
                deviceparams!!.getmCharacteristic(),
                deviceparams!!.getmDevice(),
                deviceparams!!.getmServiceUuid(),
                deviceparams!!.getmNotifyUUID(),
                isEnableNotity,
                this
            )
        }
    }

    /**
     * Each notification appends its bytes as hex. The joined buffer is parsed only once it has at
     * least 18 chars and ends with 0d0a; otherwise the fragments wait for the next packet.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        if (charList != null) charList!!.add(
            HexUtil.formatHexString(
                data,
                false
            )
        )
        if (charListForLog != null) charListForLog!!.add(
            HexUtil.formatToString(data)
        )
        if (charList != null && charList!!.size > 0) {
            val connectStr = ArrayToStringUtils.getCharlistString(charList)
            val connectStrForLog =
                ArrayToStringUtils.getCharlistString(charListForLog)
            if (!connectStr.isNullOrEmpty()&&connectStr.length>=18) {

                if (connectStr.endsWith("0d0a")) {
                    Log.i("data", "connectStr=$connectStr")
                    HiLog.et("data", connectStrForLog)
                    // Replies share the outgoing layout, 4040 at chars 0–3, length at 4–7 and
                    // command at 8–11. Each kind checked here is a code sent by this screen with
                    // its first hex digit raised by 4: 0901 gives 4901, 1902 gives 5902, 0904
                    // gives 4904 and 0101 gives 4101.
                    val kindString = connectStr.substring(8, 12)
                    if ("4901" == kindString) {
                        if (charList != null) charList!!.clear()
                        if (charListForLog != null) charListForLog!!.clear()
                        clickable = true
                        // Four two-byte fields from chars 12–28 go into the bean as raw hex; the
                        // handler decodes them on the main thread.
                        val jiaozhuncca = connectStr.substring(12, 16)
                        val jiaozhunvoltage = connectStr.substring(16, 20)
                        val ccacurrent = connectStr.substring(20, 24)
                        val voltagecurrent = connectStr.substring(24, 28)
                        val bean = JiaozhunBean(
                            "0",
                            jiaozhuncca,
                            jiaozhunvoltage,
                            "0",
                            ccacurrent,
                            voltagecurrent
                        )
                        val message = handler.obtainMessage()
                        message.what = 1
                        message.obj = bean

                        handler.sendMessage(message)
                    } else if ("0003" == kindString || "4101" == kindString) {
                        if (charList != null) charList!!.clear()
                        if (charListForLog != null) charListForLog!!.clear()
                        val statusString = connectStr.substring(12, 14)
                        handler.sendEmptyMessage(2)
                    } else if ("5902" == kindString || "5903" == kindString || "4904" == kindString) {
                        if (charList != null) charList!!.clear()
                        if (charListForLog != null) charListForLog!!.clear()
                        // The status is the first payload byte, chars 12–14.
                        val statusString = connectStr.substring(12, 14)
                        val message = handler.obtainMessage()
                        message.what = 3
                        message.arg1 = Integer.parseInt(kindString)
                        // The status byte is hex. "00" gives 0, the only value shown as success.
                        message.arg2 = Integer.parseInt(statusString, 16)
                        handler.sendMessage(message)
                    } else if ("0001" == kindString || connectStr.endsWith("0a")) {
                        if (charList != null) charList!!.clear()
                        if (charListForLog != null) charListForLog!!.clear()
                        handler.sendEmptyMessage(4)
                    }
                }
            }



        }
    }

    /**
     * Removes spaces, turns each pair of hex digits into a byte and decodes the bytes as UTF-8, so
     * "41 42" gives "AB". Null or empty input returns null, a pair that fails to parse stays 0 and
     * an odd last digit is dropped.
     */
    fun hexStringToString(string: String?): String? {
        var string = string
        if (string == null || string == "") {
            return null
        }
        string = string.replace(" ", "")
        val baKeyword = ByteArray(string.length / 2)
        for (i in baKeyword.indices) {
            try {
                baKeyword[i] = (0xff and Integer.parseInt(
                    string.substring(i * 2, i * 2 + 2),
                    16
                )).toByte()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        try {
            string = String(baKeyword, Charsets.UTF_8)
        } catch (e1: java.lang.Exception) {
            e1.printStackTrace()
        }
        return string
    }

    /**
     * Two decimals with half-up rounding: 12.5 gives "12.50". The decimal separator follows the
     * default locale.
     */
    fun format2(value: Double): String {
        val df = DecimalFormat("0.00")
        df.setRoundingMode(RoundingMode.HALF_UP)
        return df.format(value)
    }

    /**
     * Converts s1 through DaXiaoDuanConvertUtils to a long and returns it as Int through a hex
     * round trip. A value above Int.MAX_VALUE or below zero yields a hex string that parseInt
     * rejects with NumberFormatException.
     */
    fun getDaduan(s1: String): Int {
        val value = DaXiaoDuanConvertUtils.getLong(
            DaXiaoDuanConvertUtils.string2Bytes(s1),
            true
        )
        val hexString = java.lang.Long.toHexString(value)
        return Integer.parseInt(hexString, 16)
    }
}
