package com.telbenex.batterytool3.bean

import java.io.Serializable

/**
 * A motorbike battery model and its rated value.
 */
data class MotoTypeBean(val name: String, val value: String) : Serializable
