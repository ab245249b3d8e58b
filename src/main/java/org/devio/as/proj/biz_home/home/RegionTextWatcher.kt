/*
 * Caps an EditText's number at NewBatteryActivity.MAX_MARK. The check runs after every change, and
 * also during edits that start past index 1. Both checks are skipped while either MIN_MARK or
 * MAX_MARK is -1. Values below MIN_MARK are left as typed.
 */
package org.devio.`as`.proj.biz_home.home

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.telbenex.batterytool3.activitys.NewBatteryActivity

// 输入值超过 MAX_MARK 时改回 MAX_MARK
class RegionTextWatcher(private val editText: EditText): TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // Empty text is accepted without any check.
        if ("".equals(s.toString())) {
        } else {
            if (NewBatteryActivity.MIN_MARK != -1 && NewBatteryActivity.MAX_MARK != -1) {
                var i: Int
                // Text that is not a number counts as MIN_MARK and is never clamped.
                i = try {
                    // Digits too long for an Int also throw here, so "99999999999" is treated as
                    // MIN_MARK and kept.
                    s.toString().toInt()
                } catch (e: NumberFormatException) {
                    NewBatteryActivity.MIN_MARK
                }
                if (i > NewBatteryActivity.MAX_MARK) {
                    // setText fires this watcher again. The new text equals MAX_MARK, which is not
                    // greater than itself, so the second pass changes nothing and the recursion
                    // ends.
                    editText.setText(NewBatteryActivity.MAX_MARK.toString())
                }
                if (i < NewBatteryActivity.MIN_MARK) {
                }
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only edits starting at index 2 or later are checked here. For example, with MAX_MARK
        // 100, typing the third digit of "150" has start 2, so i is 150 and the text becomes
        // "100".
        if (start > 1) {
            if (NewBatteryActivity.MIN_MARK != -1 && NewBatteryActivity.MAX_MARK != -1) {
                val i= s.toString().toIntOrNull() ?: NewBatteryActivity.MIN_MARK
                if (i > NewBatteryActivity.MAX_MARK) {
                    editText.setText(NewBatteryActivity.MAX_MARK.toString())
                }
                if (i < NewBatteryActivity.MIN_MARK) {
                    NewBatteryActivity.MIN_MARK
                }
            }

        }
    }
}
