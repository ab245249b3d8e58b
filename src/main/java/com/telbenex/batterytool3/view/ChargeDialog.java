/*
 * A Dialog built once from dialog_charge, with its views exposed as public fields so callers can
 * restyle them. It has two modes. Used directly, the main button calls the OnClickBottomListener,
 * or dismisses when there is none. Through show(title, message, positive, negative), both buttons
 * are rewired: confirm dismisses and then runs finish, and the other button just dismisses. The
 * force flag is fixed at construction; it hides the close mark and the cancel button and blocks
 * cancelling.
 */
package com.telbenex.batterytool3.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenex.batterytool3.R;

/**
 * The app's prompt: a coloured title bar with a close mark, an optional picture (iv_ota3), the
 * message with a second line (tv_text1), an optional link (iv_look) and its main button
 * (negtiveBn, which goes to the listener, or closes the dialog when there is none) with an
 * optional second one (positiveBn). Callers restyle these views directly.
 */
public class ChargeDialog extends Dialog {
    public interface OnClickBottomListener {
        void onNegtiveClick();
    }

    public final TextView tv_top;
    public final ImageView ivClose;
    public final ImageView iv_ota3;
    public final TextView messageTv;
    public final TextView tv_text1;
    public final ImageView iv_look;
    public final Button positiveBn;
    public final Button negtiveBn;
    /**
     * Run when the confirm button of show(title, message, positive, negative) is pressed.
     */
    public Runnable finish;
    private OnClickBottomListener listener;
    /**
     * Final and set only in the constructor, so a dialog's forced state never changes. show(...)
     * reads it to decide whether the cancel button shows.
     */
    private final boolean force;

    public ChargeDialog(Context context) {
        this(context, false);
    }

    /**
     * A forced dialog can't be cancelled: it offers no cancel button and ignores back.
     */
    public ChargeDialog(Context context, boolean force) {
        super(context);
        this.force = force;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_charge);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_top = findViewById(R.id.tv_top);
        ivClose = findViewById(R.id.iv_close);
        iv_ota3 = findViewById(R.id.iv_ota3);
        messageTv = findViewById(R.id.message);
        tv_text1 = findViewById(R.id.tv_text1);
        iv_look = findViewById(R.id.iv_look);
        positiveBn = findViewById(R.id.positive);
        negtiveBn = findViewById(R.id.negtive);
        // The main button starts with the OK label. setNegtive or show(...) replace it.
        negtiveBn.setText(R.string.dialog_text_ok);
        setCancelable(!force);
        ivClose.setVisibility(force ? View.GONE : View.VISIBLE);
        // The close mark only dismisses. It never calls the listener or finish.
        ivClose.setOnClickListener(v -> dismiss());
        // The listener is read at click time, so setOnClickBottomListener works before or after
        // the dialog shows. This holds until show(...) replaces this click handler.
        negtiveBn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegtiveClick();
            } else {
                dismiss();
            }
        });
    }

    public ChargeDialog setTitle(String title) {
        tv_top.setText(title);
        return this;
    }

    public ChargeDialog setMessage(String message) {
        messageTv.setText(message);
        return this;
    }

    public ChargeDialog setNegtive(String text) {
        negtiveBn.setText(text);
        return this;
    }

    public ChargeDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Leaves the main button as the only one.
     */
    public void setButtonVisable() {
        // This also makes the main button visible on a forced dialog, where show(...) had hidden
        // it.
        positiveBn.setVisibility(View.GONE);
        negtiveBn.setVisibility(View.VISIBLE);
    }

    /**
     * Asks to confirm: the confirm button closes the dialog and runs finish, the cancel button
     * (absent when forced) only closes it.
     */
    public void show(String title, String message, String positive, String negative) {
        setTitle(title);
        setMessage(message);
        positiveBn.setText(positive);
        positiveBn.setVisibility(View.VISIBLE);
        // A new handler is set on each call, so calling show(...) again with other texts reuses
        // the same dialog. The dialog is dismissed before finish runs.
        positiveBn.setOnClickListener(v -> {
            dismiss();
            if (finish != null) {
                finish.run();
            }
        });
        negtiveBn.setText(negative);
        // On a forced dialog this leaves the confirm button as the only button showing.
        negtiveBn.setVisibility(force ? View.GONE : View.VISIBLE);
        // This replaces the listener-calling handler set in the constructor. After show(...), this
        // button no longer calls the OnClickBottomListener.
        negtiveBn.setOnClickListener(v -> dismiss());
        show();
    }
}
