/*
 * Keeps the current loading dialog in a static field shared by all callers. Builder.show first
 * closes any box still showing. It then inflates the layout, starts an endless spin on its image,
 * and shows a new dialog that a touch outside does not close. cancelDialog closes the box and
 * always clears the field.
 */
package com.telbenex.batterytool3.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.telbenex.batterytool3.databinding.LoadingDialogBinding;

/**
 * The spinning "loading" box. One shows at a time: showing a new one closes the last, and
 * cancelDialog closes it from anywhere.
 */
public class IOSLoad {
    /**
     * Shared by every Builder and by cancelDialog. It is null before the first show and after each
     * cancelDialog.
     */
    private static Dialog dialog;

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void show() {
            cancelDialog();
            LoadingDialogBinding binding = LoadingDialogBinding.inflate(LayoutInflater.from(context));
            // One full turn about the image's centre every 1000 ms, repeated without end at a
            // constant speed.
            RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(1000);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
            binding.img.startAnimation(spin);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(binding.getRoot());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Closes the loading box if one is showing and its window is still there.
     */
    public static void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // Its activity is already gone, and its window with it.
            }
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        dialog = null;
    }
}
