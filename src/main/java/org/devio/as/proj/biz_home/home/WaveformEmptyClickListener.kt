/*
 * Given to dialogs whose button gets its action set directly, as updateDialog does.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.view.ChargeDialog

/**
 * Negative-button listener whose click takes no action.
 */
class WaveformEmptyClickListener : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
    }
}
