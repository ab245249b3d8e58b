/*
 * Shared string keys: a log tag and an intent extra name.
 */
package org.devio.`as`.proj.biz_home.home

object Constant {
    const val TAG = "batterytool"
    /** The extra that hands a connected device's BleConnetDeviceParams to a screen. */
    const val BLEINFO = "bleinfo"
}
