/*
 * Blinks two text views on the UI thread. Each tick flips the fragment's change flag and swaps the
 * text colour between transparent and the setting colour. Once the fragment's count passes 6, it
 * restores the colour and cancels timer4. The count and flag live on the fragment, so the count
 * must be reset there before a new run, or that run stops on its first tick.
 */
package org.devio.`as`.proj.biz_home.home

import android.graphics.Color
import android.widget.TextView

import com.telbenex.batterytool3.R

import java.util.TimerTask

class BeifenTimerTask(
    private val fragment: StartTestDeleteBeifenFragment,
    private val tvTime: TextView,
    private val tvDetectionTime: TextView
) : TimerTask() {
    override fun run() {
        // This is checked before posting, so a fragment with no activity queues no work.
        if (fragment.activity == null) return
        fragment.activity!!.runOnUiThread {
            // The fragment may have left its activity before this block runs.
            if (fragment.activity == null) return@runOnUiThread
            // Starting from 0, ticks 1 to 6 toggle the colour. Tick 7 leaves the text visible and
            // stops.
            fragment.count++
            if (fragment.count > 6) {
                tvTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                tvDetectionTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                if (fragment.timer4 != null) {
                    fragment.timer4!!.cancel()
                }
                return@runOnUiThread
            }
            if (fragment.change) {
                fragment.change = false
                // Transparent text hides the fields on alternate ticks.
                tvTime.setTextColor(Color.TRANSPARENT)
                tvDetectionTime.setTextColor(Color.TRANSPARENT)
            } else {
                fragment.change = true
                tvTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                tvDetectionTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
            }
        }
    }
}
