/*
 * Used by the voltage-high and timeout prompts. After it runs, the next BLE reply is collected
 * into an empty charList rather than appended to a partial frame.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.view.ChargeDialog

class WaveformDismissClickListener(private val fragment: WaveformTestDeleteFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        // Negative button closes the dialog and drops the collected charList.
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
    }
}
