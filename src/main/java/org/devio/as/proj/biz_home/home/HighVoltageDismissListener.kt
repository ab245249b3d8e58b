package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.view.ChargeDialog

class HighVoltageDismissListener(private val fragment: StandTestDeleteFragment) :
    ChargeDialog.OnClickBottomListener {
    /**
     * The OK button of the too-high-voltage message. Like DismissAndClearListener, it dismisses the
     * dialog and empties charList, both null-tolerant.
     */
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
    }
}
