/*
 * Stand-in for MPAndroidChart's AxisBase (PhilJay/MPAndroidChart, not served by Maven Central):
 * the range, lines, grid and label format of one chart axis.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private float mAxisMinimum, mAxisMaximum;
    private boolean mCustomMin, mCustomMax;
    private int mAxisLineColor = Color.GRAY, mGridColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private boolean mDrawGridLines = true;
    /**
     * Granularity starts at 0 here and has no separate enabled flag. The library's AxisBase starts
     * it at 1, and its setGranularity also switches granularity on.
     */
    private float mGranularity;
    private ValueFormatter mValueFormatter = new ValueFormatter() {
    };

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Fixes the lower end of the axis; otherwise the chart takes it from the data. */
    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Fixes the upper end of the axis; otherwise the chart takes it from the data. */
    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    /**
     * Sets the ends that were not fixed from the data's range, widened by {@code space} of that
     * range on each side (an empty range is first widened by 1 on each side).
     */
    public void calculate(float dataMin, float dataMax, float space) {
        if (dataMax <= dataMin) {
            dataMax = dataMin + 1f;
            dataMin -= 1f;
        }
        float range = dataMax - dataMin;
        if (!mCustomMin) mAxisMinimum = dataMin - range * space;
        if (!mCustomMax) mAxisMaximum = dataMax + range * space;
        if (mAxisMaximum <= mAxisMinimum) {
            if (mCustomMax && !mCustomMin) mAxisMinimum = mAxisMaximum - 1f;
            else mAxisMaximum = mAxisMinimum + 1f;
        }
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /** In dp. */
    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    /** The smallest step between two labels, in axis units (0: no minimum). */
    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        // A null formatter is stored as given here. The library's AxisBase replaces null with its
        // default axis value formatter.
        mValueFormatter = formatter;
    }
}
