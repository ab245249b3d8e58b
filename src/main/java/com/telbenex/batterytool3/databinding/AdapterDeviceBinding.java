/*
 * Binds the adapter_device layout to typed fields: three buttons, an image, two linear layouts and
 * three text views. inflate inflates the layout without attaching it and passes its root to bind.
 * bind looks up all nine children in a fixed order and stops at the first absent one with an
 * exception that names it. A binding object exists only when every lookup succeeded, so its fields
 * are never null.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

public final class AdapterDeviceBinding implements ViewBinding {
    /**
     * The root is not one of the nine looked-up views; callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConnect;

    @NonNull
    public final Button btnDetail;

    @NonNull
    public final Button btnDisconnect;

    @NonNull
    public final ImageView imgBlue;

    @NonNull
    public final LinearLayout layoutConnected;

    @NonNull
    public final LinearLayout layoutIdle;

    @NonNull
    public final TextView txtMac;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtRssi;

    /**
     * Only bind calls this, and only after all nine lookups return non-null views.
     */
    private AdapterDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnect,
            @NonNull Button btnDetail, @NonNull Button btnDisconnect, @NonNull ImageView imgBlue,
            @NonNull LinearLayout layoutConnected, @NonNull LinearLayout layoutIdle,
            @NonNull TextView txtMac, @NonNull TextView txtName, @NonNull TextView txtRssi) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.btnDetail = btnDetail;
        this.btnDisconnect = btnDisconnect;
        this.imgBlue = imgBlue;
        this.layoutConnected = layoutConnected;
        this.layoutIdle = layoutIdle;
        this.txtMac = txtMac;
        this.txtName = txtName;
        this.txtRssi = txtRssi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the view gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root rather than the parent.
        // Attaching is done by hand below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.adapter_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterDeviceBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_connect;
            // Each lookup searches only below rootView. A view found with this ID but of another
            // class throws ClassCastException at the assignment and never reaches the null check.
            Button btnConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.btn_detail;
            Button btnDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnDetail == null) {
                break missingId;
            }

            id = R.id.btn_disconnect;
            Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (btnDisconnect == null) {
                break missingId;
            }

            id = R.id.img_blue;
            ImageView imgBlue = ViewBindings.findChildViewById(rootView, id);
            if (imgBlue == null) {
                break missingId;
            }

            id = R.id.layout_connected;
            // layoutConnected and layoutIdle are both required; a layout that lacks either one
            // fails here even if the other is present.
            LinearLayout layoutConnected = ViewBindings.findChildViewById(rootView, id);
            if (layoutConnected == null) {
                break missingId;
            }

            id = R.id.layout_idle;
            LinearLayout layoutIdle = ViewBindings.findChildViewById(rootView, id);
            if (layoutIdle == null) {
                break missingId;
            }

            id = R.id.txt_mac;
            TextView txtMac = ViewBindings.findChildViewById(rootView, id);
            if (txtMac == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_rssi;
            TextView txtRssi = ViewBindings.findChildViewById(rootView, id);
            if (txtRssi == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a LinearLayout; any other root class throws
            // ClassCastException here, after all children were found.
            return new AdapterDeviceBinding((LinearLayout) rootView, btnConnect, btnDetail,
                    btnDisconnect, imgBlue, layoutConnected, layoutIdle, txtMac, txtName, txtRssi);
        }
        // For example, if txt_mac and txt_rssi are both absent, the break at txt_mac leaves id set
        // to R.id.txt_mac, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
