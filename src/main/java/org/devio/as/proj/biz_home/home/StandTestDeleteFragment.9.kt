package org.devio.`as`.proj.biz_home.home

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.bean.EnjoyBean
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import org.devio.hi.library.util.DataStoreUtils

class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(), XRecyclerView.LoadingListener, OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack, View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {
    private var mRlMenu: RelativeLayout? = null
    private var editBatteryName: MClearEditText? = null
    private var editBatteryType: MClearEditText? = null
    private var editChenei: MClearEditText? = null
    private var editBatteryVoltage: MClearEditText? = null
    private var editBatteryStand: FormatAutoCompleteTextView? = null
    private var editShuzi: MClearEditText? = null
    private var editShuziJis: MClearEditText? = null
    private var tvTiShi1: TextView? = null
    private var isMotoBattery = false
    private var btnQuickCreate: Button? = null
    private var tvMiaoshu: TextView? = null
    private var batteryStand: String? = null
    private var batteryValue: String? = null
    private var batteryVoltage: String? = null
    private var typeListMap = HashMap<String, String>()
    private var typeListMap2 = HashMap<String, String>()
    private var typeListMap3 = HashMap<String, String>()

    /**
     * Reverse lookup from a shown label to its key, scanning every entry. If no entry matches it
     * returns "0". If several keys share a label, the one returned depends on HashMap iteration
     * order.
     */
    private fun findStandKey(value: String): String {
        for (entry in typeListMap.entries) {
            if (entry.value.toString() == value) {
                return entry.key.toString()
            }
        }
        return "0"
    }

    /**
     * Same reverse lookup against typeListMap2, returning "0" when nothing matches.
     */
    private fun findCheneiStandKey(value: String): String {
        for (entry in typeListMap2.entries) {
            if (entry.value.toString() == value) {
                return entry.key.toString()
            }
        }
        return "0"
    }

    /**
     * Same reverse lookup against typeListMap3, returning "0" when nothing matches.
     */
    private fun findBatteryVoltageKey(value: String): String {
        for (entry in typeListMap3.entries) {
            if (entry.value.toString() == value) {
                return entry.key.toString()
            }
        }
        return "0"
    }

    fun hideInput() {
        // Requires the fragment to be attached; activity!! throws otherwise.
        val manager: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v: View = activity!!.window!!.peekDecorView()
        manager.hideSoftInputFromWindow(v.windowToken, 0)
    }

    // 隐藏菜单
    fun hideRlMenuView() {
        mRlMenu!!.visibility = View.GONE
        hideInput()
    }

    fun showRlMenuView() {
        val versionName = DataStoreUtils.getSyncData("select_batteryname", "") as String?
        var batteryTypeTag = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery)) as String
        // A saved tag holds a type key, a standard and a number joined by "/"; it must split into
        // at least three parts or strings[1] and strings[2] throw.
        if (batteryTypeTag.contains("/")) {
            val typeList = HashMap<String, String>()
            typeList["5"] = getString(R.string.quick_dianchiselect_motuoche)
            typeList["0"] = getString(R.string.quick_dianchiselect_putong)
            typeList["3"] = getString(R.string.quick_dianchiselect_agmpb)
            typeList["2"] = getString(R.string.quick_dianchiselect_agmjl)
            typeList["1"] = getString(R.string.quick_dianchiselect_gel)
            typeList["4"] = getString(R.string.quick_liselect)
            typeList["6"] = getString(R.string.efb_str)

            val strings: List<String> = batteryTypeTag.split("/")

            // A key outside "0".."6" gives null here, and the string concatenation below then
            // shows the text "null".
            val batteryType = typeList[strings[0]]

            // This local hides the batteryStand field, so the field is not changed by this method.
            var batteryStand = ""
            // The stored value is read as any Number and narrowed to Int so that it matches the
            // string keys of typeListMap2.
            var cheneiid = (DataStoreUtils.getSyncData("select_cheneiwai", 0) as Number).toInt()
            val batteryVoltageStand = DataStoreUtils.getSyncData("select_batteryvoltage", "1")

            // JIS型号与数值对照表，成对排列
            val ss = "\"26A17\", 185,\"26A19\", 185,\"30A19\", 211,\"34A19\", 245,\"26B17\", 185,\"28B17\", 195,\"28B19\", 190,\"34B17\", 240,\"34B19\", 240,\"36B20\", 260,\"38B19\", 267,\"38B20\", 267,\"40B19\", 271,\"42B19\", 291,\"44B19\", 311,\"44B20\", 301,\"46B24\", 297,\"50B24\", 326,\"55B24\", 377,\"60B24\", 400,\"65B24\", 427,\"32C24\", 195,\"48D26\", 252,\"50D20\", 313,\"55D23\", 323,\"55D26\", 291,\"65D23\", 378,\"65D26\", 377,\"65D31\", 344,\"70D23\", 427,\"75D23\", 468,\"75D26\", 450,\"75D31\", 388,\"80D23\", 500,\"80D26\", 490,\"85D23\", 532,\"85D26\", 527,\"90D26\", 562,\"95D31\", 567,\"105D31\", 659,\"110D26\", 460,\"115D31\", 740,\"95E41\", 476,\"100E41\", 507,\"105E41\", 542,\"110E41\", 579,\"115E41\", 616,\"120E41\", 641,\"130E41\", 689,\"115F51\", 575,\"130F51\", 689,\"145F51\", 737,\"150F51\", 770,\"170F51\", 945,\"145G51\", 689,\"155G51\", 724,\"165G51\", 712,\"180G51\", 872,\"195G51\", 945,\"190H52\", 780,\"210H52\", 919,\"225H52\", 1006,\"245H52\", 1175,\"NS40Z\", 282,\"NS50Z\", 301,\"NS60Z\", 330,\"NS70Z\", 457,\"N100Z\", 562,\"N120Z\", 641,\"N150Z\", 764,\"N200Z\", 975,\"54801\", 360,\"55415\", 440,\"55530\", 378,\"55566\", 457,\"56093\", 480,\"56318\", 503,\"56618\", 551,\"56620\", 551,\"57069\", 641,\"58500\", 503,\"58815\", 668\n"
                .split(",").toTypedArray()

            // The table is read as (model, number) pairs, so it must hold an even count of entries
            // or ss[i + 1] overruns. The first model whose number equals strings[2] wins; several
            // models share a number (e.g. "185" matches "26A17" first). With no match the JIS
            // field is left empty.
            for (i in ss.indices step 2) {
                // Trimming is needed because entries after a comma start with a space and the last
                // one ends with the trailing newline.
                var num = ss[i].replace("\"", "").trim()

                if (ss[i + 1].trim() == strings[2]) {
                    batteryStand = num
                    break
                }
            }
            editBatteryName!!.setText(versionName)
            editBatteryType!!.setText("" + batteryType)
            editChenei!!.setText(typeListMap2[cheneiid.toString() + ""])
            editBatteryVoltage!!.setText(typeListMap3[batteryVoltageStand.toString()])
            editBatteryStand!!.setText(strings[1])
            editShuzi!!.setText(strings[2])
            editShuziJis!!.setText(batteryStand)


            tvMiaoshu!!.text = resources.getString(R.string.str_modify_battery)
            btnQuickCreate!!.text = resources.getString(R.string.ble_gujian_gengxin)

            // The motorcycle check compares the text just shown with the resource string, so it
            // relies on key "5" mapping to that same string.
            if (resources.getString(R.string.quick_dianchiselect_motuoche)
                    .equals(editBatteryType!!.text.toString())
            ) {  //电池类型设定：摩托车
                isMotoBattery = true
                editShuzi!!.setRightDrawable(resources.getDrawable(R.mipmap.xiangsu2))
            } else {
                editShuzi!!.isEnabled = true
                if ("JIS" == editBatteryStand!!.text.toString()) { //电池标准设定：JIS
                    editShuzi!!.visibility = View.GONE
                    editShuziJis!!.visibility = View.VISIBLE
                    tvTiShi1!!.visibility = View.INVISIBLE
                } else if ("GB" == editBatteryStand!!.text.toString()) {  //电池标准设定：中国
                    tvTiShi1!!.visibility = View.INVISIBLE
                    editShuzi!!.visibility = View.VISIBLE
                    editShuziJis!!.visibility = View.GONE
                } else {  //其他电池标准
                    tvTiShi1!!.visibility = View.INVISIBLE
                    editShuzi!!.visibility = View.VISIBLE
                    editShuziJis!!.visibility = View.GONE
                }
            }
        } else {
            // No saved tag: the form is reset and the labels switch from modify mode to create
            // mode.
            editBatteryName!!.setText("")
            editBatteryType!!.setText("")
            editChenei!!.setText("")
            editBatteryStand!!.setText("")
            editShuzi!!.setText("")
            editShuziJis!!.setText("")
            tvMiaoshu!!.text = resources.getString(R.string.stand_test_createnewbattery)
            btnQuickCreate!!.text = resources.getString(R.string.stand_test_create)
        }
        mRlMenu!!.visibility = View.VISIBLE
    }

    //选择电池类型
    fun onSelectBatteryType() {
        ShowEnjoyDialogFragment.showFragment(activity as Activity?, this as ShowEnjoyDialogFragment.EnsureListener?, false, 60, 100)
    }

    //选择冲厢内外类型
    fun onSelectCheneiType() {
        ShowEnjoyDialogFragment.showCheneiFragment(activity as Activity?, this as ShowEnjoyDialogFragment.EnsureListener?, false, 50, 100)
    }

    //选择电池电压
    fun onSelectBatteryVoltage() {
        ShowEnjoyDialogFragment.showBatteryVoltageFragment(activity as Activity?, this as ShowEnjoyDialogFragment.EnsureListener?, false, 50, 100)
    }

    //选择电池标准
    fun onSelectBatteryStand(isMotobattery: Boolean) {
        if (isMotobattery) { //摩托车选择型号弹框
            ShowEnjoyDialogFragment.showFragmentGrid(activity as Activity?, this as ShowEnjoyDialogFragment.EnsureListener?, true, 70, 100, isMotobattery)
        } else { //汽车选择型号弹框
            ShowEnjoyDialogFragment.showFragmentGrid(activity as Activity?, this as ShowEnjoyDialogFragment.EnsureListener?, true, 43, 100, isMotobattery)
        }
    }

    fun onSelectBatteryStandJIS() //选择电池标准JIS
    {
        ShowEnjoyDialogFragment.showFragmentGridJis(activity as Activity?, this as ShowEnjoyDialogFragment.EnsureListener?, true, 70, 100, false, false)
    }

    //选择电池类型回调
    override fun onEnsureData(mList: EnjoyBean, type: String) {
        val description = mList.description
        var value: String? = mList.value
        val id = mList.id
        val description1 = mList.description
        // A missing value becomes "" so the setters below never receive null.
        if (value == null) {
            value = ""
        }
        if ("0".equals(type)) {
            if (resources.getString(R.string.quick_dianchiselect_motuoche) == description) {
                setType(description, 1, true)
            } else {
                setType(description, 1, false)
            }
        } else if ("1".equals(type)) {
            editShuziJis!!.visibility = View.GONE
            editShuzi!!.visibility = View.VISIBLE
            setBatteryStand(description, value, 1, true)
        } else if ("3".equals(type)) {
            setCheneiValue(id, description1)
        } else if ("5".equals(type)) {
            // For JIS the number goes to editShuzi and the model name to editShuziJis, and only
            // the JIS field stays visible.
            editBatteryStand!!.setText("JIS")
            editShuzi!!.setText(value)
            editShuziJis!!.setText(description)
            editBatteryStand!!.clearFocus()
            editShuziJis!!.requestFocus()
            editShuziJis!!.visibility = View.VISIBLE
            editShuzi!!.visibility = View.GONE
        } else if ("6".equals(type)) {
            var cheneiid = this.id
            setBattertVoltage(cheneiid, description)
        }
    }

    fun setBattertVoltage(cheneiid: Int, batteryVoltage: String) //选择好了电池电压
    {
        this.batteryVoltage = batteryVoltage
        rerefreshViewBatteryVoltage()
    }

    fun rerefreshViewBatteryVoltage() {
        // A null or empty voltage leaves the field and focus unchanged.
        if (batteryVoltage != null && batteryVoltage!!.length != 0) {
            editBatteryVoltage!!.setText(batteryVoltage)
            editBatteryVoltage!!.clearFocus()
            // Clearing then requesting focus moves the cursor on to the chenei field after a
            // voltage is picked.
            editChenei!!.clearFocus()
            editChenei!!.requestFocus()
        }
    }

    fun setBatteryStand(batterystand: String, batteryvalue: String, position: Int, motoBattery: Boolean) //选择好了电池型号
    {
        // Both values are kept in fields so the refresh can read them after the dialog has closed.
        batteryStand = batterystand
        batteryValue = batteryvalue
        rerefreshViewBatteryStand()
    }

}
