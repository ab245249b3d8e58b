/*
 * Holds and fills the views of one battery test row. bind turns stored strings into display text.
 * A non-negative status code fills the health circle, shows the readings with their units and
 * shows the verdict text from STATUS_TEXTS. A negative code blanks every reading to "--". The time
 * line and the status icon are decided separately from the readings: the time by whether the time
 * string is empty, the icon by the code alone.
 */
package com.telbenex.batterytool3.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenex.batterytool3.R;
import com.white.progressview.CircleProgressView;

/**
 * A battery test result row (stand_test_item_view*, quick_test_item_view): health circle, status
 * and readings. The row's content slides left over its delete button.
 */
public class StandRecycleViewHolder extends SwipeRowHolder {
    public final TextView tvStandTime;
    public final View tvDetectionTime;
    public final TextView tvStandStatus;
    public final ImageView ivStandStatus;
    public final CircleProgressView circleProgress;
    public final TextView textviewCca;
    public final TextView tvTempCca;
    public final TextView textviewVoltage;
    public final TextView textviewResistance;
    public final TextView textviewElectricity;
    public final View btnStandTest;
    public final View btnStandShare;
    public final View ivShare;

    /**
     * The tester's verdict by status code.
     */
    private static final int[] STATUS_TEXTS = {R.string.parts_battery_status_0, R.string.parts_battery_status_1,
            R.string.parts_battery_status_2, R.string.parts_battery_status_3, R.string.parts_battery_status_4};

    public StandRecycleViewHolder(View itemView) {
        super(itemView);
        tvStandTime = itemView.findViewById(R.id.tv_stand_time);
        tvDetectionTime = itemView.findViewById(R.id.tv_detection_time);
        tvStandStatus = itemView.findViewById(R.id.tv_stand_status);
        ivStandStatus = itemView.findViewById(R.id.iv_stand_status);
        circleProgress = itemView.findViewById(R.id.circle_progress_normal);
        textviewCca = itemView.findViewById(R.id.textview_cca);
        tvTempCca = itemView.findViewById(R.id.tv_temp_cca);
        textviewVoltage = itemView.findViewById(R.id.textview_voltage);
        textviewResistance = itemView.findViewById(R.id.textview_resistance);
        textviewElectricity = itemView.findViewById(R.id.textview_electricity);
        btnStandTest = itemView.findViewById(R.id.btn_stand_test);
        btnStandShare = itemView.findViewById(R.id.btn_stand_share);
        ivShare = itemView.findViewById(R.id.iv_share);
    }

    /**
     * Shows one result. A negative status marks a row with no reading (the empty-list placeholder or
     * a timed-out test): its values show "--". An empty time shows "--" and hides the time label.
     */
    public void bind(Context context, String time, String progress, String status, String cca, String unit,
                     String voltage, String resistance, String electricity) {
        // Only the empty string counts as no time. Writing the comparison this way round means a
        // null time gives false instead of throwing.
        boolean empty = "".equals(time);
        tvStandTime.setText(empty ? "--" : time);
        tvDetectionTime.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The status must be an integer string. Anything else throws NumberFormatException here,
        // after the time is set but before any reading is set.
        int code = Integer.parseInt(status);
        boolean measured = code >= 0;
        // progress is parsed only for a measured row. A placeholder row may therefore carry any
        // progress text, but a measured row needs an integer string.
        circleProgress.setProgress(measured ? Integer.parseInt(progress) : 0);
        textviewCca.setText(measured ? cca : "--");
        tvTempCca.setText(unit);
        // Units are appended here, so the stored strings hold bare numbers. For example "12.6"
        // shows as "12.6V", and an electricity of "85" shows as "85%".
        textviewVoltage.setText(measured ? voltage + "V" : "--");
        textviewResistance.setText(measured ? resistance + "mΩ" : "--");
        textviewElectricity.setText(measured ? electricity + "%" : "--");
        // Code 2 shows STATUS_TEXTS[2]. Code 5 is past the table's end and shows "--", and so does
        // -1.
        tvStandStatus.setText(measured && code < STATUS_TEXTS.length ? context.getString(STATUS_TEXTS[code]) : "--");
        // Only codes 0 and 1 get the ok icon. Every other code gets the warning icon, including
        // negative placeholders and codes past the table.
        ivStandStatus.setImageResource(code == 0 || code == 1 ? R.mipmap.stand_battery_ok : R.mipmap.stand_battery_warn);
    }
}
