/*
 * Robolectric test that a LineChart draws the entries of a data set, including one appended after
 * the data was attached. The chart is measured and laid out at exactly 400 by 200 pixels. It is
 * then drawn onto a Canvas subclass that records the bounds of red stroked paths instead of
 * pixels, so the assertions check geometry rather than rendering.
 */
package com.github.mikephil.charting.charts

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View.MeasureSpec
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LineChartTest {

    @Test
    fun drawsEachEntryAddedToTheDataSetAsOneLineInItsColour() {
        val chart = LineChart(RuntimeEnvironment.getApplication())
        val set = LineDataSet(arrayListOf(Entry(0f, 1f), Entry(1f, 3f)), "V")
        set.color = Color.RED
        chart.data = LineData(set)
        set.addEntry(Entry(2f, 2f))
        chart.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
        chart.layout(0, 0, 400, 200)

        // Pixel rendering needs native graphics, which Robolectric lacks on Linux Arm: record the paths instead.
        val lines = mutableListOf<RectF>()
        val canvas = object : Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            override fun drawPath(path: Path, paint: Paint) {
                // Only stroked paths in the set's red are kept, so anything filled or drawn in
                // another colour is ignored.
                if (paint.style == Paint.Style.STROKE && paint.color == Color.RED) lines += RectF().also { path.computeBounds(it, true) }
            }
        }
        chart.draw(canvas)

        // The whole set is expected to come through as one path.
        assertEquals(1, lines.size)
        // The thresholds leave room for axis labels and offsets inside the 400 by 200 view.
        assertTrue("spans the plot from x 0 to 2: ${lines[0]}", lines[0].width() > 250)
        assertTrue("spans the plot from y 1 to 3: ${lines[0]}", lines[0].height() > 80)
    }
}
