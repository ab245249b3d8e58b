/*
 * Stand-in for CircleProgressView (com.white.progressview, not served by Maven Central): a
 * ProgressBar drawn as a ring whose arc is the progress, with the percentage in the middle and an
 * optional end text under it.
 */
package com.white.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressView extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private String mEndText;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal); // determinate
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIndeterminateDrawable(null);
        setProgressDrawable(null);
    }

    /** The text under the percentage (none when null). */
    public void setmEndText(String endText) {
        mEndText = endText;
        invalidate();
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density, stroke = 6 * dp;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mArc.set(cx - size / 2 + stroke / 2, cy - size / 2 + stroke / 2, cx + size / 2 - stroke / 2, cy + size / 2 - stroke / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.rgb(225, 225, 225));
        canvas.drawArc(mArc, 0, 360, false, mPaint);
        mPaint.setColor(Color.rgb(58, 181, 75));
        float sweep = getMax() > 0 ? 360f * getProgress() / getMax() : 0f;
        canvas.drawArc(mArc, -90, sweep, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(size / 5);
        boolean endText = mEndText != null && !mEndText.isEmpty();
        float baseline = endText ? cy : cy - (mPaint.ascent() + mPaint.descent()) / 2;
        canvas.drawText(getProgress() + "%", cx, baseline, mPaint);
        if (endText) {
            mPaint.setTextSize(size / 9);
            canvas.drawText(mEndText, cx, cy - mPaint.ascent() + 2 * dp, mPaint);
        }
    }
}
