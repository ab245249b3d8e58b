/*
 * Base holder for the swipeable result rows. It finds the delete button and the content view, and
 * answers WeSwipeHelper's questions about how far to slide and which view to slide.
 */
package com.telbenex.batterytool3.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;

import com.telbenex.batterytool3.R;

/**
 * A result row that swipes: its content (menu_item) slides left as far as its delete button
 * (tv_delete) is wide.
 */
public abstract class SwipeRowHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
    public final View tvDelete;
    public final View menuItem;

    protected SwipeRowHolder(View itemView) {
        super(itemView);
        tvDelete = itemView.findViewById(R.id.tv_delete);
        menuItem = itemView.findViewById(R.id.menu_item);
    }

    @Override
    public float getSwipeWidth() {
        // The width is read when a swipe happens, so it is the laid-out width. Before layout it is
        // 0, and the row cannot slide.
        return tvDelete.getWidth();
    }

    @Override
    public View needSwipeLayout() {
        // The same content view is both the one that moves and the one reported as on screen.
        return menuItem;
    }

    @Override
    public View onScreenView() {
        return menuItem;
    }
}
