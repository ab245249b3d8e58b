/*
 * A BottomButtonDialog typed as itself. It adds a listener setter and getters for the message, the
 * confirm button and the layout's progress bar, which callers can show and update.
 */
package com.telbenex.batterytool3.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A confirm/cancel message dialog, with a progress bar (hidden) for work that the confirm button
 * starts.
 */
public class CommonDialog extends BottomButtonDialog<CommonDialog> {
    public interface OnClickBottomListener extends BottomButtonDialog.OnClickBottomListener {
    }

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * Accepts only this class's listener type, which adds nothing to the base interface.
     */
    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    public TextView getMessageTv() {
        return binding.message;
    }

    public Button getPositiveBn() {
        return binding.positive;
    }

    public ProgressBar getProgressBar1() {
        return binding.progesssjindubar;
    }
}
