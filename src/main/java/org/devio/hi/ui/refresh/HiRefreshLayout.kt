package org.devio.hi.ui.refresh

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame that holds a refreshable list. */
class HiRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
