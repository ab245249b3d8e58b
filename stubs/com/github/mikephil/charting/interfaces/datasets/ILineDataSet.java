/*
 * Stand-in for MPAndroidChart's ILineDataSet (PhilJay/MPAndroidChart, not served by Maven Central):
 * a line's entries and its look, as the chart reads them.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    boolean addEntry(Entry e);

    /** Removes every entry. */
    void clear();

    String getLabel();

    int getColor();

    /** In dp. */
    float getLineWidth();

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();

    /** In dp. */
    float getCircleRadius();

    /**
     * Takes no index here, while the library's getCircleColor(int) can give each circle its own
     * colour.
     */
    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    void setValueTextColor(int color);
}
