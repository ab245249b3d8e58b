/*
 * Binds one cranking test per row and draws its voltage curve with MPAndroidChart. Each bind sets
 * the time and verdict texts, then calls showChart with whether the row is row 0, which picks blue
 * or grey styling. It then attaches the test button on row 0 and the shared row buttons. showChart
 * rebuilds the chart's data, axes and marker on every bind, because a recycled row still carries
 * the previous test's chart.
 */
package com.telbenex.batterytool3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.SDcardUtils;
import com.telbenex.batterytool3.bean.StartTestBean;
import com.telbenex.batterytool3.callback.OnButtonClickListener;
import com.telbenex.batterytool3.model.WaveRecycleViewHolder;
import com.telbenex.batterytool3.view.MyMarkerView;

import java.util.ArrayList;

/**
 * The cranking tests, newest first: each row charts its "|"-separated voltage samples with the
 * highest and lowest voltage and the cranking time. Row 0 is blue and carries the test button;
 * the others are grey. Every row can be shared, or swiped open and deleted.
 */
public class StartRecyclerViewAdapter extends ResultRowsAdapter<StartTestBean, WaveRecycleViewHolder> {

    public StartRecyclerViewAdapter(Context mContext, OnButtonClickListener<StartTestBean> listener) {
        super(mContext, listener);
    }

    @Override
    public WaveRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.start_item_view : R.layout.start_item_view_2;
        return new WaveRecycleViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final WaveRecycleViewHolder holder, final int position) {
        final StartTestBean bean = mDatas.get(position);
        // A blank test time shows "--" and hides the detection-time label.
        boolean noTime = "".equals(bean.getTesttime());
        holder.getTvStandTime().setText(noTime ? "--" : bean.getTesttime());
        holder.getTvDetectionTime().setVisibility(noTime ? View.GONE : View.VISIBLE);
        // Status 1 passed, 0 failed; -1 and -2 mark a row without a result.
        boolean measured = Double.parseDouble(bean.getStartstatus()) >= 0;
        if (measured) {
            boolean ok = "1".equals(bean.getStartstatus());
            holder.getTvStandStatus().setText(mContext.getString(ok ? R.string.start_test_battery_status_1 : R.string.start_test_battery_status_2));
            holder.getIvStandStatus().setImageResource(ok ? R.mipmap.stand_battery_ok : R.mipmap.stand_battery_warn);
            holder.getTvMaxVolotageValue().setText(SDcardUtils.getNewString(bean.getBatterymax()));
            holder.getTvMinVolotageValue().setText(SDcardUtils.getNewString(bean.getBatterymin()));
            holder.getTvStartTime().setText(bean.getStarttime() + "ms");
        } else {
            holder.getTvStandStatus().setText("--");
            holder.getTvMaxVolotageValue().setText("--");
            holder.getTvMinVolotageValue().setText("--");
            holder.getTvStartTime().setText("--");
        }
        showChart(holder.getLineChart(), bean, position == 0);

        if (position == 0) {
            holder.getBtnStandTest().setOnClickListener(v -> btnListener.onTestClick());
        }
        bindRowButtons(holder, position, bean, holder.getTvDelete(), holder.getIvShare());
    }

    /**
     * Charts the samples against time (sample index times the interval) with the voltage axis
     * running 1 V beyond the lowest and highest sample, never below 0.
     */
    private void showChart(LineChart chart, StartTestBean bean, boolean current) {
        ArrayList<Entry> yVals = new ArrayList<>();
        // max starts at 0, so if every sample is below 0 the axis top is 1. min starts at
        // Float.MAX_VALUE, so the first sample always lowers it.
        float max = 0f;
        float min = Float.MAX_VALUE;
        // The field is split on a literal "|", escaped because split takes a regex. Sample i
        // becomes the point (i, value).
        String[] values = bean.getBatteryvalue().split("\\|");
        for (int i = 0; i < values.length; i++) {
            float v = Float.parseFloat(values[i]);
            yVals.add(new Entry(i, v));
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        LineDataSet set = new LineDataSet(yVals, mContext.getString(R.string.start_voltage));
        // The current row, row 0, draws its line and fill in blue; older rows are drawn in grey.
        set.setColor(mContext.getResources().getColor(current ? R.color.holo_blue : R.color.color_dcdcdc));
        set.setLineWidth(1.2f);
        set.setDrawCircles(false);
        set.setFillDrawable(mContext.getResources().getDrawable(current ? R.drawable.line_gradient_bg_shape : R.drawable.line_gradient_bg_shape2));
        set.setDrawFilled(true);
        set.setDrawValues(false);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        LineData data = new LineData(set);
        data.setValueTextColor(Color.BLACK);
        // fitScreen resets any zoom or drag left over from a recycled row before the new data goes
        // in.
        chart.fitScreen();
        chart.setData(data);

        // The interval is cut to a whole number before use, so 12.7 becomes 12.
        final int interval = (int) Double.parseDouble(bean.getBatteryinterval());
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisMinimum(0f);
        // Granularity 1 keeps the x labels on whole sample indexes, never between two samples.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.line_color));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The interval is taken in milliseconds. For example, index 50 with an interval of
                // 20 gives 50 × 20 / 1000 = 1.0, which is shown with an "s".
                return SDcardUtils.getNewStringFormatXY(Math.abs(value * interval / 1000) + "") + "s";
            }
        });
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(Color.BLACK);
        yAxis.setGranularity(0.1f);
        yAxis.setGridColor(mContext.getResources().getColor(R.color.grid_line_color));
        yAxis.setAxisLineColor(mContext.getResources().getColor(R.color.line_color));
        // Samples from 9.8 V to 12.1 V give an axis from 8.8 V to 13.1 V. If the lowest sample is
        // under 1 V, the bottom is clamped at 0.
        yAxis.setAxisMaximum(max + 1);
        yAxis.setAxisMinimum(Math.max(0f, min - 1));
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return SDcardUtils.getNewStringFormatXY(Math.abs(value) + "") + "V";
            }
        });
        chart.getAxisRight().setEnabled(false);
        MyMarkerView marker = new MyMarkerView(mContext);
        marker.setChartView(chart);
        chart.setMarker(marker);
        // After the data and axes change, notifyDataSetChanged recomputes the chart's ranges and
        // invalidate redraws it.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
