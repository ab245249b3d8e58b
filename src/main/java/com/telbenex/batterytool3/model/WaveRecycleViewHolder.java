/*
 * Holds the views of one voltage-curve row: the line chart, the maximum and minimum value labels,
 * the start time and the status. All of them are looked up once at creation. Unlike the other
 * result holders, it keeps its views private and hands them out through getters. Those getters
 * include the delete button and content view it inherits from SwipeRowHolder.
 */
package com.telbenex.batterytool3.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.telbenex.batterytool3.R;

/**
 * A row of a voltage-curve list (wave_item_view*, start_item_view*): the row's content slides
 * left over its delete button.
 */
public class WaveRecycleViewHolder extends SwipeRowHolder {
    private final TextView tvStandTime;
    private final View tvDetectionTime;
    private final TextView tvStandStatus;
    private final ImageView ivStandStatus;
    /**
     * Typed as the chart library's LineChart, so a subclass such as MyLineChart in the layout also
     * fits.
     */
    private final LineChart lineChart;
    private final TextView tvMaxVolotageValue;
    private final TextView tvStartTime;
    private final TextView tvMinVolotageValue;
    private final Button btnStandTest;
    private final View ivShare;
    private final View view1;

    public WaveRecycleViewHolder(View itemView) {
        super(itemView);
        tvStandTime = itemView.findViewById(R.id.tv_stand_time);
        tvDetectionTime = itemView.findViewById(R.id.tv_detection_time);
        tvStandStatus = itemView.findViewById(R.id.tv_stand_status);
        ivStandStatus = itemView.findViewById(R.id.iv_stand_status);
        lineChart = itemView.findViewById(R.id.lineChart);
        tvMaxVolotageValue = itemView.findViewById(R.id.tv_maxvolotagevalue);
        tvStartTime = itemView.findViewById(R.id.tv_start_time);
        tvMinVolotageValue = itemView.findViewById(R.id.tv_min_value);
        // The id here is btn_start_test, not btn_stand_test as in the other rows. Because the
        // field is typed as Button, every layout using this holder needs a Button with that id.
        btnStandTest = itemView.findViewById(R.id.btn_start_test);
        ivShare = itemView.findViewById(R.id.iv_share);
        view1 = itemView.findViewById(R.id.view1);
    }

    public TextView getTvStandTime() {
        return tvStandTime;
    }

    public View getTvDetectionTime() {
        return tvDetectionTime;
    }

    public TextView getTvStandStatus() {
        return tvStandStatus;
    }

    public ImageView getIvStandStatus() {
        return ivStandStatus;
    }

    public LineChart getLineChart() {
        return lineChart;
    }

    public TextView getTvMaxVolotageValue() {
        return tvMaxVolotageValue;
    }

    public TextView getTvStartTime() {
        return tvStartTime;
    }

    public TextView getTvMinVolotageValue() {
        return tvMinVolotageValue;
    }

    public Button getBtnStandTest() {
        return btnStandTest;
    }

    public View getIvShare() {
        return ivShare;
    }

    public View getView1() {
        return view1;
    }

    /**
     * tvDelete and menuItem are already public fields of SwipeRowHolder; these getters return the
     * same views.
     */
    public View getTvDelete() {
        return tvDelete;
    }

    public View getMenuItem() {
        return menuItem;
    }
}
