/*
 * Scheduled on a java.util.Timer, it moves to the UI thread on each tick before touching the
 * fragment's count and change fields and the two views. A fragment with no activity skips the
 * tick.
 */
package org.devio.`as`.proj.biz_home.home

import android.widget.TextView
import com.telbenex.batterytool3.R
import java.util.TimerTask

/**
 * Blinks the time fields of the newest charge result: each tick toggles them between transparent
 * and the setting text colour, and after six ticks restores the colour and cancels timer4.
 */
class ChargeTimerTask(
    private val fragment: ChargeTestFragment,
    private val tvTime: TextView,
    private val tvDetectionTime: TextView
) : TimerTask() {
    override fun run() {
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            // count is expected to start at 0, so ticks 1 to 6 toggle the colour, and tick 7
            // restores the visible colour and stops the timer.
            fragment.count++
            if (fragment.count > 6) {
                tvTime.setTextColor(activity.resources.getColor(R.color.color_setting_text))
                tvDetectionTime.setTextColor(activity.resources.getColor(R.color.color_setting_text))
                fragment.timer4?.cancel()
                return@runOnUiThread
            }
            fragment.change = !fragment.change
            val color = if (fragment.change) activity.resources.getColor(R.color.color_setting_text) else 0
            tvTime.setTextColor(color)
            tvDetectionTime.setTextColor(color)
        }
    }
}
