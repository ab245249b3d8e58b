package org.devio.`as`.proj.biz_home.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.telbenex.batterytool3.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.CommonMaterialDialog
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView
import com.telbenex.batterytool3.view.GlobalDialogManager
import com.telbenex.batterytool3.view.GlobalDialogManager3
import com.telbenex.batterytool3.viewmodel.NewBatteryViewModel
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils

class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(), XRecyclerView.LoadingListener, OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack,View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener {

    /**
     * Only onFinish matters, so onTick is empty. handler must be assigned before the countdown
     * ends, or the lateinit access throws.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler

        // Notifies the fragment's handler shortly after the countdown ends
        override fun onFinish() {
            handler.sendEmptyMessageDelayed(97, 300L)
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Like MyCounter2, but the finish message is skipped while the "shoudong" flag is stored as
     * true. A missing flag counts as false.
     */
    class MyCounter5(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler

        // Only notifies the handler when the manual mode flag is not set
        override fun onFinish() {
            if (!DataStoreUtils.getSyncData("shoudong", false)) {
                handler.sendEmptyMessageDelayed(87, 300L)
            }
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * These fields are static. Their values, the timers included, outlive any single fragment and
     * are shared across instances.
     */
    companion object {
        private var chaXunFlag = false
        private var chaxunmap: HashMap<String, String>? = null
        private var clickTest = false
        private var flag = false
        private var flag2 = false
        private var isNotifyBleChange = false
        var isshow = false
        var mToast: Toast? = null
        private var notifyUUID: UUID?=null
        private var serviceUUID: UUID?=null
        private var timer: MyCounter? = null
        private var timer2: MyCounter2? = null
        private var timer5: MyCounter5? = null
        private var writeUUID: UUID?=null
        private  var serviceId="fff0"
        private var flag3 = true
        private var requestVersionFlag = true
        /**
         * Holds up to 300 names. Indexes from 0 to 299 are valid.
         */
        private var mConnectFailName = arrayOfNulls<String?>(300)//连接失败的数组
        var  isConnnectFanhui = true
    }

    var  linearmanager: LinearLayoutManager? = null
    var adapter: StandRecyclerViewAdapterDelete? = null

    protected var btnQuickCreate: Button? = null

    var editBatteryVoltage: MClearEditText? = null
    private var editBatteryType: MClearEditText? = null
    private var editBatteryStand: FormatAutoCompleteTextView? = null
    private var editChenei: MClearEditText? = null
    private var editShuzi: MClearEditText? = null
    private var editShuziJis: MClearEditText? = null
    lateinit var currentdatalist: ArrayList<StandTestBean>
    var cheneiValue: String? = null
    var batteryVoltage: String? = null
    private var batteryType: String? = null
    private var batteryStand: String? = null
    private var batteryValue: String? = null
    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    var isVisiable = false
    var nar_title: String? = null
    var change = false
    var count = 0
    var deviceParams: BleConnetDeviceParams?=null
    private var recyclerView: XRecyclerView? = null
    private var emptyView: ConstraintLayout? = null
    private var mRlMenu: RelativeLayout? = null
    var tvMiaoshu:TextView?=null
    private var editBatteryName: MClearEditText? = null
    var isrefresh = false
    val manager: GlobalDialogManager = GlobalDialogManager.getInstance()
    val manager3:GlobalDialogManager3 = GlobalDialogManager3.getInstance()
    var cheneiId = 0
   private var isMotoBattery = false //标记是 moto电池
    private var mHits: LongArray? = null
   var isPermissionRequesting = false
    var isPermissionRequesting2 = false
    private var shake: Animation? = null
    private var ivClose: ImageView? = null
    private var isshowfrage = false
    val typeListMapjs = HashMap<String, String>()
    private var typeListMap = HashMap<String, String>()
    private var typeListMap2 = HashMap<String, String>()
    private var typeListMap3 = HashMap<String, String>()
    private  var tvTiShi1: TextView? = null
    var dialog: ChargeDialog? = null
    var dialog2: CommonMaterialDialog? = null
    var timer4: Timer? = null
    var totalList: List<StandTestBean>? = null
    var page = 1
    var totolpage = 1
    var fenyeshu = 10
    /**
     * Iteration works on a snapshot, so writes from another thread do not throw
     * ConcurrentModificationException during a loop.
     */
    var charList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    private var mNewBatteryViewModel: NewBatteryViewModel? = null
    var hasconnet = false
    /**
     * The value "Init" is set only on the thread that constructs the fragment. get() on any other
     * thread returns null.
     */
    val threadLocal = ThreadLocal<String>().apply { set("Init") }
    private var datalist = ArrayList<StandTestBean>()
    /**
     * Created together with the fragment, so messages can be posted before the view exists.
     */
    var handler: Handler = StandTestDeleteHandler(this)
    private var batteryid = -1
    /**
     * The handler holds the fragment only weakly, so a pending message does not keep it alive.
     * Every branch dereferences fragment.get() with !!, so messages must arrive while the fragment
     * is still reachable. The no-argument Handler() binds to the Looper of the thread that creates
     * the fragment.
     */
    private class StandTestDeleteHandler(activity: StandTestDeleteFragment) : Handler() {
        private val fragment: WeakReference<StandTestDeleteFragment>
        init {
            fragment = WeakReference(activity)
        }
        override fun handleMessage(msg: Message) {
            when (msg.what) {

                44 ->{

                }


                // msg.obj must be a BleConnetDeviceParams, and its device must be non-null. A
                // device name containing "SV" opens BatteryControllerActivity19, and only while
                // the fragment is added. Any other device is wired into mNewBatteryViewModel
                // instead.
                45 ->{
                    fragment.get()!!.deviceParams=msg.obj as BleConnetDeviceParams
                   LogUtils.e(Constant.TAG,fragment.get()!!.deviceParams!!.macAdress.toString())
                    if (fragment.get()!!.deviceParams!!.device!!.name.toString().contains("SV")){

                        if (fragment.get()!!.isAdded) {
                            var  intent = Intent(fragment.get()!!.requireActivity(), BatteryControllerActivity19::class.java)
                            var  bundle = Bundle()
                            bundle.putSerializable(Constant.BLEINFO, fragment.get()!!.deviceParams!!)
                            intent.putExtras(bundle)
                            fragment.get()!!.startActivity(intent)
                        }

                    }else{
                        MyApp.displayConstraintLayout(3)
                        // The BLE state listener is registered first. The stored address list is
                        // then cleared, and this fragment becomes the write/notify callback.
                        fragment.get()!!. mNewBatteryViewModel?.registerBleStateListener(fragment.get()!!.deviceParams!!.device!!.macAddress,fragment.get()!!.deviceParams!!.serviceUUID!!)
                        fragment.get()!!. mNewBatteryViewModel?.macsAddresslist?.clear()
                        fragment.get()!!. mNewBatteryViewModel?.configWriteandNotifyinterface(fragment.get()!!)
                        // These companion flags are reset on every new non-SV connection. Being
                        // static, they are shared by all instances of this fragment.
                        flag3 = true
                        requestVersionFlag = true
                        fragment.get()!!.mNewBatteryViewModel?.isDisConnectByUser()
                    }


                }


                85 ->{
                    // Cancelling before starting restarts timer5 from its full duration instead of
                    // letting an earlier run finish. Nothing happens while timer5 is null.
                    timer5?.cancel()
                    timer5?.start()

                }

                // Sent 300 ms after timer5 finishes, unless "shoudong" is stored as true.
                87 ->{
                    // The default is true, so the dialog appears only once "huatong" has been
                    // explicitly stored as false.
                    if (!(DataStoreUtils.getSyncData("huatong",true)as Boolean)){

                        if (fragment.get()!!.isAdded) {
                            // Nothing is shown while the first dialog manager still holds dialogs
                            // or has a selfControl set. This keeps the prompt from stacking on an
                            // open dialog.
                            if (fragment.get()!!.manager != null && (!fragment.get()!!.manager!!.isEmpty || fragment.get()!!. manager!!.selfControl != null)
                            ) {
                            }else{
                                if (fragment.get()!!. manager3!=null){
                                    fragment.get()!!. manager3!!.dismiss()
                                }
                                // Both branches build the same cancel button. The confirm button
                                // runs bt() when the user chose to disconnect; otherwise it calls
                                // smart() with disSmart_huatong.
                                if (fragment.get()!!.mNewBatteryViewModel!!.isDisConnectByUser){
                                    // 创建按钮数据
                                    // 创建按钮数据
                                    // 创建按钮数据
                                    val buttons = java.util.ArrayList<GlobalDialogManager2.ButtonUtils>()

                                    buttons.add(
                                        GlobalDialogManager2.ButtonUtils(
                                            fragment.get()!!.requireContext().getString(R.string.cancel),
                                            R.drawable.shape_16dp_gradient_1_center,
                                            color.colorPrimary,
                                            {
                                                fragment.get()!!.requireActivity().runOnUiThread {
                                                    DataStoreUtils.putSyncData(
                                                        "huatong",
                                                        false
                                                    )

                                                }


                                            })
                                    )

                                    buttons.add(
                                        GlobalDialogManager2.ButtonUtils(
                                            fragment.get()!!.requireContext().getString(R.string.ensure),
                                            R.drawable.shape_16dp_gradient_2_center,
                                            color.colorPrimary,
                                            {  fragment.get()!!.bt()})
                                    )

                                    /**
                                     * 展示底部按钮
                                     */


                                    val manager2 = GlobalDialogManager2.getInstance()
                                    // The English locale gets the generic dialog with the
                                    // bluetooth_close_tishi text. The Chinese locale gets the
                                    // bottom dialog with the huatong texts.
                                    if (!fragment.get()!!.context!!.isZh()) {
                                        manager2.showCommonDialogEn(
                                            fragment.get()!!.requireContext(),
                                            fragment.get()!!.requireActivity(),
                                            buttons,
                                            fragment.get()!!.requireContext().getString(R.string.text_dialog_title),
                                            fragment.get()!!.requireContext().getString(R.string.bluetooth_close_tishi)
                                        )

                                    } else {
                                        manager2.showHuaTongByButtomDialog(
                                            fragment.get()!!.requireContext(),
                                            fragment.get()!!.requireActivity(),
                                            buttons,
                                            fragment.get()!!.requireContext().getString(R.string.text_dialog_title),
                                            fragment.get()!!.requireContext().getString(R.string.huatong),
                                            fragment.get()!!.requireContext().getString(R.string.huatong2)
                                        )

                                    }
                                }else{
                                    // 创建按钮数据
                                    // 创建按钮数据
                                    // 创建按钮数据
                                    val buttons = java.util.ArrayList<GlobalDialogManager2.ButtonUtils>()

                                    buttons.add(
                                        GlobalDialogManager2.ButtonUtils(
                                            fragment.get()!!.requireContext().getString(R.string.cancel),
                                            R.drawable.shape_16dp_gradient_1_center,
                                            color.colorPrimary,
                                            {
                                                fragment.get()!!.requireActivity().runOnUiThread {
                                                    DataStoreUtils.putSyncData(
                                                        "huatong",
                                                        false
                                                    )
                                                }


                                            })
                                    )

                                    buttons.add(
                                        GlobalDialogManager2.ButtonUtils(
                                            fragment.get()!!.requireContext().getString(R.string.ensure),
                                            R.drawable.shape_16dp_gradient_2_center,
                                            color.colorPrimary,
                                            {  GlobalDialogManagerNoCloseTwo.getInstance().smart(  fragment.get()!!.requireActivity()
                                                , Constant.disSmart_huatong)})
                                    )

                                    /**
                                     * 展示底部按钮
                                     */


                                    val manager2 = GlobalDialogManager2.getInstance()
                                    if (!fragment.get()!!.context!!.isZh()) {
                                        manager2.showCommonDialogEn(
                                            fragment.get()!!.requireContext(),
                                            fragment.get()!!.requireActivity(),
                                            buttons,
                                            fragment.get()!!.requireContext().getString(R.string.text_dialog_title),
                                            fragment.get()!!.requireContext().getString(R.string.bluetooth_close_tishi)
                                        )

                                    } else {
                                        manager2.showHuaTongByButtomDialog(
                                            fragment.get()!!.requireContext(),
                                            fragment.get()!!.requireActivity(),
                                            buttons,
                                            fragment.get()!!.requireContext().getString(R.string.text_dialog_title),
                                            fragment.get()!!.requireContext().getString(R.string.huatong),
                                            fragment.get()!!.requireContext().getString(R.string.huatong2)
                                        )

                                    }
                                }

                            }
                        }
                    }
                }

                // Sent 300 ms after timer2 finishes. Unlike 87, this message does not check
                // "huatong". If a dialog is already open, it only switches the layout to 3.
                97 ->{
                    if (fragment.get()!!.isAdded) {
                        if (fragment.get()!!.manager != null && (!fragment.get()!!.manager!!.isEmpty || fragment.get()!!.manager!!.selfControl != null)
                        ) {
                            MyApp.displayConstraintLayout(3)
                        }else{
                            if (fragment.get()!!.manager3!=null){
                                fragment.get()!!.manager3!!.dismiss()
                            }
                            if (fragment.get()!!.mNewBatteryViewModel!!.isDisConnectByUser){
                                // 创建按钮数据
                                // 创建按钮数据
                                // 创建按钮数据
                                val buttons = java.util.ArrayList<GlobalDialogManager2.ButtonUtils>()

                                // Cancelling here switches the layout to 5 on the UI thread
                                // instead of writing "huatong".
                                buttons.add(
                                    GlobalDialogManager2.ButtonUtils(
                                        fragment.get()!!.requireContext().getString(R.string.cancel),
                                        R.drawable.shape_16dp_gradient_1_center,
                                        color.colorPrimary,
                                        {    fragment.get()!!.requireActivity().runOnUiThread {
                                            MyApp.displayConstraintLayout(5)
                                        }


                                        })
                                )

                                buttons.add(
                                    GlobalDialogManager2.ButtonUtils(
                                        fragment.get()!!.requireContext().getString(R.string.ensure),
                                        R.drawable.shape_16dp_gradient_2_center,
                                        color.colorPrimary,
                                        {  fragment.get()!!.bt()})
                                )

                                /**
                                 * 展示底部按钮
                                 */


                                val manager2 = GlobalDialogManager2.getInstance()
                                if (!fragment.get()!!.context!!.isZh()) {
                                    manager2.showCommonDialogEn(
                                        fragment.get()!!.requireContext(),
                                        fragment.get()!!.requireActivity(),
                                        buttons,
                                        fragment.get()!!.requireContext().getString(R.string.text_dialog_title),
                                        fragment.get()!!.requireContext().getString(R.string.bluetooth_close_tishi)
                                    )

                                } else {
                                    // This variant takes one extra text, huatong_tishi, beyond the
                                    // dialog used for message 87.
                                    manager2.showHuaTongByButtomDialog4(
                                        fragment.get()!!.requireContext(),
                                        fragment.get()!!.requireActivity(),
                                        buttons,
                                        fragment.get()!!.requireContext().getString(R.string.text_dialog_title),
                                        fragment.get()!!.requireContext().getString(R.string.huatong),
                                        fragment.get()!!.requireContext().getString(R.string.huatong2),
                                        fragment.get()!!.requireContext().getString(R.string.huatong_tishi)
                                    )

                                }
                            }else{
                                // 创建按钮数据
                                // 创建按钮数据
                                // 创建按钮数据
                                val buttons = java.util.ArrayList<GlobalDialogManager2.ButtonUtils>()

                                buttons.add(
                                    GlobalDialogManager2.ButtonUtils(
                                        fragment.get()!!.requireContext().getString(R.string.cancel),
                                        R.drawable.shape_16dp_gradient_1_center,
                                        color.colorPrimary,
                                        {
                                            fragment.get()!!.requireActivity().runOnUiThread {
                                                MyApp.displayConstraintLayout(5)
                                            }


                                        })
                                )

                                buttons.add(
                                    GlobalDialogManager2.ButtonUtils(
                                        fragment.get()!!.requireContext().getString(R.string.ensure),
                                        R.drawable.shape_16dp_gradient_2_center,
                                        color.colorPrimary,
                                        {  GlobalDialogManagerNoCloseTwo.getInstance().smart(  fragment.get()!!.requireActivity()
                                            , Constant.disSmart_huatong)})
                                )

                                /**
                                 * 展示底部按钮
                                 */


                                val manager2 = GlobalDialogManager2.getInstance()
                                if (!fragment.get()!!.context!!.isZh()) {
                                    manager2.showCommonDialogEn(
                                        fragment.get()!!.requireContext(),
                                        fragment.get()!!.requireActivity(),
                                        buttons,
                                        fragment.get()!!.requireContext().getString(R.string.text_dialog_title),
                                        fragment.get()!!.requireContext().getString(R.string.bluetooth_close_tishi)
                                    )

                                } else {
                                    manager2.showHuaTongByButtomDialog4(
                                        fragment.get()!!.requireContext(),
                                        fragment.get()!!.requireActivity(),
                                        buttons,
                                        fragment.get()!!.requireContext().getString(R.string.text_dialog_title),
                                        fragment.get()!!.requireContext().getString(R.string.huatong),
                                        fragment.get()!!.requireContext().getString(R.string.huatong2),
                                        fragment.get()!!.requireContext().getString(R.string.huatong_tishi)
                                    )

                                }
                            }

                        }
                    }
                }

}


            super.handleMessage(msg)
        }
    }



    protected override fun initView(view: View?) {

        btnQuickCreate?.setOnClickListener(this)



        // In Chinese, the description opens the huatong3 dialog. In other languages, the
        // description text is first replaced with huatongen and opens the English dialog.
        if (isZh(requireContext())) {

            tvMiaoshu?.setOnClickListener {

                Commonutils.showhuatong3Dialog(fragment = this)

            }
        } else {




                tvMiaoshu?.setText(R.string.huatongen)



            tvMiaoshu?.setOnClickListener {

                Commonutils.showhuatongEnDialog(fragment = this)

            }

        }
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isVisiable mirrors the visibility hint each time the pager sets it.
        isVisiable = userVisibleHint
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStandTestBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        val binding = FragmentStandTestBinding.inflate(inflater, container, false)
        return binding
    }
/**
 * Compares the stored MCU version with the version bundled for this file name and returns true
 * only when the bundled one is strictly newer. Example: stored "1.0.3" and a file named
 * "bk100_fw.bin" give 103 against 114, so the result is true; equal versions give false.
 */
fun  NoNetWorkUpdate(mcanme2: String,filename:String):Boolean{
    // mcanme2 is only the fallback used when nothing is stored under SetingFragment.MCUNAME.
    // Surrounding whitespace is trimmed before parsing.
    var mcuname = (DataStoreUtils.getSyncData(SetingFragment.MCUNAME,mcanme2) as String).trim().toString()
    // Dots are stripped and the first three characters are parsed. The stored text therefore needs
    // at least three digits once the dots are gone, or substring or toInt throws. Example: "1.0.3"
    // becomes 103.
    var  mcunameint = mcuname.replace(".", "").substring(0,3).toInt()
    // The file name is upper-cased first, so "bk100" and "BK100" match alike. The first matching
    // prefix in this order wins.
    var  networkmacunameint = filename.uppercase().run {
        when {
            contains("BK100") -> "1.1.4".replace(".", "").toInt()
            contains("BK200") -> "1.0.3".replace(".", "").toInt()
            contains("KW700") -> "1.0.0".replace(".", "").toInt()
            else -> {
                // A file name that matches none of the known models is treated as version 100.
                100
            }
        }
    }


return networkmacunameint>mcunameint
}

    fun isZh(context: Context): Boolean {
        val language = context.resources.configuration.locale.language
        // Compares the locale's language code only, so every Chinese region variant counts as
        // Chinese.
        return language.endsWith("zh")
    }


    /**
     * Dismisses only the first dialog manager. manager3 is left untouched.
     */
    fun dismisscurrentdialog(){
        if (manager!=null){
            manager.dismiss()
        }
    }
}
