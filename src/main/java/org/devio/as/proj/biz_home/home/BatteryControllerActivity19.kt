/*
 * Reads the device parameters passed in its start intent under Constant.BLEINFO and keeps them in
 * a public field. An intent without that extra leaves the field null.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Bundle
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.common.HiBaseActivity

/**
 * The screen of an "SV" tester, which this app does not drive: it only holds the connection it is
 * handed (StandTestDeleteHandler's message 45).
 */
class BatteryControllerActivity19 : HiBaseActivity() {
    var deviceParams: BleConnetDeviceParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceParams = intent.getSerializableExtra(Constant.BLEINFO) as BleConnetDeviceParams?
    }
}
