/*
 * Binds the android_dialog_loading layout, which has a single required child, a text view; inflate
 * inflates the layout and hands its root to bind.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

public final class AndroidDialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLoadingDialogHint;

    private AndroidDialogLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvLoadingDialogHint) {
        this.rootView = rootView;
        this.tvLoadingDialogHint = tvLoadingDialogHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AndroidDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AndroidDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout root; with attachToParent true, a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.android_dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AndroidDialogLoadingBinding bind(@NonNull View rootView) {
        // With only one view to find, a plain if takes the place of the labeled block used when
        // several views are looked up.
        int id = R.id.tv_loading_dialog_hint;
        TextView tvLoadingDialogHint = ViewBindings.findChildViewById(rootView, id);
        if (tvLoadingDialogHint == null) {
            // getResourceName gives the ID's full resource name, so the message identifies the
            // missing view by name rather than by number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast last, so a missing child is reported before a root of the wrong class
        // would raise ClassCastException.
        return new AndroidDialogLoadingBinding((LinearLayout) rootView, tvLoadingDialogHint);
    }
}
