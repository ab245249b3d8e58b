/*
 * Immutable record of one battery test reading (ID, test time, progress, status and text-form
 * values). It implements both Parcelable and Serializable, so it can be passed through either
 * mechanism.
 */
package com.telbenex.batterytool3.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class StandBean(
    val batteryId: Int,
    val testTime: String,
    val baifenprogress: Int,
    val batteryStatus: Int,
    val ccavalue: String,
    val batteryVoltage: String,
    val batteryInternalResistance: String,
    val batteryElectricCharge: String
) : Parcelable, Serializable
