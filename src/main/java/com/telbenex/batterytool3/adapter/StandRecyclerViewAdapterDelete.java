/*
 * Binds the selected battery's standard-test results. Both view types share StandRecycleViewHolder
 * and its bind and differ only in layout. The rating-standard label is held once in the adapter
 * and passed to every row, rather than read from each result.
 */
package com.telbenex.batterytool3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.bean.StandTestBean;
import com.telbenex.batterytool3.callback.OnButtonClickListener;
import com.telbenex.batterytool3.model.StandRecycleViewHolder;

/**
 * The selected battery's test results, newest first. Row 0 carries the test button; every row can
 * be shared, or swiped open and deleted.
 */
public class StandRecyclerViewAdapterDelete extends ResultRowsAdapter<StandTestBean, StandRecycleViewHolder> {
    /**
     * The rating standard of the selected battery (CCA, EN, ...), shown beside each rating.
     */
    private String cca = "CCA";

    public StandRecyclerViewAdapterDelete(Context mContext, OnButtonClickListener<StandTestBean> listener) {
        super(mContext, listener);
    }

    /**
     * setCCA does not refresh the list, so the new label appears on rows as they are next bound.
     */
    public void setCCA(String cca) {
        this.cca = cca;
    }

    @Override
    public StandRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.stand_test_item_view_2 : R.layout.stand_test_item_view_4;
        return new StandRecycleViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final StandRecycleViewHolder holder, final int position) {
        final StandTestBean bean = mDatas.get(position);
        holder.bind(mContext, bean.getTesttime(), bean.getBaifenprogress(), bean.getBatterystatus(), bean.getCcavalue(),
                cca, bean.getBatteryvoltage(), bean.getBatteryresistance(), bean.getBatteryelectricity());
        // Only row 0 gets a test-button listener. Every row then gets the delete handler and two
        // share views.
        if (position == 0) {
            holder.btnStandTest.setOnClickListener(v -> btnListener.onTestClick());
        }
        bindRowButtons(holder, position, bean, holder.tvDelete, holder.ivShare, holder.btnStandShare);
    }
}
