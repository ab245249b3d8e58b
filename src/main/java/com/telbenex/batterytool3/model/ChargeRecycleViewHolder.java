/*
 * Holds the views of one charging-system result row. Each view is looked up once, when the row is
 * created, so filling the row on each bind does not search the view tree again. The swipe and the
 * delete button come from SwipeRowHolder.
 */
package com.telbenex.batterytool3.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telbenex.batterytool3.R;

/**
 * A charging-system result row (charge_item_view*): no-load, on-load and ripple readings with
 * their bars. The row's content slides left over its delete button.
 */
public class ChargeRecycleViewHolder extends SwipeRowHolder {
    public final TextView tvStandTime;
    /**
     * Typed as a plain View, so only View methods such as setVisibility reach it without a cast.
     */
    public final View tvDetectionTime;
    public final TextView tvStandStatus;
    public final ImageView ivStandStatus;
    /**
     * Each reading is a value TextView paired with the ProgressBar that follows it: kongzai,
     * youzai and bowen.
     */
    public final TextView tvKongzaiValue;
    public final ProgressBar tvKongzaiProgress;
    public final TextView tvYouzaiValue;
    public final ProgressBar tvYouzaiProgress;
    public final TextView tvBowenValue;
    public final ProgressBar tvBowenProgress;
    public final View btnStandTest;
    public final View ivShare;

    public ChargeRecycleViewHolder(View itemView) {
        super(itemView);
        tvStandTime = itemView.findViewById(R.id.tv_stand_time);
        tvDetectionTime = itemView.findViewById(R.id.tv_detection_time);
        tvStandStatus = itemView.findViewById(R.id.tv_stand_status);
        ivStandStatus = itemView.findViewById(R.id.iv_stand_status);
        tvKongzaiValue = itemView.findViewById(R.id.tv_kongzai_value);
        tvKongzaiProgress = itemView.findViewById(R.id.tv_kongzai_progress);
        tvYouzaiValue = itemView.findViewById(R.id.tv_youzai_value);
        tvYouzaiProgress = itemView.findViewById(R.id.tv_youzai_progress);
        tvBowenValue = itemView.findViewById(R.id.tv_bowen_value);
        tvBowenProgress = itemView.findViewById(R.id.tv_bowen_progress);
        // These two are plain Views, so the layouts may use any view type for them.
        btnStandTest = itemView.findViewById(R.id.btn_stand_test);
        ivShare = itemView.findViewById(R.id.iv_share);
    }
}
