/*
 * On the dialog's negative button, closes the dialog, clears the collected characters, starts the
 * shared timer2 and writes the command "0701" to the device's service and write characteristic.
 * Nothing is sent when the fragment has no deviceParams, but the dialog, list and timer steps
 * still run.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.view.ChargeDialog

class BeifenSendClickListener(private val fragment: StartTestDeleteBeifenFragment) :
    ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        //点击发送
        if (fragment.dialog != null) {
            fragment.dialog!!.dismiss()
        }
        // The list is emptied before the write, so it holds nothing from earlier exchanges.
        if (fragment.charList != null) {
            fragment.charList!!.clear()
        }
        if (StartTestDeleteBeifenFragment.timer2 != null) {
            StartTestDeleteBeifenFragment.timer2!!.start()
        }
        if (fragment.deviceParams != null) {
            // This is stored in the shared messageData field, which the write call then reads back
            // as its payload.
            StartTestDeleteBeifenFragment.messageData = "0701"
            SendDataUtils.writeSendDataNew(
                fragment.deviceParams!!.getmDevice(),
                fragment.deviceParams!!.getmServiceUuid(),
                fragment.deviceParams!!.getmWriteUUID(),
                StartTestDeleteBeifenFragment.messageData,
                "",
                fragment
            )
        }
    }

}
