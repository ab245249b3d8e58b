/*
 * Holds the rows for the result lists, and the row count is simply the size of mDatas. Subclasses
 * pick their layout from getItemViewType and end each onBindViewHolder with bindRowButtons.
 */
package com.telbenex.batterytool3.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.telbenex.batterytool3.callback.OnButtonClickListener;

import java.util.ArrayList;

/**
 * What the result lists share: the caller's rows, row 0 as a view type of its own (the live row
 * with the test button), and each row's share and delete buttons, which go to the screen's listener.
 */
public abstract class ResultRowsAdapter<B, H extends RecyclerView.ViewHolder> extends WeSwipeProxyAdapter<H> {
    public ArrayList<B> mDatas = new ArrayList<>();
    protected final Context mContext;
    protected final OnButtonClickListener<B> btnListener;

    protected ResultRowsAdapter(Context mContext, OnButtonClickListener<B> listener) {
        this.mContext = mContext;
        this.btnListener = listener;
    }

    /**
     * The adapter keeps the caller's list object.
     */
    public void notifyDataSetChanged(ArrayList<B> data) {
        this.mDatas = data;
        super.notifyDataSetChanged();
    }

    /**
     * The share views hand on the row's picture and result; delete closes the swiped row and
     * deletes the result.
     */
    protected void bindRowButtons(H holder, int position, B bean, View delete, View... share) {
        // All share views get one listener, which passes the row's whole item view rather than the
        // button that was tapped.
        View.OnClickListener listener = v -> btnListener.onShareClick(holder.itemView, bean);
        for (View view : share) {
            view.setOnClickListener(listener);
        }
        // The swipe layer is told of the removal before the listener deletes the result. The
        // position used is the one the row had when it was bound.
        delete.setOnClickListener(v -> {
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
