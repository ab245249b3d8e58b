/*
 * A list view that always adds a blank, non-selectable strip above its rows and always allows
 * over-scrolling, so adapters and click handlers must allow for the header at position 0.
 */
package com.telbenex.batterytool3.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.ListView

/**
 * A ListView that starts with a blank header row (position 0), so its items are at positions
 * 1 to n, and that over-scrolls at both ends.
 */
class SpringListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    init {
        val header = View(context)
        // The height is 12 dp in pixels, truncated by toInt; for example, density 3.0 gives 36 px.
        header.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT, (12 * resources.displayMetrics.density).toInt()
        )
        addHeaderView(header, null, false)
        overScrollMode = OVER_SCROLL_ALWAYS
    }
}
