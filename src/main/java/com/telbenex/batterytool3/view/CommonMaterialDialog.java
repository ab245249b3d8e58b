/*
 * A BottomButtonDialog typed as itself, so the inherited setters chain back to this class. It only
 * adds a setter for its own listener interface.
 */
package com.telbenex.batterytool3.view;

import android.content.Context;

/**
 * A confirm/cancel message dialog, used for the permission prompts.
 */
public class CommonMaterialDialog extends BottomButtonDialog<CommonMaterialDialog> {
    public interface OnClickBottomListener extends BottomButtonDialog.OnClickBottomListener {
    }

    public CommonMaterialDialog(Context context) {
        super(context);
    }

    public CommonMaterialDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }
}
