/*
 * Builds the dialog once, in the constructor, from the dialog_material_view binding. Both buttons
 * read listener at click time, so a listener set later by a subclass setter still takes effect. D
 * is the concrete subclass. self() casts to it so that chained calls such as
 * setTitle(..).setMessage(..) keep the subclass type and its own setters.
 */
package com.telbenex.batterytool3.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.telbenex.batterytool3.databinding.DialogMaterialViewBinding;

/**
 * A message dialog on dialog_material_view: a title (hidden until set), a message and a confirm
 * and a cancel button, the cancel one hidden by setSingle(true). The buttons go to the listener,
 * or close the dialog when there is none. The base of CommonDialog, CommonMaterialDialog and
 * DownLoadDialog, whose setters return their own type.
 */
public abstract class BottomButtonDialog<D extends BottomButtonDialog<D>> extends Dialog {
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * Protected so subclasses can reach extra views of the same layout, such as the image and the
     * progress bar.
     */
    protected final DialogMaterialViewBinding binding;
    protected OnClickBottomListener listener;

    protected BottomButtonDialog(Context context) {
        super(context);
        // Requested before setContentView, since a window feature must be requested before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogMaterialViewBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.title.setVisibility(View.GONE);
        binding.positive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositiveClick();
            } else {
                dismiss();
            }
        });
        binding.negtive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegtiveClick();
            } else {
                dismiss();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private D self() {
        // The cast is unchecked. It holds as long as each subclass passes itself as D, as
        // CommonDialog does with BottomButtonDialog<CommonDialog>.
        return (D) this;
    }

    public D setTitle(String title) {
        binding.title.setText(title);
        binding.title.setVisibility(View.VISIBLE);
        return self();
    }

    public D setMessage(String message) {
        binding.message.setText(message);
        return self();
    }

    /**
     * With true only the confirm button shows.
     */
    public D setSingle(boolean single) {
        binding.negtive.setVisibility(single ? View.GONE : View.VISIBLE);
        return self();
    }
}
