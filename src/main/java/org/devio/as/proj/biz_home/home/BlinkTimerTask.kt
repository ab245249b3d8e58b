/*
 * Makes two TextViews blink. Each timer run posts to the UI thread and flips both text colors
 * between transparent and R.color.color_setting_text, using the fragment's change flag for the
 * phase and its count for how many runs have passed. Once count passes 6, both colors are set back
 * to the setting color and the fragment's timer4 is cancelled.
 */
package org.devio.`as`.proj.biz_home.home

import android.graphics.Color
import android.widget.TextView
import com.telbenex.batterytool3.R
import java.util.TimerTask

class BlinkTimerTask(
    private val fragment: StandTestDeleteFragment, // 外部类的引用
    private val tvTime: TextView, // 时间文本
    private val tvDetectionTime: TextView, // 检测时间文本
) : TimerTask() {//闪烁的


    override fun run() {
        try {
            // Nothing is posted while the fragment has no activity.
            if (fragment.activity == null) {
                return
            }
            fragment.activity?.runOnUiThread(Runnable {
                // The screen may have gone between the post and this run.
                if (fragment.activity == null) return@Runnable
                // Example: if count is 0 when blinking starts, runs one to six toggle the colors
                // and the seventh restores them; count and change are only read and written on the
                // UI thread.
                fragment.count++
                if (fragment.count > 6) {
                    try {
                        tvTime.setTextColor(fragment.activity!!.resources.getColor(R.color.color_setting_text))
                        tvDetectionTime.setTextColor(fragment.activity!!.resources.getColor(R.color.color_setting_text))
                        fragment.timer4?.cancel()
                    } catch (ex: Exception) {
                    }
                    return@Runnable
                }
                if (fragment.change) {
                    fragment.change = false
                    tvTime.setTextColor(Color.TRANSPARENT)
                    tvDetectionTime.setTextColor(Color.TRANSPARENT)
                } else {
                    fragment.change = true
                    tvTime.setTextColor(fragment.activity!!.resources.getColor(R.color.color_setting_text))
                    tvDetectionTime.setTextColor(fragment.activity!!.resources.getColor(R.color.color_setting_text))
                }
            })
        } catch (ex: Exception) {
        }
    }
}
