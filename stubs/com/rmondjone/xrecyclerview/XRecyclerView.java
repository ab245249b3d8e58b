/*
 * Stand-in for RmondJone's XRecyclerView (com.rmondjone.xrecyclerview, not served by Maven
 * Central): a RecyclerView that puts a pull-to-refresh header before the adapter's items (adapter
 * position 0, so child 1 is the first item when the list is at the top) and a load-more footer
 * after them. Pulling the list down at its top past the threshold calls onRefresh; coming to rest
 * with the last item in view calls onLoadMore, once, until loadMoreComplete or setNoMore(false).
 */
package com.rmondjone.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE, TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final TextView mRefreshHeader;
    private final LinearLayout mFooter;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterText;
    private final int mRefreshThreshold;
    private final WrapAdapter mWrapAdapter = new WrapAdapter();
    private Adapter mAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true, mLoading, mNoMore;
    private float mLastY;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            mWrapAdapter.notifyItemRangeChanged(start + 1, count);
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(start + 1, count, payload);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            mWrapAdapter.notifyItemRangeInserted(start + 1, count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            mWrapAdapter.notifyItemRangeRemoved(start + 1, count);
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            mWrapAdapter.notifyItemMoved(from + 1, to + 1);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float dp = getResources().getDisplayMetrics().density;
        mRefreshThreshold = (int) (60 * dp);
        mRefreshHeader = new TextView(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFooter = new LinearLayout(context);
        mFooter.setGravity(Gravity.CENTER);
        int padding = (int) (10 * dp);
        mFooter.setPadding(padding, padding, padding, padding);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterText = new TextView(context);
        mFooterText.setPadding(padding, 0, 0, 0);
        mFooter.addView(mFooterProgress);
        mFooter.addView(mFooterText);
        mFooter.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** The header that grows while the list is pulled down; it has no height otherwise. */
    public View getmRefreshHeader() {
        return mRefreshHeader;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    /** Every style shows the system's small spinner. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /** True: the footer says there is no more, and the end of the list loads nothing further. */
    public void setNoMore(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
        showFooter(noMore, false, "No more");
    }

    /** The page asked for by onLoadMore has arrived: the footer hides and the end may load again. */
    public void loadMoreComplete() {
        mLoading = false;
        if (!mNoMore) showFooter(false, false, "");
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        super.setAdapter(adapter == null ? null : mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mLoading || mNoMore || getChildCount() == 0) {
            return;
        }
        if (getChildAdapterPosition(getChildAt(getChildCount() - 1)) >= mWrapAdapter.getItemCount() - 2) {
            mLoading = true;
            showFooter(true, true, "Loading...");
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        int height = mRefreshHeader.getLayoutParams().height;
        if (action == MotionEvent.ACTION_MOVE) {
            float dy = e.getRawY() - mLastY;
            mLastY = e.getRawY();
            if (mPullRefreshEnabled && mLoadingListener != null && !canScrollVertically(-1) && (dy > 0 || height > 0)) {
                setHeaderHeight(Math.max(0, (int) (height + dy / 2)));
                return true;
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            mLastY = e.getRawY();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && height > 0) {
            // The header drops back to no height on release, before onRefresh is called, unlike
            // XRecyclerView, which keeps its header open in a refreshing state until
            // refreshComplete is called.
            setHeaderHeight(0);
            if (action == MotionEvent.ACTION_UP && height >= mRefreshThreshold) mLoadingListener.onRefresh();
        }
        return super.onTouchEvent(e);
    }

    private void setHeaderHeight(int height) {
        mRefreshHeader.setText(height >= mRefreshThreshold ? "Release to refresh" : "Pull to refresh");
        mRefreshHeader.getLayoutParams().height = height;
        mRefreshHeader.requestLayout();
    }

    private void showFooter(boolean visible, boolean progress, String text) {
        mFooterProgress.setVisibility(progress ? VISIBLE : GONE);
        mFooterText.setText(text);
        mFooter.getLayoutParams().height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        mFooter.requestLayout();
    }

    /** Position 0 is the refresh header, the last position the footer, the others the adapter's items. */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return mAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                return new ViewHolder(viewType == TYPE_HEADER ? mRefreshHeader : mFooter) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0 && position < getItemCount() - 1) mAdapter.onBindViewHolder(holder, position - 1);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position > 0 && position < getItemCount() - 1) mAdapter.onBindViewHolder(holder, position - 1, payloads);
        }
    }
}
