// Replacement for the ScreenShotTools library (com.bear.screenshot): the captured bitmap.
package com.bear.screenshot.model;

import android.graphics.Bitmap;

public class ScreenBitmap {
    private final Bitmap bitmap;

    public ScreenBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
