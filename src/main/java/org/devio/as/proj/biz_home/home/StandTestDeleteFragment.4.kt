package org.devio.`as`.proj.biz_home.home

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import com.white.progressview.CircleProgressView
import org.devio.hi.library.util.DataStoreUtils

class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(),
    XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean>,
    WriteandNotifyCallBack,
    View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener {


    var batteryid: Int = 0//所选的电池id

    var count: Int = 0

    var recyclerView: XRecyclerView? = null
    private var emptyView: ConstraintLayout? = null
    private var linearmanager: LinearLayoutManager? = null
    companion object {
        /**
         * Lives in the companion, so every instance of this fragment shares it.
         */
        private var isshow = false
    }


    //品牌
    private var editBatteryType: MClearEditText? = null


    //型号
    private var editChenei: MClearEditText? = null


    private var editBatteryStand: FormatAutoCompleteTextView? = null

    //标称容量
    private var editShuzi: MClearEditText? = null

    //校准值
    private var editShuziJis: MClearEditText? = null


    // recyclerview适配器
    var adapter: StandRecyclerViewAdapterDelete? = null

    private var isrefresh = false

    lateinit var currentdatalist: ArrayList<StandTestBean>

    private lateinit var datalist: ArrayList<StandTestBean>

    private var page = 1
    private var totolpage = 1
    private var fenyeshu = 10

    /**
     * 用来判断电池类型 是汽车为false 摩托为true(默认false为汽车)
     */
    private var isMotoBattery: Boolean = false

    private var totalList: List<StandTestBean>? = null
    fun initshouyeData() {
        currentdatalist.clear()
        // Empties the adapter before rebuilding, so stale rows are not shown while the new list is
        // built.
        adapter!!.notifyDataSetChanged(currentdatalist)
        datalist = ArrayList()
        page = 1
        // When no source list is set, the shown rows are already cleared and the page reset, but
        // the empty view is not toggled.
        if (totalList == null) {
            return
        }
        for (i in totalList!!.indices) {
            // Only entries whose batteryid matches the selected battery are kept.
            if (batteryid == totalList!![i].batteryid) {
                datalist.add(totalList!![i])
            }
        }
        recyclerView?.setNoMore(false)
        // Page count is the ceiling of size over page size, e.g. 23 matching items with 10 per
        // page gives 2 + 1 = 3 pages.
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage += 1
        }
        // Fills only the first page here: with page 1 this copies indices 0..9. Ten or fewer items
        // fit on one page, so all are copied and load-more is turned off. With zero items the
        // range 0..-1 adds nothing.
        if (page * fenyeshu < datalist.size) {
            for (i in page - 1..page * fenyeshu - 1) {
                currentdatalist.add(datalist[i])
            }
        } else {
            for (i in page - 1..datalist.size - 1) {
                currentdatalist.add(datalist[i])
            }
            recyclerView?.setNoMore(true)
        }
        if (datalist.size == 0) {
            emptyView?.setVisibility(View.VISIBLE)
            var mProgress: CircleProgressView?
            mProgress = emptyView?.findViewById(R.id.circle_progress_normal)
            mProgress?.setmEndText(activity?.getString(R.string.stand_test_jiankang))
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.setVisibility(View.GONE)
            recyclerView?.setVisibility(View.VISIBLE)
        }
        // The part after "/" in the nav bar title is the label passed to the adapter. A title
        // without "/" falls back to "CCA".
        val arrd = binding.navBarStand.title.text.toString().split(("/").toRegex()).toTypedArray()
        var cca: String = "CCA"

        if (arrd.size>1)
            cca=arrd[1]

        adapter!!.setCCA(cca);
        adapter!!.notifyDataSetChanged(currentdatalist)
        // Scrolls back to the top only after a refresh request, then clears the flag so later
        // reloads keep their position.
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }


    private fun init(view: View) {
        recyclerView = view.findViewById(R.id.stand_recycleview)
        linearmanager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = linearmanager

        adapter = StandRecyclerViewAdapterDelete(activity, this)

        //关闭刷新功能
        recyclerView?.setPullRefreshEnabled(false)

        // The header is hidden as well because pull-to-refresh is disabled.
        recyclerView?.getmRefreshHeader()?.visibility = View.GONE
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        recyclerView?.setItemViewCacheSize(2)
        recyclerView?.setAdapter(adapter)
        //头部配置
        //头部左侧连接按钮
        activity?.getDrawable(R.mipmap.bluetoothnew_unconnect)?.let {
            val bluetooth_icon = it
            binding.navBarStand
                .addLeftImageView2(bluetooth_icon, R.id.nav_bar_title).setOnClickListener {
                    // Opens the scan screen only when the stored flag is true. Otherwise a toast
                    // says a connection is in progress. isFastClick blocks repeated taps from
                    // opening it twice.
                    if (DataStoreUtils.getSyncData("connnectflag", true)) {
                        if (CommonUtils.isFastClick()){
                            isshow = true
                            ARouter.getInstance().build("/telbenex/scanble").navigation()
                            count = 7
                        }


                    } else {
                        Toast.makeText(
                            activity, getString(
                                R.string.str_has_connecting
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }
        //头部右侧添加按钮
        activity?.getDrawable(R.drawable.ic_iv_addbattery)?.let {
            val add_battery_icon = it
            binding.navBarStand
                .addRightImageView2(add_battery_icon, R.id.nav_bar_title2)
                .setOnClickListener {
                    if (CommonUtils.isFastClick()){
                        ARouter.getInstance().build("/telbenex/newbattery").navigation()
                        count=7
                    }}
        }
        binding.btnStandTest.setOnClickListener {
            onTestClick()
        }

        //品牌
        editBatteryType!!.setOnClearClickListener(false) {}

        //型号
        editChenei!!.setOnClearClickListener(false) {}


        editBatteryStand!!.setOnClearClickListener(false) {
        }


        //标称容量
        editShuzi!!.setOnClearClickListener(false){
            // For a motorcycle battery the clear action leaves the nominal capacity unchanged.
            if (isMotoBattery){
                return@setOnClearClickListener
            }
            editShuzi!!.getText().clear()
        }

        //校准值
        editShuziJis!!.setOnClearClickListener(false) {}


    }
}
