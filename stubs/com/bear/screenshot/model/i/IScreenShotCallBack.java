// Replacement for the ScreenShotTools library (com.bear.screenshot): the capture callback. Callers
// override either onResult, or onSuccess and onFail, so each has an empty default.
package com.bear.screenshot.model.i;

import com.bear.screenshot.model.ScreenBitmap;

public interface IScreenShotCallBack {
    /** The capture, or null when it failed. */
    default void onResult(ScreenBitmap screenBitmap) {
    }

    default void onSuccess(String message) {
    }

    default void onFail(String message) {
    }
}
