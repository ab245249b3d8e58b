/*
 * Stand-in for MPAndroidChart's IMarker (PhilJay/MPAndroidChart, not served by Maven Central):
 * what the chart draws at the highlighted entry.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.github.mikephil.charting.data.Entry;

/**
 * refreshContent takes only the entry here, while the library's IMarker also passes the Highlight.
 * Offsets are PointF here rather than the library's MPPointF.
 */
public interface IMarker {
    /** The shift from the point at which the marker is drawn, keeping it inside the chart. */
    PointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Called before drawing, with the highlighted entry. */
    void refreshContent(Entry e);

    void draw(Canvas canvas, float posX, float posY);
}
