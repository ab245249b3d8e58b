// Replacement for the ScreenShotTools library (com.bear.screenshot), which is not served:
// takeCapture draws a view into a bitmap and hands it to the callback.
package com.bear.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.bear.screenshot.model.ScreenBitmap;
import com.bear.screenshot.model.i.IScreenShotCallBack;

public class ScreenShotTools {
    private static final ScreenShotTools INSTANCE = new ScreenShotTools();

    public static ScreenShotTools getInstance() {
        return INSTANCE;
    }

    /** Draws the view as it is laid out on a white ground; a view with no size fails. */
    public void takeCapture(Context context, View view, IScreenShotCallBack callBack) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            if (callBack != null) {
                callBack.onResult(null);
                callBack.onFail("view has no size");
            }
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        if (callBack != null) {
            callBack.onResult(new ScreenBitmap(bitmap));
            callBack.onSuccess(view.getWidth() + "x" + view.getHeight());
        }
    }
}
