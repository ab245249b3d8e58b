/*
 * Binds one charging-system result to each row. Row 0 and the later rows use different layouts,
 * chosen by view type, and only row 0 gets a test-button listener. Each bind parses the stored
 * strings once and derives the texts, bars and icon from them. It then attaches the share and
 * delete handlers from ResultRowsAdapter.
 */
package com.telbenex.batterytool3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.bean.ChargeTestBean;
import com.telbenex.batterytool3.callback.OnButtonClickListener;
import com.telbenex.batterytool3.model.ChargeRecycleViewHolder;

/**
 * The charging-system tests, newest first: no-load and on-load voltage and ripple, each with a bar
 * (voltages out of 16 V, ripple out of 1000 mV), and the verdict. Row 0 carries the test button;
 * every row can be shared, or swiped open and deleted.
 */
public class ChargeRecyclerViewAdapter extends ResultRowsAdapter<ChargeTestBean, ChargeRecycleViewHolder> {
    /**
     * The verdict texts are indexed by status. A status of 3 or more falls outside the array and
     * shows "--".
     */
    private static final int[] STATUS_TEXTS = {R.string.parts_charge_status_0, R.string.parts_charge_status_1,
            R.string.parts_charge_status_2};

    public ChargeRecyclerViewAdapter(Context mContext, OnButtonClickListener<ChargeTestBean> listener) {
        super(mContext, listener);
    }

    @Override
    public ChargeRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.charge_item_view : R.layout.charge_item_view_2;
        return new ChargeRecycleViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChargeRecycleViewHolder holder, final int position) {
        final ChargeTestBean bean = mDatas.get(position);
        boolean noTime = "".equals(bean.getTesttime());
        holder.tvStandTime.setText(noTime ? "--" : bean.getTesttime());
        holder.tvDetectionTime.setVisibility(noTime ? View.GONE : View.VISIBLE);
        // A negative status marks a row with no reading: the empty-list placeholder or a timeout.
        int status = Integer.parseInt(bean.getChargeStatus());
        boolean measured = status >= 0;
        // The three readings are parsed for the bars even on unmeasured rows, so they must be
        // numeric there too.
        double noLoad = Double.parseDouble(bean.getNoLoadVoltage());
        double onLoad = Double.parseDouble(bean.getOnLoadVoltage());
        double ripple = Double.parseDouble(bean.getRippleVoltage());
        holder.tvKongzaiValue.setText(measured ? bean.getNoLoadVoltage() + "V" : "--");
        holder.tvYouzaiValue.setText(measured ? bean.getOnLoadVoltage() + "V" : "--");
        holder.tvBowenValue.setText(measured ? bean.getRippleVoltage() + "mV" : "--");
        // Bars run from 0 to 100. For example, 12.6 V gives 12.6 × 100 / 16 = 78.75, cut to 78,
        // and a 250 mV ripple gives 250 / 10 = 25.
        holder.tvKongzaiProgress.setProgress((int) (noLoad * 100 / 16));
        holder.tvYouzaiProgress.setProgress((int) (onLoad * 100 / 16));
        holder.tvBowenProgress.setProgress((int) (ripple / 10));
        holder.tvStandStatus.setText(measured && status < STATUS_TEXTS.length ? mContext.getString(STATUS_TEXTS[status]) : "--");
        // Only status 0 earns the ok icon. Every other value, negative ones included, shows the
        // warning icon.
        holder.ivStandStatus.setImageResource(status == 0 ? R.mipmap.stand_battery_ok : R.mipmap.stand_battery_warn);

        if (position == 0) {
            holder.btnStandTest.setOnClickListener(v -> btnListener.onTestClick());
        }
        bindRowButtons(holder, position, bean, holder.tvDelete, holder.ivShare);
    }
}
