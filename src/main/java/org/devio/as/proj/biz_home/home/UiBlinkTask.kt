/*
 * Timer task that blinks two text views by posting a step to the UI thread on each tick. Each step
 * switches the views between transparent and the setting text colour and flips the fragment's
 * shared change flag. Each step also raises the fragment's count; once count passes 6 it leaves
 * both views visible and cancels timer4.
 */
package org.devio.`as`.proj.biz_home.home

import android.graphics.Color
import android.widget.TextView
import com.telbenex.batterytool3.R
import java.util.TimerTask

class UiBlinkTask(
    private val fragment: StartTestDeleteFragment,
    private val tvTime: TextView,
    private val tvDetectionTime: TextView,
) : TimerTask() {
    override fun run() {
        try {
            // Skips the tick while the fragment is detached, since requireActivity would throw.
            if (fragment.activity == null) return
            fragment.requireActivity().runOnUiThread {
                // The fragment may have left its activity before this block runs.
                if (fragment.activity == null) return@runOnUiThread
                fragment.count++
                if (fragment.count > 6) {
                    tvTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    tvDetectionTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    fragment.timer4?.cancel()
                    return@runOnUiThread
                }
                if (fragment.change) {
                    fragment.change = false
                    tvTime.setTextColor(Color.TRANSPARENT)
                    tvDetectionTime.setTextColor(Color.TRANSPARENT)
                } else {
                    fragment.change = true
                    tvTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    tvDetectionTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                }
            }
        } catch (_: Exception) {
        }
    }
}
