package com.telbenex.batterytool3.callback;

import android.view.View;

/**
 * The buttons of a result list: the test button of the live row, and share and delete on a row.
 */
public interface OnButtonClickListener<T> {
    void onTestClick();

    void onTestClickWave(View view);

    void onShareClick(View view, T t);

    void OnDelete(T t);
}
