/*
 * Home screen that colours its nav bar, keeps the latest device parameters posted on a bus key,
 * and sends each click from its icon/text pairs to one handler. The handler drops clicks that come
 * too fast. It then either writes a command over BLE and shows a dialog, or opens another screen
 * through an ARouter path. The language screen is opened with a request code. When that result
 * comes back, a shared array is reset and the host activity is recreated.
 */
package org.devio.`as`.proj.biz_home.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.common.Utils
import com.telbenex.batterytool3.databinding.FragmentHomeBinding
import com.telbenex.batterytool3.view.CommonDialog
import org.devio.hi.library.util.HiRes
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

/**
 * 首页
 */
class HomePageFragment : HiBaseFragment<FragmentHomeBinding>(), View.OnClickListener {
    /**
     * Stays null until the bus delivers a value; dotongxing only writes once this is set.
     */
    var deviceParams: BleConnetDeviceParams? = null
    private val DEFAULT_SELECT_INDEX = 0
    private var topTabSelectIndex = DEFAULT_SELECT_INDEX

    override fun getLayoutId() = R.layout.fragment_home

    // 生成ViewBinding
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    /**
     * A new dialog is built on every call; each button callback dismisses it first and then shows
     * a short toast.
     */
    private fun initDialog() {
        val dialog = CommonDialog(context)
        dialog!!.setMessage("这是一个自定义Dialog。").setTitle("蓝牙通讯").setSingle(true).setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                dialog?.dismiss()
                Toast.makeText(context, "xxxx", Toast.LENGTH_SHORT).show()
            }

            override fun onNegtiveClick() {
                dialog?.dismiss()
                Toast.makeText(context, "ssss", Toast.LENGTH_SHORT).show()
            }
        }).show()
    }


    //初始化界面
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navBar.setBackgroundColor(HiRes.getColor(R.color.color_title_green))
        binding.navBar.setTitleColor(HiRes.getColor(R.color.white))
        // The right-hand image only shows a toast when tapped; no screen is opened.
        binding.navBar.addRightImageView(resources.getDrawable(R.mipmap.nav_setting), 111).setOnClickListener {
            Toast.makeText(context,"正在开发中",Toast.LENGTH_SHORT).show()
        }
        // 监听已连接的蓝牙设备参数
        val data = LiveDataNoLifeCyleBus.get()
                .with("bleconnetseivce", BleConnetDeviceParams::class.java)
        // Every value posted under "bleconnetseivce" replaces deviceParams, so the most recent
        // device wins; the observer is bound to the view lifecycle owner.
        data.observe(viewLifecycleOwner) { value ->
            deviceParams = value
        }
        // Icon and text of each entry share this fragment as listener, so both reach the same
        // branch in onClick.
        binding.ivTongxing.setOnClickListener(this)
        binding.tvTongxing.setOnClickListener(this)

        binding.ivLianjie.setOnClickListener(this)
        binding.tvLianjie.setOnClickListener(this)

        binding.ivDiagnostictool.setOnClickListener(this)
        binding.tvDiagnostictool.setOnClickListener(this)

        binding.linearDuolieTable.setOnClickListener(this)
        binding.linearChexi.setOnClickListener(this)
        binding.linearLanguage.setOnClickListener(this)
        binding.linearPdf.setOnClickListener(this)


    }

    //开始通讯
    fun dotongxing() {
        // The write needs stored parameters; the dialog below is shown whether or not a write was
        // sent.
        if (deviceParams != null) {
            val bleConnetDevice = deviceParams!!.getmDevice()
            val serviceUuid = deviceParams!!.getmServiceUuid()
            val writeUuid = deviceParams!!.getmWriteUUID()
            // The command is sent as the bytes of the string "ATRVER", not as hex.
            writeSendData(bleConnetDevice, serviceUuid, writeUuid, "ATRVER")
        }
        initDialog()
    }

    override fun onDestroy() {
        // Removes observers registered on the same bus key with this fragment as owner.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this)
        super.onDestroy()
    }

    private fun writeSendData(bleConnetDevice: BleDevice, serviceUuid: String, writeUuid: String, str: String) {
        // Sends the bytes to the write characteristic under the given service UUID on the
        // connected device.
        BleManager.getInstance().write(
                bleConnetDevice,
                serviceUuid,
                writeUuid,
                str.toByteArray(),
                object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    }

                    override fun onWriteFailure(exception: BleException?) {
                    }
                }
        )
    }


    //连接
    fun dolianjie() {
        // Each navigation handler opens one route path and passes no extras.
        ARouter.getInstance().build("/telbenex/scanble").navigation()
    }


    //诊断
    fun dozhenduan() {
        ARouter.getInstance().build("/telbenex/zhenduan").navigation()
    }


    //多列表
    fun doduolieTable() {
        ARouter.getInstance().build("/telbenex/tableduolie").navigation()
    }

    //车系
    fun dochexi() {
        ARouter.getInstance().build("/telbenex/chexi").navigation()
    }

    //PDF
    fun dopdfview(){
        ARouter.getInstance().build("/telbenex/pdf").navigation()
    }

    //切换语言
    fun dolanguage(){
        // The request code lets onActivityResult pick out this return.
        ARouter.getInstance().build("/telbenex/language").navigation(activity, CHANGE_LANGUAGE_REQUEST_CODE)
    }
    companion object{
        //切换语言的码
        val CHANGE_LANGUAGE_REQUEST_CODE = 1000
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so even a cancelled language screen triggers the reset.
        if (requestCode == CHANGE_LANGUAGE_REQUEST_CODE) {
            // Replaces the shared array with a new 300-slot array of nulls before the rebuild.
            StandTestDeleteFragment.mConnectFailName= arrayOfNulls<String>(300)
            // Skipped when the fragment is detached; otherwise the activity and its fragments are
            // rebuilt.
            activity?.let { ActivityCompat.recreate(it) }

        }
    }

    override fun onClick(p0: View?) {
        // Throttled clicks return before the id is read, so a fast second tap does nothing.
        if (Utils.isFastDoubleClick()) {
            return
        }

        // A null view or an id with no branch falls through with no effect.
        when (p0?.id) {
            R.id.iv_tongxing -> dotongxing()
            R.id.tv_tongxing -> dotongxing()

            R.id.iv_lianjie -> dolianjie()
            R.id.tv_lianjie -> dolianjie()

            R.id.tv_diagnostictool -> dozhenduan()
            R.id.iv_diagnostictool -> dozhenduan()

            R.id.linear_duolie_table -> doduolieTable()
            R.id.linear_chexi -> dochexi()

            R.id.linear_language-> dolanguage()
            R.id.linear_pdf->dopdfview()
        }
    }

}
