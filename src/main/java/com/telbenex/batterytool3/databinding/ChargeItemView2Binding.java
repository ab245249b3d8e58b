/*
 * Binds the charge_item_view_2 layout, whose root is a CusRelativeLayout, to eighteen typed child
 * fields: a button, two image views, a ConstraintLayout, three progress bars, ten text views and
 * one plain View. inflate inflates the layout without attaching it, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each child in a fixed order inside a labeled
 * block. The first null lookup breaks out to code that throws with that view's resource name, and
 * only a full set of views reaches the constructor.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.CusRelativeLayout;

public final class ChargeItemView2Binding implements ViewBinding {
    /**
     * Typed as CusRelativeLayout so getRoot returns the layout's custom root class without a cast
     * by the caller.
     */
    @NonNull
    private final CusRelativeLayout rootView;

    @NonNull
    public final Button btnStandTest;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivStandStatus;

    @NonNull
    public final ConstraintLayout menuItem;

    /**
     * tvBowenProgress, tvKongzaiProgress and tvYouzaiProgress hold ProgressBar views; bind assigns
     * each one from a lookup typed as ProgressBar.
     */
    @NonNull
    public final ProgressBar tvBowenProgress;

    @NonNull
    public final TextView tvBowenTemp;

    @NonNull
    public final TextView tvBowenValue;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDetectionTime;

    @NonNull
    public final ProgressBar tvKongzaiProgress;

    @NonNull
    public final TextView tvKongzaiTemp;

    @NonNull
    public final TextView tvKongzaiValue;

    @NonNull
    public final TextView tvStandStatus;

    @NonNull
    public final TextView tvStandTime;

    @NonNull
    public final ProgressBar tvYouzaiProgress;

    @NonNull
    public final TextView tvYouzaiTemp;

    @NonNull
    public final TextView tvYouzaiValue;

    /**
     * Declared as a plain View, so a view of any class with this ID satisfies bind.
     */
    @NonNull
    public final View view1;

    /**
     * Private; bind calls it once all eighteen children are found, and since the fields are final
     * they never change afterward.
     */
    private ChargeItemView2Binding(@NonNull CusRelativeLayout rootView,
            @NonNull Button btnStandTest, @NonNull ImageView ivShare,
            @NonNull ImageView ivStandStatus, @NonNull ConstraintLayout menuItem,
            @NonNull ProgressBar tvBowenProgress, @NonNull TextView tvBowenTemp,
            @NonNull TextView tvBowenValue, @NonNull TextView tvDelete,
            @NonNull TextView tvDetectionTime, @NonNull ProgressBar tvKongzaiProgress,
            @NonNull TextView tvKongzaiTemp, @NonNull TextView tvKongzaiValue,
            @NonNull TextView tvStandStatus, @NonNull TextView tvStandTime,
            @NonNull ProgressBar tvYouzaiProgress, @NonNull TextView tvYouzaiTemp,
            @NonNull TextView tvYouzaiValue, @NonNull View view1) {
        this.rootView = rootView;
        this.btnStandTest = btnStandTest;
        this.ivShare = ivShare;
        this.ivStandStatus = ivStandStatus;
        this.menuItem = menuItem;
        this.tvBowenProgress = tvBowenProgress;
        this.tvBowenTemp = tvBowenTemp;
        this.tvBowenValue = tvBowenValue;
        this.tvDelete = tvDelete;
        this.tvDetectionTime = tvDetectionTime;
        this.tvKongzaiProgress = tvKongzaiProgress;
        this.tvKongzaiTemp = tvKongzaiTemp;
        this.tvKongzaiValue = tvKongzaiValue;
        this.tvStandStatus = tvStandStatus;
        this.tvStandTime = tvStandTime;
        this.tvYouzaiProgress = tvYouzaiProgress;
        this.tvYouzaiTemp = tvYouzaiTemp;
        this.tvYouzaiValue = tvYouzaiValue;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public CusRelativeLayout getRoot() {
        // Returns the same CusRelativeLayout that bind received, not a copy.
        return rootView;
    }

    @NonNull
    public static ChargeItemView2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeItemView2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root for bind; a parent,
        // if given, only supplies layout params here. attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.charge_item_view_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeItemView2Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_stand_test;
            // findChildViewById searches only the descendants of rootView; a match of another
            // class throws ClassCastException at this assignment instead of yielding null.
            Button btnStandTest = ViewBindings.findChildViewById(rootView, id);
            if (btnStandTest == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_stand_status;
            ImageView ivStandStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStandStatus == null) {
                break missingId;
            }

            id = R.id.menu_item;
            // menuItem must be a ConstraintLayout, because the generic lookup casts to whatever
            // type the local is declared with.
            ConstraintLayout menuItem = ViewBindings.findChildViewById(rootView, id);
            if (menuItem == null) {
                break missingId;
            }

            id = R.id.tv_bowen_progress;
            ProgressBar tvBowenProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvBowenProgress == null) {
                break missingId;
            }

            id = R.id.tv_bowen_temp;
            TextView tvBowenTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvBowenTemp == null) {
                break missingId;
            }

            id = R.id.tv_bowen_value;
            TextView tvBowenValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBowenValue == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_detection_time;
            TextView tvDetectionTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectionTime == null) {
                break missingId;
            }

            id = R.id.tv_kongzai_progress;
            ProgressBar tvKongzaiProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvKongzaiProgress == null) {
                break missingId;
            }

            id = R.id.tv_kongzai_temp;
            TextView tvKongzaiTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvKongzaiTemp == null) {
                break missingId;
            }

            id = R.id.tv_kongzai_value;
            TextView tvKongzaiValue = ViewBindings.findChildViewById(rootView, id);
            if (tvKongzaiValue == null) {
                break missingId;
            }

            id = R.id.tv_stand_status;
            TextView tvStandStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStandStatus == null) {
                break missingId;
            }

            id = R.id.tv_stand_time;
            TextView tvStandTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStandTime == null) {
                break missingId;
            }

            id = R.id.tv_youzai_progress;
            ProgressBar tvYouzaiProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvYouzaiProgress == null) {
                break missingId;
            }

            id = R.id.tv_youzai_temp;
            TextView tvYouzaiTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvYouzaiTemp == null) {
                break missingId;
            }

            id = R.id.tv_youzai_value;
            TextView tvYouzaiValue = ViewBindings.findChildViewById(rootView, id);
            if (tvYouzaiValue == null) {
                break missingId;
            }

            id = R.id.view1;
            // This is the last lookup; getting past it means every required view exists.
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // rootView is cast only after all lookups, so a missing child is reported before a
            // root of the wrong class would throw ClassCastException.
            return new ChargeItemView2Binding((CusRelativeLayout) rootView, btnStandTest, ivShare,
                    ivStandStatus, menuItem, tvBowenProgress, tvBowenTemp, tvBowenValue, tvDelete,
                    tvDetectionTime, tvKongzaiProgress, tvKongzaiTemp, tvKongzaiValue,
                    tvStandStatus, tvStandTime, tvYouzaiProgress, tvYouzaiTemp, tvYouzaiValue,
                    view1);
        }
        // For example, if tv_delete and view1 are both missing, the break at tv_delete leaves id
        // equal to R.id.tv_delete, so the message names only that view and view1 is never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
