/*
 * Bottom-button handler that closes the fragment's dialog and clears its charList. If device
 * params are present, it also writes command 0701 over BLE and starts timer2. The fragment must
 * implement WriteandNotifyCallBack, or the cast throws.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.ChargeDialog

class ResetDeviceListener(private val fragment: StartTestDeleteFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        fragment.charList?.clear()
        fragment.deviceParams?.let {
            // Set in the shared static before the write, so other code reading messageData sees
            // the command that was just sent.
            StartTestDeleteFragment.messageData = "0701"
            SendDataUtils.writeSendDataNew(
                it.getmDevice(),
                it.getmServiceUuid(),
                it.getmWriteUUID(),
                StartTestDeleteFragment.messageData,
                "",
                fragment as WriteandNotifyCallBack,
            )
            // Only reached when deviceParams is non-null; with no params nothing is written and
            // timer2 stays idle.
            StartTestDeleteFragment.timer2?.start()
        }
    }
}
