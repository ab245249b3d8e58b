/*
 * Stand-in for MPAndroidChart's MarkerView (PhilJay/MPAndroidChart, not served by Maven Central):
 * a marker made of a layout, drawn centred above the highlighted point and kept inside the chart.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

public class MarkerView extends RelativeLayout implements IMarker {
    private final PointF mOffset = new PointF();
    private LineChart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The chart whose bounds the marker stays in. */
    public void setChartView(LineChart chart) {
        mChart = chart;
    }

    public LineChart getChartView() {
        return mChart;
    }

    /** Subclasses fill in their views, then call this to measure and lay out the marker. */
    @Override
    public void refreshContent(Entry e) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public PointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // The starting shift is fixed here, centring the marker above the point. In the library it
        // comes from getOffset(), which is zero unless a subclass overrides it, so the marker's
        // top-left corner sits at the point.
        mOffset.set(-getWidth() / 2f, -getHeight());
        if (posX + mOffset.x < 0) {
            mOffset.x = -posX;
        } else if (mChart != null && posX + mOffset.x + getWidth() > mChart.getWidth()) {
            mOffset.x = mChart.getWidth() - posX - getWidth();
        }
        if (posY + mOffset.y < 0) {
            mOffset.y = -posY;
        } else if (mChart != null && posY + mOffset.y + getHeight() > mChart.getHeight()) {
            mOffset.y = mChart.getHeight() - posY - getHeight();
        }
        return mOffset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        PointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saved = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
