/*
 * A LineChart subclass that adds nothing of its own. Its three constructors pass straight to the
 * library's, covering creation from code and from XML layouts, with or without a default style.
 */
package com.telbenex.batterytool3.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The line chart of the test-history rows (start_item_view*, wave_item_view*).
 */
public class MyLineChart extends LineChart {

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
