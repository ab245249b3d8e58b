/*
 * Draws its clear mark itself in onDraw and detects taps on it in onTouchEvent. Both work from
 * markLeft, the start of a markSize-wide strip at the right edge, inside the end padding. Nothing
 * is drawn and no tap is taken while the text is empty. The mark is also not drawn while the view
 * is disabled.
 */
package com.telbenex.batterytool3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * An AutoCompleteTextView with a clear mark (×) at its end while it holds text. A tap on the mark
 * calls the listener of [setOnClearClickListener], which clears the text first when asked to.
 */
class FormatAutoCompleteTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    private val markSize = 20 * resources.displayMetrics.density
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF999999.toInt()
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private var clearText = true
    private var onClear: (() -> Unit)? = null

    fun setOnClearClickListener(clearText: Boolean, listener: () -> Unit) {
        this.clearText = clearText
        onClear = listener
    }

    /**
     * Take width 300px, paddingRight 20px and density 2. Then markSize is 40, so the strip starts
     * at x 240, and the × spans 250 to 270, centred vertically. The value is clamped at 0 for
     * views narrower than the mark.
     */
    private fun markLeft() = (width - paddingRight - markSize).coerceAtLeast(0f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isNullOrEmpty() || !isEnabled) return
        // scrollX is added because the canvas is offset by the view's scroll. Touch x is in view
        // coordinates and needs no such shift.
        val l = markLeft() + scrollX + markSize / 4
        val r = l + markSize / 2
        val t = height / 2f - markSize / 4
        val b = t + markSize / 2
        canvas.drawLine(l, t, r, b, markPaint)
        canvas.drawLine(l, b, r, t, markPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the ACTION_UP of a tap on the mark is consumed. Down and move events still reach
        // the text view.
        if (event.action == MotionEvent.ACTION_UP && !text.isNullOrEmpty() && event.x >= markLeft()) {
            if (clearText) setText("")
            onClear?.invoke()
            return true
        }
        return super.onTouchEvent(event)
    }
}
