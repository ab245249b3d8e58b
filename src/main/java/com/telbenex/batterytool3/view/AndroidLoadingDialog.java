/*
 * A DialogFragment loading box whose hint and touch-outside setting can be given before its view
 * exists. Both are stored in fields and applied in onCreateView. If the view or dialog already
 * exists, they are also applied at once. When the box closes, it reports to GlobalDialogManager,
 * which then drops this instance.
 */
package com.telbenex.batterytool3.view;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telbenex.batterytool3.databinding.AndroidDialogLoadingBinding;

/**
 * The "testing..." box that GlobalDialogManager shows: a hint and whether a touch outside closes
 * it, both settable before or while it shows.
 */
public class AndroidLoadingDialog extends DialogFragment {
    private AndroidDialogLoadingBinding binding;
    private String hintMsg;
    private boolean touchOutside = true;

    public void setHintMsg(String msg) {
        hintMsg = msg;
        // Before onCreateView and after onDestroyView, binding is null. In that case the text is
        // only stored, for the next view to pick up.
        if (binding != null) {
            binding.tvLoadingDialogHint.setText(msg);
        }
    }

    public void setOnTouchOutside(boolean cancel) {
        touchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the view is inflated and set, because a window
        // feature must be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(touchOutside);
        binding = AndroidDialogLoadingBinding.inflate(inflater, container, false);
        if (hintMsg != null) {
            binding.tvLoadingDialogHint.setText(hintMsg);
        }
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        GlobalDialogManager.getInstance().dismissed(this);
    }

    @Override
    public void onDestroyView() {
        // Nulling the binding releases the destroyed views. Later setHintMsg calls then only store
        // the text.
        binding = null;
        super.onDestroyView();
    }
}
