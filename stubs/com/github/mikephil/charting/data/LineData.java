/*
 * Stand-in for MPAndroidChart's LineData (PhilJay/MPAndroidChart, not served by Maven Central):
 * the data sets a LineChart draws.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;
    private boolean mHighlightEnabled = true;

    public LineData(ILineDataSet... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    /** Keeps the given list. */
    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** Null when there is no data set at that index. */
    public ILineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void addDataSet(ILineDataSet d) {
        if (d != null) mDataSets.add(d);
    }

    /** False when there is no data set at that index. */
    public boolean removeDataSet(int index) {
        if (index < 0 || index >= mDataSets.size()) return false;
        mDataSets.remove(index);
        return true;
    }

    /** The chart reads the entries afresh each time it draws, so no range is cached here to recompute. */
    public void notifyDataChanged() {
    }

    public void setValueTextColor(int color) {
        for (ILineDataSet set : mDataSets) set.setValueTextColor(color);
    }

    /** Whether a tap or a drag on the chart highlights the nearest entry. */
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        // One flag on the whole data here. The library's LineData sets the flag on every data set,
        // and reports true only when all of them are enabled.
        mHighlightEnabled = enabled;
    }
}
