/*
 * Treats its own XML children as page content. Once inflateInfo is called, it adds a fixed-height
 * bar at the bottom with one equal-width HiTabBottom per info. inflateInfo must come before
 * defaultSelected or findTab, which match tabs by identity of the info object, not by equality. A
 * tap and defaultSelected both go through select, which recolours every tab and then notifies
 * listeners in the order they were added. Calling inflateInfo again replaces the bar and clears
 * the selection without notifying anyone.
 */
package org.devio.hi.ui.tab.bottom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * A frame whose XML children are the page content, with a bar of tabs along its bottom edge,
 * built by [inflateInfo]. Tapping a tab selects it and tells the listeners.
 */
class HiTabBottomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnTabSelectedListener {
        fun onTabSelectedChange(index: Int, prevInfo: HiTabBottomInfo?, nextInfo: HiTabBottomInfo)
    }

    private val listeners = ArrayList<OnTabSelectedListener>()
    private val tabs = ArrayList<HiTabBottom>()
    private var selectedInfo: HiTabBottomInfo? = null
    private var bar: LinearLayout? = null
    /**
     * 56 dp in pixels, so at density 2.0 the bar is 112 px high.
     */
    private val barHeight = (56 * resources.displayMetrics.density).toInt()

    fun inflateInfo(infoList: List<HiTabBottomInfo>) {
        // The old bar is removed first so that the margin loop below only touches content
        // children.
        bar?.let { removeView(it) }
        tabs.clear()
        selectedInfo = null
        // The content above the bar keeps clear of it.
        for (i in 0 until childCount) {
            (getChildAt(i).layoutParams as? MarginLayoutParams)?.bottomMargin = barHeight
        }
        val tabBar = LinearLayout(context)
        tabBar.orientation = LinearLayout.HORIZONTAL
        tabBar.setBackgroundColor(Color.WHITE)
        infoList.forEachIndexed { index, info ->
            val tab = HiTabBottom(context, info)
            tab.setOnClickListener { select(index, info) }
            tabs.add(tab)
            tabBar.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        addView(tabBar, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM))
        bar = tabBar
    }

    fun addTabSelectedChangeListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    fun defaultSelected(info: HiTabBottomInfo) {
        val index = tabs.indexOfFirst { it.hiTabInfo === info }
        if (index >= 0) select(index, info)
    }

    fun findTab(info: HiTabBottomInfo): HiTabBottom? = tabs.firstOrNull { it.hiTabInfo === info }

    private fun select(index: Int, info: HiTabBottomInfo) {
        // Selecting the current tab again does nothing, so listeners only hear of real changes.
        // The first selection reports a null previous info.
        if (selectedInfo === info) return
        val prev = selectedInfo
        selectedInfo = info
        tabs.forEach { it.setSelectedState(it.hiTabInfo === info) }
        listeners.forEach { it.onTabSelectedChange(index, prev, info) }
    }
}
