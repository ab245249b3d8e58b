/*
 * Keeps log lines in memory and shows them in a RecyclerView, which HiViewPrinterProvider places
 * over the activity's content. print may be called from any thread, so it posts to the main
 * looper. The list changes and the adapter is told only there, and the adapter reads the list on
 * that same thread, so the item count and the list stay in step. Building the printer needs the
 * activity's content FrameLayout to exist already.
 */
package org.devio.hi.library.log

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A printer that lists the log lines in a view floating over the activity. */
class HiViewPrinter(activity: Activity) : HiLogPrinter {
    /**
     * Each entry is a level and a "tag: text" line. The list only grows.
     */
    private val lines = ArrayList<Pair<Int, String>>()
    private val main = Handler(Looper.getMainLooper())

    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (level, line) = lines[position]
            (holder.itemView as TextView).apply {
                text = line
                // Log.ERROR and above, which includes ASSERT, is shown in red. Every lower level
                // is shown in white.
                setTextColor(if (level >= Log.ERROR) Color.RED else Color.WHITE)
            }
        }

        override fun getItemCount() = lines.size
    }

    val recyclerView = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = this@HiViewPrinter.adapter
        setBackgroundColor(Color.BLACK)
    }

    /**
     * The provider adds nothing on creation. Its views appear only after showFloatingView or
     * showLogView is called.
     */
    val viewProvider = HiViewPrinterProvider(activity.findViewById<FrameLayout>(android.R.id.content)!!, recyclerView)

    override fun print(config: HiLogConfig, level: Int, tag: String, printString: String) {
        main.post {
            lines.add(level to "$tag: $printString")
            // The insert is announced after the add, in the same posted block, so the adapter
            // never sees a count the list lacks.
            adapter.notifyItemInserted(lines.size - 1)
            // Keeps the newest line in view.
            recyclerView.scrollToPosition(lines.size - 1)
        }
    }
}
