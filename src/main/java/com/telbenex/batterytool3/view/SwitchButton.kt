/*
 * The state lives in isOpen, which changes only through setOpen, and setOpen also redraws. The
 * click handler set in init calls setOpen first and then the one registered listener, so a direct
 * setOpen call never notifies the listener. onMeasure and onDraw size and paint the track and the
 * knob from the view's own height.
 */
package com.telbenex.batterytool3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** An on/off switch drawn as a track with a knob; a tap flips it and tells the listener. */
class SwitchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnSwitchListener {
        fun openbutton()
        fun closebutton()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var listener: OnSwitchListener? = null
    var isOpen = false
        private set

    init {
        isClickable = true
        setOnClickListener {
            setOpen(!isOpen)
            if (isOpen) listener?.openbutton() else listener?.closebutton()
        }
    }

    fun setOnSwitchListener(listener: OnSwitchListener) {
        this.listener = listener
    }

    fun setOpen(open: Boolean) {
        isOpen = open
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = resources.displayMetrics.density
        // It asks for 52 by 30 dp unless the parent's specs force other sizes; for example,
        // density 3.0 gives 156 by 90 px.
        setMeasuredDimension(
            resolveSize((52 * d).toInt(), widthMeasureSpec), resolveSize((30 * d).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        rect.set(0f, 0f, w, h)
        paint.color = if (isOpen) 0xFF4CAF50.toInt() else 0xFFBDBDBD.toInt()
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        paint.color = 0xFFFFFFFF.toInt()
        // The knob radius is 0.4 of the height, for example 36 px for a 90 px height. Its centre
        // sits half a height from the left end when closed and from the right end when open.
        val r = h / 2 - h / 10
        canvas.drawCircle(if (isOpen) w - h / 2 else h / 2, h / 2, r, paint)
    }
}
