/*
 * Shows the highlighted point's value in the marker bubble. Each time a point is highlighted,
 * refreshContent formats its Y value and puts it in the bubble's one text view, then calls the
 * base class so the bubble is laid out for the new text.
 */
package com.telbenex.batterytool3.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.telbenex.batterytool3.R;

/**
 * The chart marker: a bubble (custom_marker_view) that shows the value of the highlighted point,
 * formatted as the labels of the chart's left axis are (e.g. "12.3V").
 */
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;

    public MyMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e) {
        LineChart chart = getChartView();
        // Without an attached chart, the raw float is shown with no unit, for example 12.3 as
        // "12.3".
        tvContent.setText(chart != null ? chart.getAxisLeft().getValueFormatter().getFormattedValue(e.getY())
                : String.valueOf(e.getY()));
        super.refreshContent(e);
    }
}
