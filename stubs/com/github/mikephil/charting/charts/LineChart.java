/*
 * Stand-in for MPAndroidChart's LineChart (PhilJay/MPAndroidChart, not served by Maven Central):
 * a View that draws line data sets (straight or curved, with fill, circles and value labels) over
 * an x axis and left and right y axes with grid lines and labels, a legend and a marker at the
 * highlighted entry. A tap or a drag highlights the nearest entry; pinch and double tap zoom, and a
 * drag pans the zoomed plot. The right axis mirrors the left axis's range.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    /** Value labels are drawn only while no more entries than this are in view. */
    private static final int MAX_VALUE_LABELS = 100;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ValueFormatter mValueFormatter = new ValueFormatter() {
    };
    private IMarker mMarker;
    private Entry mHighlight;
    private boolean mDragEnabled = true, mScaleEnabled = true, mPinchZoom, mDoubleTapToZoomEnabled = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path(), mFillPath = new Path();
    private final float mDp;
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleDetector;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDp = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDp);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mData.isHighlightEnabled()) {
                    Entry hit = nearestEntry(e.getX(), e.getY());
                    mHighlight = hit == mHighlight ? null : hit;
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleTapToZoomEnabled && mScaleEnabled) {
                    mViewPortHandler.zoom(1.4f, 1.4f, e.getX(), e.getY());
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScaleDetector.isInProgress()) return true;
                if (mDragEnabled && !mViewPortHandler.isFullyZoomedOut()) {
                    mViewPortHandler.translate(-dx, -dy);
                } else if (mData.isHighlightEnabled()) {
                    mHighlight = nearestEntry(e2.getX(), e2.getY());
                }
                invalidate();
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleEnabled) return false;
                float f = detector.getScaleFactor();
                mViewPortHandler.zoom(f, mPinchZoom ? f : 1f, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getLineData() {
        return mData;
    }

    /** Redraws with the data as it now is (safe from any thread). */
    public void notifyDataSetChanged() {
        postInvalidate();
    }

    /** Removes every data set. */
    public void clearValues() {
        if (mData != null) mData.getDataSets().clear();
        mHighlight = null;
        invalidate();
    }

    /** Drops the zoom and pan. */
    public void fitScreen() {
        mViewPortHandler.resetZoom(new Matrix());
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Whether a drag pans the zoomed plot. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Whether pinch and double tap zoom. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Whether a pinch zooms both axes alike; otherwise it zooms the x axis only. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /** Whether a highlighted entry gets a marker drawn: so when a marker is set. */
    public boolean isDrawMarkersEnabled() {
        return mMarker != null;
    }

    /** Highlights the first of the entries; null or none clears the highlight. */
    public void highlightValues(Entry[] entries) {
        mHighlight = entries == null || entries.length == 0 ? null : entries[0];
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return super.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        mGestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        boolean highlightFound = false;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
                highlightFound |= e == mHighlight;
            }
        }
        if (!highlightFound) mHighlight = null;
        if (minX > maxX) {
            minX = minY = 0f;
            maxX = maxY = 1f;
        }
        mXAxis.calculate(minX, maxX, 0f);
        mAxisLeft.calculate(minY, maxY, 0.1f);

        // The plot area: what is left inside the padding, the axis labels and the legend.
        float pad = 8 * mDp, gap = 4 * mDp, textHeight = mPaint.descent() - mPaint.ascent();
        float left = pad, top = pad, right = pad, bottom = pad;
        if (mAxisLeft.isEnabled()) left += labelsWidth(mAxisLeft) + gap;
        if (mAxisRight.isEnabled()) right += labelsWidth(mAxisRight) + gap;
        if (mXAxis.isEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += textHeight + gap;
            else top += textHeight + gap;
        }
        if (mLegend.isEnabled()) bottom += textHeight + gap;
        RectF c = mViewPortHandler.getContentRect();
        c.set(left, top, getWidth() - right, getHeight() - bottom);
        if (c.width() <= 0 || c.height() <= 0) return;
        mViewPortHandler.translate(0f, 0f); // keeps the zoom within the plot area as it now is

        // The values at the edges of the plot area, under the zoom.
        float[] edges = {c.left, c.bottom, c.right, c.top};
        Matrix inverse = new Matrix();
        mViewPortHandler.getMatrixTouch().invert(inverse);
        inverse.mapPoints(edges);
        float x0 = mXAxis.getAxisMinimum(), xRange = mXAxis.getAxisMaximum() - x0;
        float y0 = mAxisLeft.getAxisMinimum(), yRange = mAxisLeft.getAxisMaximum() - y0;
        float[] xLabels = labelValues(mXAxis, x0 + (edges[0] - c.left) / c.width() * xRange,
                x0 + (edges[2] - c.left) / c.width() * xRange);
        float[] yLabels = labelValues(mAxisLeft, y0 + (c.bottom - edges[1]) / c.height() * yRange,
                y0 + (c.bottom - edges[3]) / c.height() * yRange);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDp);
        float[] p = new float[2];
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float x : xLabels) {
                p[0] = x;
                toPixels(p);
                canvas.drawLine(p[0], c.top, p[0], c.bottom, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            for (float y : yLabels) {
                p[1] = y;
                toPixels(p);
                canvas.drawLine(c.left, p[1], c.right, p[1], mPaint);
            }
        }

        int saved = canvas.save();
        canvas.clipRect(c);
        for (ILineDataSet set : mData.getDataSets()) drawDataSet(canvas, set, c, gap);
        canvas.restoreToCount(saved);

        mPaint.setStyle(Paint.Style.FILL);
        if (mXAxis.isEnabled()) {
            boolean atBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float y = atBottom ? c.bottom : c.top;
            drawAxisLine(canvas, mXAxis, c.left, y, c.right, y);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = atBottom ? c.bottom + gap - mPaint.ascent() : c.top - gap - mPaint.descent();
            for (float x : xLabels) {
                p[0] = x;
                toPixels(p);
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(x), p[0], baseline, mPaint);
            }
        }
        drawYAxis(canvas, mAxisLeft, yLabels, c.left, c.left - gap, Paint.Align.RIGHT, c);
        drawYAxis(canvas, mAxisRight, yLabels, c.right, c.right + gap, Paint.Align.LEFT, c);

        if (mLegend.isEnabled()) {
            float x = c.left, baseline = getHeight() - pad - mPaint.descent(), box = 8 * mDp;
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (ILineDataSet set : mData.getDataSets()) {
                if (set.getLabel() == null) continue;
                mPaint.setColor(set.getColor());
                canvas.drawRect(x, baseline - box, x + box, baseline, mPaint);
                x += box + gap;
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(set.getLabel(), x, baseline, mPaint);
                x += mPaint.measureText(set.getLabel()) + 2 * gap;
            }
        }

        if (mMarker != null && mHighlight != null) {
            p[0] = mHighlight.getX();
            p[1] = mHighlight.getY();
            toPixels(p);
            if (p[0] >= c.left && p[0] <= c.right && p[1] >= c.top && p[1] <= c.bottom) {
                mMarker.refreshContent(mHighlight);
                mMarker.draw(canvas, p[0], p[1]);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, RectF c, float gap) {
        int n = set.getEntryCount();
        if (n == 0) return;
        float[] pts = new float[2 * n];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY();
        }
        toPixels(pts);
        mPath.reset();
        mPath.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (pts[i - 2] + pts[i]) / 2;
                mPath.cubicTo(mid, pts[i - 1], mid, pts[i + 1], pts[i], pts[i + 1]);
            } else {
                mPath.lineTo(pts[i], pts[i + 1]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            float[] base = {0f, mAxisLeft.getAxisMinimum()};
            toPixels(base);
            mFillPath.set(mPath);
            mFillPath.lineTo(pts[pts.length - 2], base[1]);
            mFillPath.lineTo(pts[0], base[1]);
            mFillPath.close();
            Drawable fill = set.getFillDrawable();
            if (fill != null) {
                int saved = canvas.save();
                canvas.clipPath(mFillPath);
                fill.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                fill.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(mFillPath, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth() * mDp);
        canvas.drawPath(mPath, mPaint);

        int inView = 0;
        for (int i = 0; i < pts.length; i += 2) if (pts[i] >= c.left && pts[i] <= c.right) inView++;
        boolean values = set.isDrawValuesEnabled() && inView <= MAX_VALUE_LABELS;
        float radius = set.isDrawCirclesEnabled() ? set.getCircleRadius() * mDp : 0f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < pts.length; i += 2) {
            if (pts[i] < c.left || pts[i] > c.right) continue;
            if (radius > 0) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(pts[i], pts[i + 1], radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(pts[i], pts[i + 1], radius / 2, mPaint);
                }
            }
            if (values) {
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(mValueFormatter.getFormattedValue(set.getEntryForIndex(i / 2).getY()),
                        pts[i], pts[i + 1] - radius - gap, mPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, float lineX, float textX, Paint.Align align, RectF c) {
        if (!axis.isEnabled()) return;
        drawAxisLine(canvas, axis, lineX, c.top, lineX, c.bottom);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextAlign(align);
        float[] p = new float[2];
        float shift = (mPaint.descent() - mPaint.ascent()) / 2 - mPaint.descent();
        for (float y : labels) {
            p[1] = y;
            toPixels(p);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(y), textX, p[1] + shift, mPaint);
        }
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(axis.getAxisLineWidth() * mDp);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    /** Maps (x, y) value pairs, in place, to pixels in the plot area under the zoom. */
    private void toPixels(float[] pts) {
        RectF c = mViewPortHandler.getContentRect();
        float x0 = mXAxis.getAxisMinimum(), xRange = mXAxis.getAxisMaximum() - x0;
        float y0 = mAxisLeft.getAxisMinimum(), yRange = mAxisLeft.getAxisMaximum() - y0;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = c.left + (pts[i] - x0) / xRange * c.width();
            pts[i + 1] = c.bottom - (pts[i + 1] - y0) / yRange * c.height();
        }
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
    }

    private Entry nearestEntry(float x, float y) {
        Entry nearest = null;
        float best = Float.MAX_VALUE;
        float[] p = new float[2];
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                p[0] = e.getX();
                p[1] = e.getY();
                toPixels(p);
                float d = (p[0] - x) * (p[0] - x) + (p[1] - y) * (p[1] - y);
                if (d < best) {
                    best = d;
                    nearest = e;
                }
            }
        }
        return nearest;
    }

    /** The widest label of the axis over the left axis's whole range. */
    private float labelsWidth(AxisBase axis) {
        float width = 0f;
        for (float v : labelValues(axis, mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum())) {
            width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width;
    }

    /**
     * The label values between lo and hi: multiples of a step of 1, 2 or 5 times a power of ten,
     * chosen for about five steps, and not below the axis's granularity.
     */
    private static float[] labelValues(AxisBase axis, float lo, float hi) {
        if (!(hi > lo)) return new float[0];
        double raw = (hi - lo) / 5.0, magnitude = Math.pow(10, Math.floor(Math.log10(raw))), n = raw / magnitude;
        double step = Math.max((n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude, axis.getGranularity());
        long first = (long) Math.ceil(lo / step - 1e-6), last = (long) Math.floor(hi / step + 1e-6);
        int count = (int) Math.max(0, Math.min(50, last - first + 1));
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = (float) ((first + i) * step);
        return values;
    }
}
