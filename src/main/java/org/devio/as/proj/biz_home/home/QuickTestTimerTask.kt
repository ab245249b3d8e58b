/*
 * Blinks two text views on the UI thread. Each run increments fragment.count and flips
 * fragment.change, switching both colours between 0 (fully transparent) and color_setting_text.
 * Once count passes 6, both views stay visible and timer4 is cancelled.
 */
package org.devio.`as`.proj.biz_home.home

import android.widget.TextView
import com.telbenex.batterytool3.R
import java.util.TimerTask

class QuickTestTimerTask(
    private val fragment: QuickTestFragment,
    private val tv_time: TextView,
    private val tv_detection_time: TextView
) : TimerTask() {
    override fun run() {
        // The task skips its run while the fragment has no activity.
        if (fragment.activity == null) {return}
        fragment.activity!!.runOnUiThread {
            fragment.count++
            if (fragment.count > 6) {
                tv_time.setTextColor(tv_time.resources.getColor(R.color.color_setting_text))
                tv_detection_time.setTextColor(tv_time.resources.getColor(R.color.color_setting_text))
                fragment.timer4?.cancel()
                return@runOnUiThread
            }

            if (fragment.change) {
                fragment.change = false
                tv_time.setTextColor(0)
                tv_detection_time.setTextColor(0)
            } else {
                fragment.change = true
                tv_time.setTextColor(tv_time.resources.getColor(R.color.color_setting_text))
                tv_detection_time.setTextColor(tv_time.resources.getColor(R.color.color_setting_text))
            }
        }
    }
}
