/*
 * Builds the seven bottom tabs from one list of tab infos and wires them to the fragment
 * container. The container is set up with the same fragments in the same order, so a tab's index
 * is also its fragment's index. Selecting a tab sets the container's current item. select and
 * setSelect index into that list. The Settings tab, last in the list, holds the red-dot view,
 * which is shown when the stored "hongdian" flag is set.
 */
package com.telbenex.batterytool3

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.telbenex.batterytool3.common.HiFragmentTabView
import com.telbenex.batterytool3.databinding.ActivityMainBinding
import org.devio.`as`.proj.biz_home.home.ChargeTestFragment
import org.devio.`as`.proj.biz_home.home.HomePageFragment
import org.devio.`as`.proj.biz_home.home.QuickTestFragment
import org.devio.`as`.proj.biz_home.home.SetingFragment
import org.devio.`as`.proj.biz_home.home.StandTestDeleteFragment
import org.devio.`as`.proj.biz_home.home.StartTestDeleteFragment
import org.devio.`as`.proj.biz_home.home.WaveformTestDeleteFragment
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.ui.tab.bottom.HiTabBottomInfo

/**
 * The tabs of MainActivity: Home, Stand (the landing screen), Quick, Start, Charge, Wave and
 * Settings, whose tab carries the red dot of a firmware update.
 */
class MainActivityLogic(activity: MainActivity, private val binding: ActivityMainBinding) {
    /**
     * Exposed so that MainActivity can read and save the current item and reach its fragment.
     */
    val fragmentTabView: HiFragmentTabView? = binding.fragmentTabView
    val hongdian: ImageView?
    private val infoList: List<HiTabBottomInfo>

    init {
        val grey = ContextCompat.getColor(activity, R.color.color_999)
        val green = ContextCompat.getColor(activity, R.color.main_green)
        // Every tab uses the placeholder icon, grey when idle and green when selected.
        fun tab(name: Int, fragment: Class<out androidx.fragment.app.Fragment>) =
            HiTabBottomInfo(activity.getString(name), R.drawable.ic_placeholder, grey, green, fragment)
        infoList = listOf(
            tab(R.string.tab_home, HomePageFragment::class.java),
            tab(R.string.tab_stand, StandTestDeleteFragment::class.java),
            tab(R.string.tab_quick, QuickTestFragment::class.java),
            tab(R.string.if_start_test, StartTestDeleteFragment::class.java),
            tab(R.string.if_charging, ChargeTestFragment::class.java),
            tab(R.string.tab_wave, WaveformTestDeleteFragment::class.java),
            tab(R.string.tab_setting, SetingFragment::class.java)
        )
        // Every info above sets a fragment class, so the non-null assertion holds. The list order
        // fixes the mapping from index to fragment.
        binding.fragmentTabView.setup(activity.supportFragmentManager, infoList.map { it.fragment!! })
        binding.tabBottomLayout.inflateInfo(infoList)
        // The listener is added before the defaultSelected call below, so it is already in place
        // for the first selection.
        binding.tabBottomLayout.addTabSelectedChangeListener { index, _, _ ->
            binding.fragmentTabView.currentItem = index
        }
        // Index 1 is the landing tab.
        binding.tabBottomLayout.defaultSelected(infoList[1])
        // Null when the tab layout finds no tab for the last info.
        hongdian = binding.tabBottomLayout.findTab(infoList.last())?.hongdian
        if (DataStoreUtils.getSyncData("hongdian", false)) {
            hongdian?.visibility = android.view.View.VISIBLE
        }
    }

    /** Shows the Settings tab. */
    fun setSelect() = select(infoList.size - 1)

    /**
     * Valid indexes are 0 to 6, and any other index throws from the list lookup. The selection
     * goes through the tab layout, not the container.
     */
    fun select(index: Int) {
        binding.tabBottomLayout.defaultSelected(infoList[index])
    }
}
