/*
 * Lists the saved batteries from the view model's allWords. Behind btn_newbattery it shows a form
 * that is filled through ShowEnjoyDialogFragment dialogs. Each dialog answers onEnsureData with a
 * type code: "0" battery type, "1" standard, "3" in or out of car, "5" JIS model, "6" voltage. The
 * picks fill the fields, decide which value field shows (editShuzi for a number, editShuzijis for
 * a JIS model) and set the value range in the companion's marks. save checks the form in a fixed
 * order, inserts the battery and writes the select_* keys.
 */
package com.telbenex.batterytool3.activitys

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.bean.EnjoyBean
import com.telbenex.batterytool3.bean.NewBatteryBean
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.ActivityNewbatteryBinding
import com.telbenex.batterytool3.fragment.ShowEnjoyDialogFragment
import com.telbenex.batterytool3.viewmodel.NewBatteryViewModel
import org.devio.`as`.proj.biz_home.home.RegionTextWatcher
import org.devio.hi.library.util.DataStoreUtils

/**
 * The "add battery" screen: the saved batteries, and the battery form of the stand screen. Saving
 * adds the battery and makes it the selected one (the select_* keys).
 */
@Route(path = "/telbenex/newbattery")
class NewBatteryActivity : HiBaseActivity(), View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {
    /**
     * As companion fields, the marks are shared by every instance, and RegionTextWatcher reads
     * them without holding this screen. They keep the last range that was set.
     */
    companion object {
        // The rated value's range for the chosen type and standard (-1: none yet); RegionTextWatcher
        // keeps the typed value under MAX_MARK.
        var MIN_MARK = -1
        var MAX_MARK = -1
    }

    private lateinit var binding: ActivityNewbatteryBinding
    private lateinit var mNewBatteryViewModel: NewBatteryViewModel
    private lateinit var shake: Animation
    // The picked keys: type "0".."6" (5 motorcycle), chenei 1 in car / 0 outside, voltage 0 12V, 1 6V, 2 24V.
    private var batteryType = ""
    private var chenei = 0
    private var voltage = 0
    /**
     * Kept in step with batteryType: true only for type "5".
     */
    private var isMotoBattery = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewbatteryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.setTitle(getString(R.string.battery_add))
        binding.navBar.addLeftImageView(resources.getDrawable(R.drawable.ic_close), R.id.id_nav_left_back_view)
            .setOnClickListener { finish() }
        shake = AnimationUtils.loadAnimation(this, R.anim.shake2)
        // One listener serves all these views, and onClick tells them apart by id.
        for (v in arrayOf(binding.btnNewbattery, binding.btnQuickCreate, binding.ivClose, binding.rlMenu, binding.editBatteryType,
                binding.editChenei, binding.editBatteryValue, binding.editBatteryStand, binding.editShuzijis)) {
            v.setOnClickListener(this)
        }
        binding.editShuzi.addTextChangedListener(RegionTextWatcher(binding.editShuzi))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mNewBatteryViewModel = ViewModelProvider(this).get(NewBatteryViewModel::class.java)
        // Each emission of the list builds a new adapter over it.
        mNewBatteryViewModel.allWords.observe(this) { list -> binding.recyclerView.adapter = BatteryListAdapter(list) }
    }

    override fun onClick(v: View?) {
        // The view is asserted non-null; only the views registered in onCreate reach here.
        when (v!!.id) {
            R.id.btn_newbattery -> binding.rlMenu.visibility = View.VISIBLE
            R.id.iv_close -> hideRlMenuView()
            // A tap on the form's backdrop only hides the keyboard.
            R.id.rlMenu -> hideInput()
            R.id.edit_battery_type -> ShowEnjoyDialogFragment.showFragment(this, this, false, 60, 100)
            R.id.edit_chenei -> ShowEnjoyDialogFragment.showCheneiFragment(this, this, false, 50, 100)
            R.id.edit_battery_value -> ShowEnjoyDialogFragment.showBatteryVoltageFragment(this, this, false, 50, 100)
            R.id.edit_battery_stand -> if (batteryType.isEmpty()) {
                Toast.makeText(this, getString(R.string.quick_test_pleasebatterytype), Toast.LENGTH_SHORT).show()
            } else {
                // Both the dialog's size argument and its last flag depend on isMotoBattery.
                ShowEnjoyDialogFragment.showFragmentGrid(this, this, true, if (isMotoBattery) 70 else 43, 100, isMotoBattery)
            }
            // The JIS model field reopens the model picker, but only while the standard is JIS.
            R.id.edit_shuzijis -> if ("JIS" == binding.editBatteryStand.text.toString()) onSelectBatteryStandJIS()
            R.id.btn_quick_create -> save()
        }
    }

    override fun onEnsureData(mList: EnjoyBean, type: String) {
        // A missing value becomes "", so the value fields are cleared instead of showing null.
        val value = mList.value ?: ""
        when (type) {
            "0" -> { // a new type clears the standard and the value, and sets the value's range
                // The type key is the picked id as text, and "5" marks a motorcycle battery.
                batteryType = mList.id.toString()
                isMotoBattery = "5" == batteryType
                binding.editBatteryType.setText(mList.description)
                binding.editBatteryStand.setText("")
                binding.editShuzi.setText("")
                binding.editShuzijis.setText("")
                showValueField(true)
                // Example: a motorcycle pick allows 0 to 100000, and any other type allows 10 to
                // 2000, each with its own hint.
                if (isMotoBattery) setRange(0, 100000, R.string.quick_str_edit_shuzi) else setRange(10, 2000, R.string.quick_str_edit_shuzi_zuida)
            }
            "1" -> {
                binding.editBatteryStand.setText(mList.description)
                // The number goes into both value fields, and the standard decides which one is
                // seen.
                binding.editShuzi.setText(value)
                binding.editShuzijis.setText(value)
                showValueField("JIS" != mList.description)
                // The range depends on the standard alone, so picking CCA for a motorcycle battery
                // also sets 10 to 2000.
                when (mList.description) {
                    "JIS" -> onSelectBatteryStandJIS()
                    "GB" -> setRange(5, 220, R.string.quick_str_edit_shuzi_zuida35)
                    else -> setRange(10, 2000, R.string.quick_str_edit_shuzi_zuida)
                }
            }
            "3" -> {
                chenei = mList.id
                binding.editChenei.setText(mList.description)
            }
            "5" -> { // JIS model: its rated value goes to editShuzi
                // The JIS model's number is kept in the hidden editShuzi, which save reads as the
                // value. The model name shows in editShuzijis.
                binding.editBatteryStand.setText("JIS")
                binding.editShuzi.setText(value)
                binding.editShuzijis.setText(mList.description)
                showValueField(false)
            }
            "6" -> {
                voltage = mList.id
                binding.editBatteryValue.setText(mList.description)
            }
        }
    }

    private fun onSelectBatteryStandJIS() =
        ShowEnjoyDialogFragment.showFragmentGridJis(this, this, true, 70, 100, false, false)

    private fun showValueField(shuzi: Boolean) {
        // Exactly one of the two value fields is visible at any time.
        binding.editShuzi.visibility = if (shuzi) View.VISIBLE else View.GONE
        binding.editShuzijis.visibility = if (shuzi) View.GONE else View.VISIBLE
    }

    private fun setRange(min: Int, max: Int, hint: Int) {
        // Writes the shared marks that RegionTextWatcher reads for editShuzi, along with that
        // field's hint.
        MIN_MARK = min
        MAX_MARK = max
        binding.editShuzi.hint = getString(hint)
    }

    /** Checks the form as the stand screen does, then adds the battery and selects it. */
    private fun save() {
        val name = binding.editBatteryName.text.toString().trim()
        val stand = binding.editBatteryStand.text.toString()
        val value = binding.editShuzi.text.toString()
        // The first failing check wins, so only one field shakes at a time. A form missing both
        // name and type flags the name.
        val empty = when {
            name.isEmpty() -> binding.editBatteryName to R.string.feikong_name
            batteryType.isEmpty() -> binding.editBatteryType to R.string.feikong_type
            binding.editChenei.text.isEmpty() -> binding.editChenei to R.string.please_select_chenei
            stand.isEmpty() -> binding.editBatteryStand to R.string.feikong_stand
            // An empty value field counts only while it is visible, so the hidden one is ignored.
            value.isEmpty() && binding.editShuzi.visibility == View.VISIBLE -> binding.editShuzi to R.string.feikong_shuzi
            binding.editShuzijis.text.isEmpty() && binding.editShuzijis.visibility == View.VISIBLE -> binding.editShuzijis to R.string.feikong_shuzi
            // Minimums apply only to non-motorcycle batteries: under GB a value below 5 fails, and
            // under any other standard a value below 10 fails. For example, "8" passes GB but
            // fails CCA.
            !isMotoBattery && "GB" == stand && value.toInt() < 5 -> binding.editShuzi to R.string.feikong_xiaoyu500
            !isMotoBattery && "GB" != stand && value.toInt() < 10 -> binding.editShuzi to R.string.feikong_xiaoyu400
            else -> null
        }
        if (empty != null) {
            empty.first.startAnimation(shake)
            Toast.makeText(this, getString(empty.second), Toast.LENGTH_SHORT).show()
            return
        }
        // The new row's id reaches select_batteryid through firstWord once it is inserted; 0 until then.
        mNewBatteryViewModel.firstWord.observe(this) { bean ->
            if (bean != null) DataStoreUtils.putSyncData("select_batteryid", bean.batteryid)
        }
        mNewBatteryViewModel.insert(NewBatteryBean(0, name, batteryType, stand, value, 0, chenei, voltage))
        DataStoreUtils.putSyncData("select_batteryid", 0)
        // The title joins the type key, standard and value, for example "0/CCA/600".
        DataStoreUtils.putSyncData("select_batterytitle", "$batteryType/$stand/$value")
        DataStoreUtils.putSyncData("select_cheneiwai", chenei)
        // The voltage key is stored as text, while the in-car key is stored as an Int.
        DataStoreUtils.putSyncData("select_batteryvoltage", voltage.toString())
        DataStoreUtils.putSyncData("select_batteryname", name)
        // The form closes as soon as the insert is requested, and the list updates when allWords
        // emits.
        hideRlMenuView()
    }

    private fun hideRlMenuView() {
        binding.rlMenu.visibility = View.GONE
        hideInput()
    }

    private fun hideInput() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's token identifies this window to the input method.
        manager.hideSoftInputFromWindow(window.peekDecorView().windowToken, 0)
    }

    /** One line a saved battery: its name and standard/value. */
    private inner class BatteryListAdapter(val list: List<NewBatteryBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = list.size
        /**
         * The root of simple_list_item_1 is a TextView, which is why onBindViewHolder can cast
         * itemView to TextView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}
        /**
         * Each row reads name, two spaces, then standard/value, for example "Car  CCA/600".
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "${list[position].name}  ${list[position].batterystand}/${list[position].value}"
        }
    }
}
