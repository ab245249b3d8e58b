/*
 * Bottom-button handler for a ChargeDialog whose button needs no action.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.view.ChargeDialog

class HandleMessageNoOpListener : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {}
}
