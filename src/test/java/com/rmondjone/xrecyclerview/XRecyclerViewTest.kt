/*
 * Robolectric test of XRecyclerView inside a real activity. A 30-row adapter with 50 px rows sits
 * in a 300 px high list, so only part of it fits on screen. The test checks where the first data
 * row sits among the list's children, and that scrolling past the end fires onLoadMore exactly
 * once while onRefresh is ignored.
 */
package com.rmondjone.xrecyclerview

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class XRecyclerViewTest {

    @Test
    fun firstRowIsChildOneAndScrollingToTheEndLoadsMoreOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = XRecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        var loads = 0
        list.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                loads++
            }
        })
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 30
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                TextView(activity).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "row $position"
            }
        }
        activity.setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300))
        // Idling the main looper runs the pending layout, so children exist before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The screens take child 1 as the newest row: child 0 is the (empty) refresh header.
        assertEquals("row 0", (list.getChildAt(1) as TextView).text.toString())
        // Nothing loads on the first layout, before any scroll.
        assertEquals(0, loads)

        // 31 counts past the 30 data rows, so the scroll ends at the bottom of the list. idleFor
        // then lets 5 seconds of the smooth scroll play out.
        list.smoothScrollToPosition(31)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, loads)
    }
}
