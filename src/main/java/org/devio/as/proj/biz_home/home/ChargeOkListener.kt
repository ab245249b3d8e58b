/*
 * Closes the fragment's current dialog and does nothing else: no command is sent and charList is
 * left as it is.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.view.ChargeDialog

/**
 * The OK of the voltage-high dialog (message 6, 4204 type 1): the test does not go on, the
 * dialog closes.
 */
class ChargeOkListener(private val fragment: ChargeTestFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
    }
}
