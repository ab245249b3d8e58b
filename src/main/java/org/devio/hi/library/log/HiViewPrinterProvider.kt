/*
 * Adds the log UI to the given FrameLayout only when it is first asked for. The first
 * showFloatingView creates a "HiLog" label at the bottom end. The first showLogView builds a panel
 * that holds the shared RecyclerView and a "Close" label at its top end. Later calls only change
 * visibility, so each view is added to the root at most once. The label and the panel swap places:
 * opening the panel hides the label, and closing the panel shows the label again.
 */
package org.devio.hi.library.log

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the log over the activity's content: a small floating button, and the log panel (the
 * lower half) that the button opens and a tap on the panel's close line hides.
 */
class HiViewPrinterProvider(private val rootView: FrameLayout, private val recyclerView: RecyclerView) {
    private var floatingView: View? = null
    private var logView: View? = null

    fun showFloatingView() {
        if (floatingView == null) {
            floatingView = TextView(rootView.context).apply {
                text = "HiLog"
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.BLACK)
                setOnClickListener { showLogView() }
            }
            rootView.addView(floatingView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        }
        // This also shows the label again after closeLogView.
        floatingView!!.visibility = View.VISIBLE
    }

    fun showLogView() {
        if (logView == null) {
            val panel = FrameLayout(rootView.context)
            // A view can have only one parent, and the RecyclerView is added here only once
            // because the panel is built once.
            panel.addView(recyclerView)
            panel.addView(TextView(rootView.context).apply {
                text = "Close"
                setTextColor(Color.WHITE)
                setOnClickListener { closeLogView() }
            }, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            logView = panel
            // The panel's height is half the screen height; a 2400 px screen gives a 1200 px
            // panel.
            rootView.addView(panel, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, rootView.resources.displayMetrics.heightPixels / 2, Gravity.BOTTOM))
        }
        logView!!.visibility = View.VISIBLE
        // If showLogView runs before any showFloatingView, there is no label yet and nothing to
        // hide.
        floatingView?.visibility = View.GONE
    }

    private fun closeLogView() {
        logView?.visibility = View.GONE
        // If the label was never shown, closing the panel creates it.
        showFloatingView()
    }
}
