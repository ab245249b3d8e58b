/*
 * Stand-in for MPAndroidChart's LineDataSet (PhilJay/MPAndroidChart, not served by Maven Central):
 * the entries of one line, with its colour, width, circles, fill and value labels.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    /** LINEAR joins the points with straight lines, HORIZONTAL_BEZIER with curves that leave and reach each point level. */
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    private final List<Entry> mEntries;
    private final String mLabel;
    /**
     * Mode has only LINEAR and HORIZONTAL_BEZIER here; the library also has STEPPED and
     * CUBIC_BEZIER.
     */
    private Mode mMode = Mode.LINEAR;
    private int mColor = DEFAULT_COLOR, mCircleColor = DEFAULT_COLOR, mFillColor = DEFAULT_COLOR;
    private int mFillAlpha = 85, mValueTextColor = Color.BLACK;
    /**
     * The circle radius starts at 4 here, where the library's LineDataSet starts at 8. Neither
     * setter clamps or converts its value, unlike the library, which limits the line width and
     * ignores radii under 1.
     */
    private float mLineWidth = 2.5f, mCircleRadius = 4f;
    private boolean mDrawCircles = true, mDrawCircleHole = true, mDrawFilled, mDrawValues = true;
    private Drawable mFillDrawable;

    /** Keeps the given list: entries added to it later are drawn too. */
    public LineDataSet(List<Entry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public boolean addEntry(Entry e) {
        // A null entry is added to the list here, while the library's addEntry returns false for
        // null.
        return mEntries.add(e);
    }

    @Override
    public void clear() {
        mEntries.clear();
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawFilled(boolean enabled) {
        mDrawFilled = enabled;
    }

    /** Drawn under the line when filling is on; without it the fill colour is used. */
    @Override
    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }

    @Override
    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }
}
