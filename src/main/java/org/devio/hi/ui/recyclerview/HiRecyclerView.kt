/*
 * Gives the list a vertical LinearLayoutManager at construction when none is set yet, so it can
 * take an adapter straight away. A manager set later replaces this one.
 */
package org.devio.hi.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView laid out as a vertical list unless given another layout manager. */
class HiRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    }
}
