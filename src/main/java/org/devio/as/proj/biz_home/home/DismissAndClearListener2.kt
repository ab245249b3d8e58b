package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.view.ChargeDialog

class DismissAndClearListener2(private val fragment: StandTestDeleteFragment) :
    ChargeDialog.OnClickBottomListener {
    /**
     * Same behaviour: dismiss the dialog and empty charList, both null-tolerant.
     */
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
    }
}
