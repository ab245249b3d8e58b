/*
 * A BottomButtonDialog that, when constructed, shows the layout's image with the platform close
 * icon pinned to its end. It also shows the progress bar that the base dialog leaves as laid out.
 * Getters hand these views, the message and the confirm button to the caller to update.
 */
package com.telbenex.batterytool3.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The firmware update dialog: a picture at the top whose corner mark closes it, a message, a
 * progress bar for the download and the transfer, and the button that starts them.
 */
public class DownLoadDialog extends BottomButtonDialog<DownLoadDialog> {
    public interface OnClickBottomListener extends BottomButtonDialog.OnClickBottomListener {
    }

    public DownLoadDialog(Context context) {
        super(context);
        binding.image.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // FIT_END scales the icon to fit and aligns it to the end of the image view, which puts
        // the mark in the corner.
        binding.image.setScaleType(ImageView.ScaleType.FIT_END);
        binding.image.setVisibility(View.VISIBLE);
        binding.progesssjindubar.setVisibility(View.VISIBLE);
    }

    public DownLoadDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The dialog's back, which takes the picture.
     */
    public LinearLayout getLinear_back() {
        // The binding's root is the layout's LinearLayout.
        return binding.getRoot();
    }

    public ImageView getImageIv() {
        return binding.image;
    }

    public ProgressBar getProgressBar() {
        return binding.progesssjindubar;
    }

    public Button getPositiveBn() {
        return binding.positive;
    }

    public TextView getMessageTv() {
        return binding.message;
    }
}
