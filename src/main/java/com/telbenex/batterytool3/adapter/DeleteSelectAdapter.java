/*
 * Feeds a list view the delete screen's choices. The adapter keeps the caller's string list and
 * reads it on every call, so later changes to that list appear after notifyDataSetChanged.
 */
package com.telbenex.batterytool3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telbenex.batterytool3.databinding.ItemDeletePlvBinding;

import java.util.ArrayList;

/**
 * The choices of the delete-data screen, one text row each.
 */
public class DeleteSelectAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<String> mData;

    public DeleteSelectAdapter(Context mContext, ArrayList<String> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when another item is inserted or
        // removed above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound rather than inflated again.
        ItemDeletePlvBinding binding = convertView == null
                ? ItemDeletePlvBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ItemDeletePlvBinding.bind(convertView);
        binding.tvContent.setText(mData.get(position));
        return binding.getRoot();
    }
}
