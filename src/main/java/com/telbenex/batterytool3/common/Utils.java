package com.telbenex.batterytool3.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

public class Utils {
    private static final long DOUBLE_CLICK_TIME = 800;
    private static long lastClickTime = -DOUBLE_CLICK_TIME;

    /**
     * True for a tap that comes less than 800 ms after the last tap taken; such a tap is dropped
     * and does not restart the window.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < DOUBLE_CLICK_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * True when a network is connected.
     */
    public static boolean isNetConnection(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
