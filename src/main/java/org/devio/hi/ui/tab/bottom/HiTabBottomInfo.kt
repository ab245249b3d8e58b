package org.devio.hi.ui.tab.bottom

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

/** One tab of the bottom bar: its name, icon, colours and the fragment it shows. */
class HiTabBottomInfo(
    val name: String,
    @DrawableRes val icon: Int,
    @ColorInt val defaultColor: Int,
    @ColorInt val tintColor: Int,
    val fragment: Class<out Fragment>? = null
)
