/*
 * On the dialog's button it closes the dialog, clears the collected reply chunks and writes the
 * first charge step, recording it in messageData. It then shows the loading dialog and starts
 * timer3.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.view.IOSLoad

/**
 * The button of the charge dialog (message 5, after a normal 4204 precheck): the engine runs, so
 * the first step "0801" is sent. timer3, which message 5 pointed at the handler, waits for its
 * 4801 (41 retries, 97 keeps a zero row).
 */
class ChargeEngineRunningListener(private val fragment: ChargeTestFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
        // Without device parameters nothing is sent and timer3 does not start, even though the
        // dialog is already closed.
        val params = fragment.deviceParams ?: return
        ChargeTestFragment.messageData = "0801"
        SendDataUtils.writeSendDataNew(params.getmDevice(), params.getmServiceUuid(), params.getmWriteUUID(), "0801", "", fragment)
        if (fragment.activity != null) IOSLoad.Builder(fragment.activity).show()
        ChargeTestFragment.timer3?.start()
    }
}
