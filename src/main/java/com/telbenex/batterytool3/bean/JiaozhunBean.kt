package com.telbenex.batterytool3.bean

import java.io.Serializable

/**
 * A calibration reply (4901): the check values and the set values of CCA and voltage, as hex
 * text. jiaozhunid and currentid are "0" in every reply.
 */
data class JiaozhunBean(
    val jiaozhunid: String,
    val ccajiaonianzhi: String,
    val dianjiaonianzhi: String,
    val currentid: String,
    val ccacurrent: String,
    val diancurrent: String
) : Serializable
