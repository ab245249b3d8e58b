/*
 * Handles the dialog's negative button by closing the fragment's dialog, if one exists, and
 * emptying its collected character list.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.view.ChargeDialog

class BeifenDismissClickListener(private val fragment: StartTestDeleteBeifenFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        if (fragment.dialog != null) {
            fragment.dialog!!.dismiss()
        }
        if (fragment.charList != null) {
            fragment.charList!!.clear()
        }
    }

}
