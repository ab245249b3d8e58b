/*
 * Bottom-button handler for a ChargeDialog that closes the fragment's dialog and empties its
 * charList.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.view.ChargeDialog

class DismissClearListener(private val fragment: StartTestDeleteFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
    }
}
