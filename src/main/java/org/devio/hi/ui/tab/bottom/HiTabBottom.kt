/*
 * Inflates one bottom-bar tab from the hi_tab_bottom layout and fills its icon and name from its
 * HiTabBottomInfo. HiTabBottomLayout switches the tab's look through setSelectedState.
 */
package org.devio.hi.ui.tab.bottom

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import org.devio.hi.ui.R

/** One tab of [HiTabBottomLayout]: icon, name and a red dot, hidden until shown. */
class HiTabBottom(context: Context, val hiTabInfo: HiTabBottomInfo) : RelativeLayout(context) {
    val tabImageView: ImageView
    val tabNameView: TextView
    val hongdian: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.hi_tab_bottom, this)
        // The !! makes construction fail at once if the inflated layout lacks one of these ids.
        tabImageView = findViewById<ImageView>(R.id.iv_image)!!
        tabNameView = findViewById<TextView>(R.id.tv_name)!!
        hongdian = findViewById<ImageView>(R.id.iv_hongdian)!!
        tabImageView.setImageResource(hiTabInfo.icon)
        tabNameView.text = hiTabInfo.name
        // Every tab starts unselected, in its default colour.
        setSelectedState(false)
    }

    fun setSelectedState(selected: Boolean) {
        // One colour tints both the name text and the icon.
        val color = if (selected) hiTabInfo.tintColor else hiTabInfo.defaultColor
        tabNameView.setTextColor(color)
        tabImageView.setColorFilter(color)
        isSelected = selected
    }
}
