package com.telbenex.batterytool3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** The root of a swipeable list row: the row's content over its delete button. */
class CusRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
