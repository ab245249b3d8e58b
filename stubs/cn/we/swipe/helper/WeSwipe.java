/*
 * Stand-in for WeSwipe (cn.we.swipe.helper, WangcWj/WeSwipe, not served by Maven Central): lets
 * the rows of a RecyclerView whose holders implement WeSwipeHelper.SwipeLayoutTypeCallBack be
 * swiped left to uncover the buttons under them. One row is open at a time; a touch anywhere but
 * on its uncovered buttons closes it.
 */
package cn.we.swipe.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class WeSwipe implements RecyclerView.OnItemTouchListener {
    private final int mTouchSlop;
    private WeSwipeHelper.SwipeLayoutTypeCallBack mTouched, mOpen;
    private float mDownX, mDownY, mStartTranslation;
    private boolean mSwiping;

    private WeSwipe(RecyclerView recyclerView) {
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    public static WeSwipe attach(RecyclerView recyclerView) {
        final WeSwipe weSwipe = new WeSwipe(recyclerView);
        recyclerView.addOnItemTouchListener(weSwipe);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row scrolled away or recycled comes back closed.
                if (weSwipe.mOpen != null && weSwipe.mOpen.needSwipeLayout() != null
                        && isInside(view, weSwipe.mOpen.needSwipeLayout())) {
                    weSwipe.closeOpened();
                }
            }
        });
        return weSwipe;
    }

    /** Closes the open row at once (before the adapter's rows change). */
    void closeOpened() {
        if (mOpen == null) return;
        View v = mOpen.needSwipeLayout();
        v.animate().cancel();
        v.setTranslationX(0f);
        mOpen = null;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mSwiping = false;
                View child = rv.findChildViewUnder(mDownX, mDownY);
                RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                mTouched = holder instanceof WeSwipeHelper.SwipeLayoutTypeCallBack
                        ? (WeSwipeHelper.SwipeLayoutTypeCallBack) holder : null;
                if (mOpen != null && (mTouched != mOpen || hits(rv, mOpen.onScreenView(), e))) {
                    mOpen.needSwipeLayout().animate().translationX(0f).setDuration(150);
                    mOpen = null;
                    mTouched = null;
                    return true; // this touch only closes the row
                }
                mStartTranslation = mTouched == null ? 0f : mTouched.needSwipeLayout().getTranslationX();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX, dy = e.getY() - mDownY;
                if (mTouched != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSwiping = true;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mTouched == null || !mSwiping) return;
        View v = mTouched.needSwipeLayout();
        float width = mTouched.getSwipeWidth();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                v.setTranslationX(Math.max(-width, Math.min(0f, mStartTranslation + e.getX() - mDownX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = v.getTranslationX() < -width / 2;
                v.animate().translationX(open ? -width : 0f).setDuration(150);
                mOpen = open ? mTouched : null;
                mTouched = null;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Whether the touch (in the RecyclerView's coordinates) falls on the view as it now lies. */
    private static boolean hits(RecyclerView rv, View view, MotionEvent e) {
        if (view == null) return false;
        int[] list = new int[2], at = new int[2];
        rv.getLocationOnScreen(list);
        view.getLocationOnScreen(at);
        float x = list[0] + e.getX(), y = list[1] + e.getY();
        return x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight();
    }

    private static boolean isInside(View ancestor, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) return true;
        }
        return false;
    }
}
