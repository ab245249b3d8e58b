package org.devio.`as`.proj.biz_home.home

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.bean.NewBatteryBean
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.callback.OnButtonClickListener
import com.telbenex.batterytool3.common.HiBaseFragment
import com.telbenex.batterytool3.databinding.FragmentStandTestBinding
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView
import com.telbenex.batterytool3.viewmodel.NewBatteryViewModel
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import java.util.HashMap
import org.devio.hi.library.util.DataStoreUtils

/**
 * Form for building a battery definition: checks the inputs, saves the chosen battery in DataStore
 * and the database, and shows its summary as the nav bar title.
 */
class StandTestDeleteFragment : HiBaseFragment<FragmentStandTestBinding>(),
    XRecyclerView.LoadingListener, OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack,
    View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {
    private var editBatteryName: MClearEditText? = null

    private var editBatteryStand: FormatAutoCompleteTextView? = null

    private var editBatteryType: MClearEditText? = null

    private var editBatteryVoltage: MClearEditText? = null

    private var editChenei: MClearEditText? = null

    private var editShuzi: MClearEditText? = null

    private var editShuziJis: MClearEditText? = null

    private var nar_title: String? = null

    private var mNewBatteryViewModel: NewBatteryViewModel? = null

    private lateinit var shake: Animation

    /**
     * -1 stands for no saved battery. It is 0 just after an insert, until the observer stores the
     * real id.
     */
    var batteryid = 0

    private var isMotoBattery = false

    override fun onClick(v: View?) {
        var bean: NewBatteryBean
        // v is dereferenced with !!, so a null view throws here.
        when (v!!.id) {
            R.id.btn_quick_create -> {
                //创建快速检测
                val mNameStr = editBatteryName!!.text.toString().trim { it <= ' ' }
                // Fields are checked in order name, type, chenei, stand, rating, JIS rating. The
                // first empty one shakes, shows a toast and stops the save.
                if (mNameStr.isEmpty()) {
                    editBatteryName!!.startAnimation(shake)
                    try {
                        showToast(
                            getString(R.string.feikong_name)
                        )
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }
                val typeStr: String =
                    editBatteryType!!.text.toString().trim { it <= ' ' }
                if (typeStr.isEmpty()) {
                    editBatteryType!!.startAnimation(shake)
                    showToast(getString(R.string.feikong_type))
                    return
                }
                val cheneiStr: String =
                    editChenei!!.text.toString().trim { it <= ' ' }
                if (cheneiStr.isEmpty()) {
                    editChenei!!.startAnimation(shake)
                    try {
                        showToast(
                            getString(R.string.please_select_chenei)
                        )
                    } catch (e: Exception) {
                    }
                    return
                }
                val standStr: String =
                    editBatteryStand!!.text.toString().trim { it <= ' ' }
                if (standStr.isEmpty()) {
                    editBatteryStand!!.startAnimation(shake)
                    try {
                        showToast(getString(R.string.feikong_stand))
                    } catch (e: Exception) {
                    }
                    return
                }
                // The rating fields are required only while visible. A hidden, empty field passes
                // this check.
                val shuziStr: String = editShuzi!!.text.toString().trim { it <= ' ' }
                if (shuziStr.isEmpty()) {
                    if (editShuzi!!.visibility == View.VISIBLE) {
                        editShuzi!!.startAnimation(shake)
                        try {
                            showToast(getString(R.string.feikong_shuzi))
                        } catch (e: Exception) {
                        }
                        return
                    }
                }
                val shuziJisStr: String = editShuziJis!!.text.toString().trim { it <= ' ' }
                if (shuziJisStr.isEmpty()) {
                    if (editShuziJis!!.visibility == View.VISIBLE) {
                        editShuziJis!!.startAnimation(shake)
                        try {
                            showToast(getString(R.string.feikong_shuzi))
                        } catch (e: Exception) {
                        }
                        return
                    }
                }
                // Minimum rating: GB values under 5 and other standards' values under 10 are
                // rejected, unless isMotoBattery is set.
                if ("GB" == editBatteryStand!!.text.toString()) {
                    if (editShuzi!!.text.toString().toInt() < 5) {
                        if (!isMotoBattery) {
                            editShuzi!!.startAnimation(shake)
                            showToast(
                                getString(R.string.feikong_xiaoyu500)
                            )
                            return
                        }
                    }
                } else {
                    val ccaShuzi = editShuzi!!.text.toString().toInt()
                    if (ccaShuzi < 10) {
                        if (!isMotoBattery) {
                            editShuzi!!.startAnimation(shake)
                            try {
                                showToast(
                                    getString(R.string.feikong_xiaoyu400)
                                )
                            } catch (e: java.lang.Exception) {
                            }
                            return
                        }
                    }
                }

//获取上次选择的电池锁使用的数据库id
                batteryid = DataStoreUtils.getSyncData("select_batteryid", -1)

                // batteryid now holds the last saved id, or -1 when none is stored. It decides
                // insert versus update below.
                hideRlMenuView()
                //写入数据库
                //电池标准
                val batterytype =
                    findStandKey(editBatteryType!!.text.toString().trim { it <= ' ' })
                val chenei =
                    findCheneiStandKey(editChenei!!.text.toString().trim { it <= ' ' }).toInt()
                val voltage =
                    findBatteryVoltageKey(
                        editBatteryVoltage!!.text.toString().trim { it <= ' ' }).toInt()
                // Carries the current batteryid and is only used by the update branch. The insert
                // branch builds its own bean with id 0.
                bean = NewBatteryBean(
                    batteryid,
                    editBatteryName!!.text.toString(),
                    batterytype,
                    editBatteryStand!!.text.toString(),
                    editShuzi!!.text.toString(),
                    0,
                    chenei,
                    voltage
                )
                // Stored as "typeKey/stand/value", e.g. "0/GB/60". The block below splits it on
                // "/" and reads parts 0, 1 and 2.
                val batteryTitle: String = batterytype
                    .toString() + "/" + editBatteryStand!!.text + "/" + editShuzi!!.text
                // These keys are written here and again in both branches below. The branch writes
                // are the ones that stay.
                DataStoreUtils.putSyncData("select_batteryid", batteryid)
                DataStoreUtils.putSyncData(
                    "select_batterytitle",
                    batteryTitle
                )
                DataStoreUtils.putSyncData("select_cheneiwai", chenei)
                DataStoreUtils.putSyncData("select_batteryvoltage", voltage.toString() + "")
                DataStoreUtils.putSyncData(
                    "select_batteryname",
                    editBatteryName!!.text.toString() + ""
                )
                val save_this_title = DataStoreUtils.getSyncData(
                    "select_batterytitle",
                    getString(R.string.stand_select_battery)
                ) as String
                if (save_this_title.contains("/")) {
                    val HashMapstand: HashMap<String, String?> =
                        HashMap<String, String?>()
                    HashMapstand["5"] = getString(R.string.quick_dianchiselect_motuoche)
                    HashMapstand["0"] = getString(R.string.quick_dianchiselect_putong)
                    HashMapstand["3"] = getString(R.string.quick_dianchiselect_agmpb)
                    HashMapstand["2"] = getString(R.string.quick_dianchiselect_agmjl)
                    HashMapstand["1"] = getString(R.string.quick_dianchiselect_gel)
                    HashMapstand["4"] = getString(R.string.quick_liselect)
                    HashMapstand["6"] = getString(R.string.efb_str)
                    val list1: List<String> = save_this_title.split("/")
                    // Part 0 is the type key. It maps to a display label through HashMapstand,
                    // e.g. "0/GB/60" shows as the putong label + "/GB/60".
                    val findkey = HashMapstand[list1[0]]
                    // For JIS the value part is rebuilt by getStrings from all parts, not taken
                    // from part 2.
                    if ("JIS" == list1[1]) {
                        val c = getStrings(list1)
                        nar_title = findkey + "/" + list1[1] + "/" + c
                    } else {
                        val titleStand = list1[1]
                        val titleValue = list1[2]
                        nar_title = findkey + "/" + titleStand + "/" + titleValue
                    }
                } else {
                    nar_title = save_this_title
                }
                binding.navBarStand.setTitle(nar_title + "  ")
                binding.navBarStand.title.setTextColor(resources.getColor(R.color.holo_blue))
                binding.navBarStand.title.setPadding(30, 15, 30, 15)
                binding.navBarStand.title.setBackground(
                    resources.getDrawable(
                        R.drawable.textview_border
                    )
                )
                val drawable: Drawable =
                    resources.getDrawable(R.drawable.ic_iv_rightselect)
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // or the arrow will not show.
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                binding.navBarStand.title.setCompoundDrawables(null, null, drawable, null)
                if (batteryid == -1) {
                    // No saved id (-1) means a new row: the observer stores the inserted bean's
                    // batteryid in select_batteryid once firstWord delivers a non-null value. It
                    // is attached before insert so that value is not missed.
                    mNewBatteryViewModel!!.firstWord!!.observe(
                        viewLifecycleOwner, { bean: NewBatteryBean? ->
                            if (bean != null) {
                                batteryid = bean.batteryid
                                DataStoreUtils.putSyncData("select_batteryid", batteryid)
                            }
                        })
                    bean = NewBatteryBean(
                        0,
                        editBatteryName!!.text.toString(),
                        batterytype,
                        editBatteryStand!!.text.toString(),
                        editShuzi!!.text.toString(),
                        0,
                        chenei,
                        voltage
                    )
                    // Until the observer fires, select_batteryid holds 0, not the real row id.
                    batteryid = 0
                    mNewBatteryViewModel!!.insert(bean)
                    val batteryTitle1: String = (batterytype
                        .toString() + "/" + editBatteryStand!!.text + "/" + editShuzi!!.text)
                    DataStoreUtils.putSyncData("select_batteryid", batteryid)
                    DataStoreUtils.putSyncData(
                        "select_batterytitle",
                        batteryTitle1
                    )
                    DataStoreUtils.putSyncData("select_cheneiwai", chenei)
                    DataStoreUtils.putSyncData("select_batteryvoltage", voltage.toString() + "")
                    DataStoreUtils.putSyncData(
                        "select_batteryname",
                        editBatteryName!!.text.toString() + ""
                    )
                } else {
                    //更新之前先removeObservers
                    mNewBatteryViewModel!!.firstWord!!
                        .removeObservers(viewLifecycleOwner)
                    val batteryTitle2: String = (batterytype
                        .toString() + "/" + editBatteryStand!!.text + "/" + editShuzi!!.text)
                    DataStoreUtils.putSyncData("select_batteryid", batteryid)
                    DataStoreUtils.putSyncData(
                        "select_batterytitle",
                        batteryTitle2
                    )
                    DataStoreUtils.putSyncData("select_cheneiwai", chenei)
                    DataStoreUtils.putSyncData("select_batteryvoltage", voltage.toString() + "")
                    DataStoreUtils.putSyncData(
                        "select_batteryname",
                        editBatteryName!!.text.toString() + ""
                    )
                    mNewBatteryViewModel!!.updateNewBatteryBean(bean)
                }
            }

            R.id.iv_close -> {
                hideInput()
                hideRlMenuView()
            }
            R.id.edit_chenei -> onSelectCheneiType()
            R.id.edit_battery_type -> onSelectBatteryType()
            R.id.edit_battery_value -> onSelectBatteryVoltage()
            R.id.edit_battery_stand -> {
                // A standard can only be picked after a battery type. The stand list also depends
                // on isMotoBattery.
                if ("" == editBatteryType!!.text!!.toString()) {
                    try {
                        Toast.makeText(
                            activity, getString(R.string.quick_test_pleasebatterytype), Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                    }
                    return
                }
                onSelectBatteryStand(isMotoBattery)
            }
            R.id.rlMenu -> hideInput()
            // The JIS picker opens only when the standard is JIS. Otherwise the tap does nothing.
            R.id.edit_shuzijis -> if ("JIS" == editBatteryStand!!.text.toString()) {
                onSelectBatteryStandJIS()
            }
            else -> {
            }
        }
    }
}
