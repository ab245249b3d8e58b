/*
 * Stand-in for MPAndroidChart's ViewPortHandler (PhilJay/MPAndroidChart, not served by Maven Central):
 * the plot area of a chart and its zoom and pan, as a matrix applied to the unzoomed plot.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {
    /**
     * Caps zoom at 50 here, where the library's default maximum scale is unbounded.
     */
    private static final float MAX_SCALE = 50f;
    private final Matrix mMatrixTouch = new Matrix();
    private final RectF mContentRect = new RectF();
    private final float[] mValues = new float[9];

    /** Drops the zoom and pan; {@code outputMatrix} is set to the resulting (identity) matrix. */
    public void resetZoom(Matrix outputMatrix) {
        // This resets the live touch matrix itself. The library's resetZoom leaves the touch
        // matrix alone and only writes an unscaled copy into outputMatrix.
        mMatrixTouch.reset();
        outputMatrix.set(mMatrixTouch);
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public boolean isFullyZoomedOut() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MSCALE_X] <= 1f && mValues[Matrix.MSCALE_Y] <= 1f;
    }

    public void zoom(float scaleX, float scaleY, float pivotX, float pivotY) {
        mMatrixTouch.postScale(scaleX, scaleY, pivotX, pivotY);
        limit();
    }

    public void translate(float dx, float dy) {
        mMatrixTouch.postTranslate(dx, dy);
        limit();
    }

    /** Keeps the scale in 1..50 and the zoomed plot covering the whole plot area. */
    private void limit() {
        mMatrixTouch.getValues(mValues);
        float sx = Math.min(MAX_SCALE, Math.max(1f, mValues[Matrix.MSCALE_X]));
        float sy = Math.min(MAX_SCALE, Math.max(1f, mValues[Matrix.MSCALE_Y]));
        RectF c = mContentRect;
        mValues[Matrix.MSCALE_X] = sx;
        mValues[Matrix.MSCALE_Y] = sy;
        mValues[Matrix.MTRANS_X] = Math.min(c.left * (1 - sx), Math.max(c.right * (1 - sx), mValues[Matrix.MTRANS_X]));
        mValues[Matrix.MTRANS_Y] = Math.min(c.top * (1 - sy), Math.max(c.bottom * (1 - sy), mValues[Matrix.MTRANS_Y]));
        mMatrixTouch.setValues(mValues);
    }
}
