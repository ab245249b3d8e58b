/*
 * On the dialog's negative button, dismisses the fragment's dialog and empties its charList,
 * dropping the gathered data.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.view.ChargeDialog

class DismissAndClearListener(private val fragment: StandTestDeleteFragment) :
    ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
    }
}
