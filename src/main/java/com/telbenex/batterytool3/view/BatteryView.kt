/*
 * A custom View that paints a battery outline, a cap at its right end and a coloured fill whose
 * width follows power. The setter clamps the level and redraws. onDraw sizes everything from the
 * view's width, its height and the screen density.
 */
package com.telbenex.batterytool3.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Draws a battery, filled to [power] percent: green above 50, orange above 20, red below. */
class BatteryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var power: Int = 0
        set(value) {
            // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0. invalidate()
            // then schedules onDraw with the new level.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        val stroke = 2 * resources.displayMetrics.density
        val w = width.toFloat()
        val h = height.toFloat()
        val capW = w / 12
        val bodyW = w - capW
        paint.color = 0xFF555555.toInt()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        rect.set(stroke / 2, stroke / 2, bodyW - stroke / 2, h - stroke / 2)
        canvas.drawRoundRect(rect, stroke * 2, stroke * 2, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(bodyW, h / 3, w, h * 2 / 3, paint)
        paint.color = when {
            power > 50 -> 0xFF4CAF50.toInt()
            power > 20 -> 0xFFFF9800.toInt()
            else -> 0xFFF44336.toInt()
        }
        val inset = stroke * 2
        // Take width 120px, height 60px and density 2. Then stroke is 4, the cap is 10, the body
        // is 110 and the inset is 8. At power 50 the fill runs from x 8 to 8 + 94 × 0.5 = 55. It
        // is orange, because 50 is not above 50.
        rect.set(inset, inset, inset + (bodyW - 2 * inset) * power / 100f, h - inset)
        canvas.drawRect(rect, paint)
    }
}
