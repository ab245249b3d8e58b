package com.telbenex.batterytool3.bean

import java.io.Serializable

/**
 * One choice in the picker dialog: its id, the text shown and the value it stands for.
 */
data class EnjoyBean(val id: Int, val description: String, val value: String?) : Serializable
