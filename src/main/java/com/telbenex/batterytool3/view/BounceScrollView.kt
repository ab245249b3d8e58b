/*
 * A ScrollView subclass whose only change is to set its over-scroll mode once, at construction, so
 * the edge effect shows on every scroll attempt.
 */
package com.telbenex.batterytool3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView that always shows the over-scroll glow, even when its content fits. */
class BounceScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    init {
        overScrollMode = OVER_SCROLL_ALWAYS
    }
}
