/*
 * Stand-in for MClearEditText (com.maning.library, maning0303/MClearEditText, not served by Maven
 * Central): an EditText with a button at its right end, shown while it holds text. A tap on the
 * button clears the text (unless the listener was set with clearText false) and then calls the
 * listener.
 */
package com.maning.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MClearEditText extends EditText {
    public interface OnClearClickListener {
        void onClick();
    }

    private Drawable mRightDrawable;
    private boolean mClearText = true;
    private OnClearClickListener mListener;

    public MClearEditText(Context context) {
        this(context, null);
    }

    public MClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Drawable given = getCompoundDrawables()[2];
        setRightDrawable(given != null ? given : context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
    }

    /** The button's image. */
    public void setRightDrawable(Drawable drawable) {
        int size = (int) (getTextSize() * 1.2f);
        drawable.setBounds(0, 0, size, size);
        mRightDrawable = drawable;
        showButton();
    }

    /** clearText: whether a tap on the button clears the text before the listener is called. */
    public void setOnClearClickListener(boolean clearText, OnClearClickListener listener) {
        mClearText = clearText;
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable button = getCompoundDrawables()[2];
        if (button != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - button.getBounds().width()) {
            if (mClearText) setText("");
            if (mListener != null) mListener.onClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showButton() {
        if (mRightDrawable == null) return; // still in the constructor
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], length() > 0 ? mRightDrawable : null, d[3]);
    }
}
