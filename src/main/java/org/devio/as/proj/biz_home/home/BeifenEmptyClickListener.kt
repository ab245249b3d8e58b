/*
 * A negative-button handler for the dialog that does nothing when clicked.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.view.ChargeDialog

class BeifenEmptyClickListener : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
    }

}
