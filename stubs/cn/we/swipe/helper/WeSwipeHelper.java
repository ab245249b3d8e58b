/*
 * Stand-in for WeSwipe's WeSwipeHelper (cn.we.swipe.helper, WangcWj/WeSwipe, not served by Maven
 * Central): what a row's view holder tells WeSwipe so that the row can be swiped open.
 */
package cn.we.swipe.helper;

import android.view.View;

public final class WeSwipeHelper {
    private WeSwipeHelper() {
    }

    /** Implemented by a view holder whose row opens when swiped to the left. */
    public interface SwipeLayoutTypeCallBack {
        /** How far the row opens, in pixels: the width of the buttons it reveals. */
        float getSwipeWidth();

        /** The view that slides to the left, uncovering the buttons under it. */
        View needSwipeLayout();

        /** The part of the open row still on screen: a touch there closes the row. */
        View onScreenView();
    }
}
