/*
 * Clears charList, hides the dialog's own button, records and writes the second step, then starts
 * the countdown. With no device parameters, only the list is cleared.
 */
package org.devio.`as`.proj.biz_home.home

import android.view.View
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.view.ChargeDialog

/**
 * The button of the second charge dialog (message 2, once the device has gone quiet after 4801):
 * sends "0802" for the readings and starts the 10-second countdown that message 3 shows in this
 * dialog, whose button stays hidden until 4 (the 4802 result) or the end of the count closes it.
 */
class ChargeLoadsOffListener(private val fragment: ChargeTestFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.charList?.clear()
        val params = fragment.deviceParams ?: return
        fragment.dialog?.negtiveBn?.visibility = View.GONE
        ChargeTestFragment.messageData = "0802"
        SendDataUtils.writeSendDataNew(params.getmDevice(), params.getmServiceUuid(), params.getmWriteUUID(), "0802", "", fragment)
        // startTimer is called after the write, so the countdown starts from the moment the
        // command is sent.
        fragment.startTimer()
    }
}
