/*
 * Static helpers that the screens share: a timestamp for saved results, a one-second click gate, a
 * dotted version compare, scrolling a list to a row, and system-bar padding. Only isFastClick
 * keeps state, which is the time of its last call, and every caller shares it. The padding helper
 * reads the views' paddings once, before it installs an insets listener. Later inset passes then
 * add the bar sizes to those first values instead of to their own earlier result.
 */
package com.telbenex.batterytool3;

import android.os.SystemClock;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting one delay in the past lets the very first call pass, since elapsedRealtime is never
     * negative.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * The time a test result is saved with, e.g. "2024-03-29 14:52:00".
     */
    public static String getCurrentTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * True when at least a second has passed since the last call, so the click may go on.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean flag = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        // The time is stored on every call, whether it passes or not. Taps 0.6 s apart therefore
        // keep failing, because each one restarts the one-second wait.
        lastClickTime = now;
        return flag;
    }

    /**
     * Whether version newer is above current, compared part by part as integers ("1.10.0" is above
     * "1.9.0"), a missing part counting as 0. A part that is no integer throws NumberFormatException.
     */
    public static boolean isNewerVersion(String newer, String current) {
        String[] a = newer.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Trace "1.10" against "1.9": part 0 gives 1 = 1, then part 1 gives 10 > 9, so the
            // result is true. "1.0" against "1" pads the missing part with 0 and ends equal.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        // Equal versions count as not newer.
        return false;
    }

    /**
     * Nothing in the app opens a progress dialog through CommonUtils, so there is none to close.
     */
    public static void cancelProgressDialog() {
    }

    /**
     * Scrolls so that the row at position comes to the top: a row on screen is scrolled to by its
     * offset, any other row through smoothScrollToPosition.
     */
    public static void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // With no rows laid out there is nothing to measure, so the list jumps straight to the
        // position.
        if (mRecyclerView.getChildCount() == 0) {
            mRecyclerView.scrollToPosition(position);
            return;
        }
        // The layout positions of the first and last attached children bound the rows on screen.
        // Attached children are contiguous, so the row at position is child number position -
        // firstItem.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {
            // Example: rows 5 to 12 are on screen and position is 7, giving child 2. Scrolling by
            // that child's top offset brings it to the top.
            mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(position - firstItem).getTop());
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Keeps a screen clear of the system bars: the root is padded by the status bar, and the
     * bottom view (the root when there is none) by the navigation bar.
     */
    public static void setScreenAdaptation(View root, View bottom) {
        final View bottomView = bottom != null ? bottom : root;
        // The paddings are read once, outside the listener, so each inset pass sets base plus bar
        // instead of adding the bar again. A base of 8 and a 24 px bar give 32 however often
        // insets arrive.
        final int rootTop = root.getPaddingTop();
        final int bottomPadding = bottomView.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), rootTop + bars.top, v.getPaddingRight(), v.getPaddingBottom());
            // When bottom is null this pads the root itself, and the top padding set just before
            // is kept.
            bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(),
                    bottomView.getPaddingRight(), bottomPadding + bars.bottom);
            return insets;
        });
        // Asks for a fresh dispatch, so the listener runs even if the window's insets were already
        // delivered.
        ViewCompat.requestApplyInsets(root);
    }
}
