/*
 * Stand-in for WeSwipe's WeSwipeProxyAdapter (cn.we.swipe.helper, WangcWj/WeSwipe, not served by
 * Maven Central): an adapter whose change notices first close the row that is swiped open.
 */
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WeSwipeProxyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private WeSwipe mWeSwipe;

    public void setWeSwipe(WeSwipe weSwipe) {
        mWeSwipe = weSwipe;
    }

    public void proxyNotifyItemRemoved(int position) {
        if (mWeSwipe != null) mWeSwipe.closeOpened();
        notifyItemRemoved(position);
    }

    public void proxyNotifyDataSetChanged() {
        if (mWeSwipe != null) mWeSwipe.closeOpened();
        notifyDataSetChanged();
    }
}
