package com.telbenex.batterytool3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.bean.StandTestBean;
import com.telbenex.batterytool3.callback.OnButtonClickListener;
import com.telbenex.batterytool3.model.StandRecycleViewHolder;

import java.util.ArrayList;

/**
 * The selected battery's test results, newest first. Row 0 carries the test button; every row can
 * be shared, or swiped open and deleted.
 */
public class StandRecyclerViewAdapterDelete extends WeSwipeProxyAdapter<StandRecycleViewHolder> {
    public ArrayList<StandTestBean> mDatas = new ArrayList<>();
    private final Context mContext;
    private final OnButtonClickListener<StandTestBean> btnListener;
    /**
     * The rating standard of the selected battery (CCA, EN, ...), shown beside each rating.
     */
    private String cca = "CCA";

    public StandRecyclerViewAdapterDelete(Context mContext, OnButtonClickListener<StandTestBean> listener) {
        this.mContext = mContext;
        this.btnListener = listener;
    }

    public void setCCA(String cca) {
        this.cca = cca;
    }

    /**
     * The adapter keeps the caller's list object.
     */
    public void notifyDataSetChanged(ArrayList<StandTestBean> data) {
        this.mDatas = data;
        super.notifyDataSetChanged();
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
        if (position == 0) {
            holder.btnStandTest.setOnClickListener(v -> btnListener.onTestClick());
        }
        View.OnClickListener share = v -> btnListener.onShareClick(holder.itemView, bean);
        holder.ivShare.setOnClickListener(share);
        holder.btnStandShare.setOnClickListener(share);
        holder.tvDelete.setOnClickListener(v -> {
            proxyNotifyItemRemoved(position);
            proxyNotifyDataSetChanged();
            btnListener.OnDelete(bean);
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }
}
