/*
 * Blinks the two time fields of the newest waveform result. Each timer tick moves to the UI thread
 * and counts up the fragment's count, and after six toggles it restores the settings text colour
 * and cancels timer4.
 */
package org.devio.`as`.proj.biz_home.home

import android.graphics.Color
import android.widget.TextView
import com.telbenex.batterytool3.R

class WaveformBlinkTask(
    private val fragment: WaveformTestDeleteFragment,
    private val tvTime: TextView,
    private val tvDetectionTime: TextView
) : java.util.TimerTask() {
    override fun run() {
        // The catch covers only the checks and the posting. An exception inside the posted block
        // is thrown later on the UI thread, outside this try.
        try {
            // A detached fragment has no activity, so this tick does nothing.
            if (fragment.activity == null) {
                return
            }
            // TimerTask runs on the timer thread; count, change and the views are touched only on
            // the UI thread.
            fragment.activity!!.runOnUiThread {
                // The fragment may have left its activity before this block runs.
                if (fragment.activity == null) return@runOnUiThread
                // The handler resets count to 0 before scheduling, so ticks 1 to 6 toggle, and
                // tick 7 always ends with the text visibly coloured.
                fragment.count++

                if (fragment.count > 6) {
                    tvTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    tvDetectionTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    fragment.timer4?.cancel()
                    return@runOnUiThread
                }
                // Each tick flips change, toggling the texts between transparent and visible.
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
        } catch (e: Exception) {
        }
    }
}
