package com.telbenex.batterytool3.callback;

/**
 * A row click listener an adapter can hold.
 */
public interface OnRecyclerItemClickListener {
}
