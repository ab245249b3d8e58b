/*
 * Handles the negative button of the charge dialog on QuickTestFragment. It dismisses the dialog,
 * clears charList, restarts timer2 and shows the loading dialog with the testing hint. It then
 * builds a hex payload from the fragment's battery type, stand and value. If device parameters are
 * present, it sends that payload with command "0601".
 */
package org.devio.`as`.proj.biz_home.home

import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.view.ChargeDialog
import java.nio.ByteOrder
import java.util.HashMap

class QuickTestChargeDialogListener(private val fragment: QuickTestFragment) : ChargeDialog.OnClickBottomListener {
    override fun onNegtiveClick() {
        fragment.dialog?.dismiss()
        if (fragment.charList != null) fragment.charList!!.clear()

        // timer2 is shared through QuickTestFragment's companion, so it is started again however
        // many dialogs exist.
        QuickTestFragment.timer2?.start()
        if (fragment.manager != null && fragment.manager!!.getmLoadingDialog() != null) {
            fragment.manager!!.getmLoadingDialog().setHintMsg(
                fragment.getString(R.string.stand_test_testing))
        }
        if (fragment.manager != null && fragment.manager!!.getmLoadingDialog() != null) {
            fragment.manager!!.getmLoadingDialog().setOnTouchOutside(true)
        }
        if (fragment.manager != null) fragment.manager!!.show(fragment.activity?.fragmentManager)
        // Payload order: flag byte, fixed "00", type byte, stand code, then two value bytes.
        val buffs = StringBuilder()
        val map: MutableMap<String, String> =
            HashMap()
        map[fragment.getString(R.string.quick_dianchiselect_motuoche)] = "5"
        map[fragment.getString(R.string.quick_dianchiselect_putong)] = "0"
        map[fragment.getString(R.string.quick_dianchiselect_agmpb)] = "3"
        map[fragment.getString(R.string.quick_dianchiselect_agmjl)] = "2"
        map[fragment.getString(R.string.quick_dianchiselect_gel)] = "1"
        if ("5" == fragment.batteryType) {
            buffs.append("01")
        } else {
            buffs.append("00")
        }
        buffs.append("00")
        if ("5" == fragment.batteryType) {
            buffs.append("00")
        } else {
            // The type is padded with one leading zero, so "3" becomes "03"; this works for
            // single-digit types only.
            buffs.append("0" + fragment.batteryType)
        }
        if ("5" == fragment.batteryType) {
            buffs.append("00")
        } else {
            // batteryStand must be non-null here or the !! throws.
            buffs.append(fragment.getTestStand(fragment.batteryStand!!))
        }
        // Throws NumberFormatException if batteryValue is not a decimal integer.
        val i = Integer.valueOf(fragment.batteryValue)
        // The first four hex characters keep the two low-order bytes, low byte first: 600 (0x0258)
        // gives "5802"; anything above 65535 loses its upper bytes.
        HexUtil.formatHexString(
            HexUtil.int2Bytes(
                i, ByteOrder.LITTLE_ENDIAN))
            .substring(0, 4).apply {
                buffs.append(this)
            }
        // Cleared again just before sending, so the list starts empty for this exchange.
        if (fragment.charList != null) fragment.charList!!.clear()

        if (fragment.deviceParams != null) {
           val device = fragment.deviceParams!!.getmDevice()
           val serviceUUid = fragment.deviceParams!!.getmServiceUuid()
           val writeUUid = fragment.deviceParams!!.getmWriteUUID()
            SendDataUtils.writeSendDataNew(
                device,
                serviceUUid,
                writeUUid,
                "0601",
                buffs.toString(),
                fragment
            )
        }
    }
}
