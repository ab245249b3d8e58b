/*
 * Process-wide fields that every screen sees in common; they start as false or null.
 */
package org.devio.`as`.proj.biz_home.home

/** The firmware update that the server offers for the connected tester. */
object BleService {
    var mBleDeviceNeedUpdate = false
    var mBleDeviceOta: String? = null
    var attachment: String? = null
    var type: String? = null
    var size: String? = null
    var md5: String? = null
}
