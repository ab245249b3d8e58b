/*
 * Binds the quick_test_item_view layout to typed view references. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up each required child by ID, throws a
 * NullPointerException naming the first one it cannot find, and otherwise hands the root and all
 * the found views to the private constructor. The resulting object only holds those references:
 * getRoot returns the root, which must be a CusRelativeLayout, and callers reach the children
 * through the public final fields. Nothing is looked up again after bind, so the fields stay tied
 * to the one tree that was inflated or bound.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.CusRelativeLayout;
import com.white.progressview.CircleProgressView;

public final class QuickTestItemViewBinding implements ViewBinding {
    /**
     * Private and returned by getRoot, which narrows the ViewBinding return type so callers get a
     * CusRelativeLayout without casting.
     */
    @NonNull
    private final CusRelativeLayout rootView;

    /**
     * This and every public field below is set once in the constructor from a lookup in bind.
     * Since bind stops at the first failed lookup, an existing instance never holds a null view.
     */
    @NonNull
    public final Button btnStandShare;

    @NonNull
    public final Button btnStandTest;

    @NonNull
    public final CircleProgressView circleProgressNormal;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivStandStatus;

    @NonNull
    public final ConstraintLayout menuItem;

    @NonNull
    public final TextView textviewCca;

    @NonNull
    public final TextView textviewElectricity;

    @NonNull
    public final TextView textviewResistance;

    @NonNull
    public final TextView textviewVoltage;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDetectionTime;

    @NonNull
    public final TextView tvStandStatus;

    @NonNull
    public final TextView tvStandTime;

    @NonNull
    public final TextView tvTemp1;

    @NonNull
    public final TextView tvTemp2;

    @NonNull
    public final TextView tvTemp3;

    @NonNull
    public final TextView tvTempCca;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * Private so that instances come only from bind, directly or through inflate, which makes sure
     * every argument was found. It stores the references in the fields without any checks of its
     * own, so the argument order must match the call in bind.
     */
    private QuickTestItemViewBinding(@NonNull CusRelativeLayout rootView, @NonNull Button btnStandShare,
            @NonNull Button btnStandTest, @NonNull CircleProgressView circleProgressNormal,
            @NonNull ImageView ivShare, @NonNull ImageView ivStandStatus, @NonNull ConstraintLayout menuItem,
            @NonNull TextView textviewCca, @NonNull TextView textviewElectricity,
            @NonNull TextView textviewResistance, @NonNull TextView textviewVoltage, @NonNull TextView tvDelete,
            @NonNull TextView tvDetectionTime, @NonNull TextView tvStandStatus, @NonNull TextView tvStandTime,
            @NonNull TextView tvTemp1, @NonNull TextView tvTemp2, @NonNull TextView tvTemp3,
            @NonNull TextView tvTempCca, @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.btnStandShare = btnStandShare;
        this.btnStandTest = btnStandTest;
        this.circleProgressNormal = circleProgressNormal;
        this.ivShare = ivShare;
        this.ivStandStatus = ivStandStatus;
        this.menuItem = menuItem;
        this.textviewCca = textviewCca;
        this.textviewElectricity = textviewElectricity;
        this.textviewResistance = textviewResistance;
        this.textviewVoltage = textviewVoltage;
        this.tvDelete = tvDelete;
        this.tvDetectionTime = tvDetectionTime;
        this.tvStandStatus = tvStandStatus;
        this.tvStandTime = tvStandTime;
        this.tvTemp1 = tvTemp1;
        this.tvTemp2 = tvTemp2;
        this.tvTemp3 = tvTemp3;
        this.tvTempCca = tvTempCca;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * Returns the same root view that was passed to bind, not a fresh lookup.
     */
    @Override
    @NonNull
    public CusRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere. Same as inflate(inflater, null, false).
     */
    @NonNull
    public static QuickTestItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, it is passed to LayoutInflater with attachToRoot false, so it only
     * supplies layout params. Attaching is done separately by addView, so attachToParent true
     * needs a non-null parent. In both cases bind then runs on the inflated root, not on the
     * parent.
     */
    @NonNull
    public static QuickTestItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.quick_test_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a tree of this layout that was inflated elsewhere. Lookups run in field order,
     * each through ViewBindings.findChildViewById below rootView. The root itself is only cast to
     * CusRelativeLayout at the very end, so a root of another type passes every lookup and then
     * fails with ClassCastException instead of the missing-ID message.
     */
    @NonNull
    public static QuickTestItemViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break leaves this labeled block at the first null lookup, with id still holding that
        // lookup's ID, so control drops to the exception below. Reaching the end of the block
        // means all lookups succeeded, and the method returns from inside it. For example, if both
        // iv_share and view2 are absent, id is R.id.iv_share when the block exits: iv_share is
        // checked earlier, and view2 is never reached.
        missingId: {
            id = R.id.btn_stand_share;
            Button btnStandShare = ViewBindings.findChildViewById(rootView, id);
            if (btnStandShare == null) {
                break missingId;
            }

            id = R.id.btn_stand_test;
            Button btnStandTest = ViewBindings.findChildViewById(rootView, id);
            if (btnStandTest == null) {
                break missingId;
            }

            id = R.id.circle_progress_normal;
            CircleProgressView circleProgressNormal = ViewBindings.findChildViewById(rootView, id);
            if (circleProgressNormal == null) {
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
            ConstraintLayout menuItem = ViewBindings.findChildViewById(rootView, id);
            if (menuItem == null) {
                break missingId;
            }

            id = R.id.textview_cca;
            TextView textviewCca = ViewBindings.findChildViewById(rootView, id);
            if (textviewCca == null) {
                break missingId;
            }

            id = R.id.textview_electricity;
            TextView textviewElectricity = ViewBindings.findChildViewById(rootView, id);
            if (textviewElectricity == null) {
                break missingId;
            }

            id = R.id.textview_resistance;
            TextView textviewResistance = ViewBindings.findChildViewById(rootView, id);
            if (textviewResistance == null) {
                break missingId;
            }

            id = R.id.textview_voltage;
            TextView textviewVoltage = ViewBindings.findChildViewById(rootView, id);
            if (textviewVoltage == null) {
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

            id = R.id.tv_temp1;
            TextView tvTemp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp1 == null) {
                break missingId;
            }

            id = R.id.tv_temp2;
            TextView tvTemp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp2 == null) {
                break missingId;
            }

            id = R.id.tv_temp3;
            TextView tvTemp3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp3 == null) {
                break missingId;
            }

            id = R.id.tv_temp_cca;
            TextView tvTempCca = ViewBindings.findChildViewById(rootView, id);
            if (tvTempCca == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The cast here is the one place where
            // the root's type is checked.
            return new QuickTestItemViewBinding((CusRelativeLayout) rootView, btnStandShare, btnStandTest,
                    circleProgressNormal, ivShare, ivStandStatus, menuItem, textviewCca, textviewElectricity,
                    textviewResistance, textviewVoltage, tvDelete, tvDetectionTime, tvStandStatus, tvStandTime, tvTemp1,
                    tvTemp2, tvTemp3, tvTempCca, view1, view2);
        }
        // getResourceName gives the full name. If tv_temp2 is missing, the message reads "Missing
        // required view with ID: com.telbenex.batterytool3:id/tv_temp2".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so neither inflate nor bind declares it, and the failure
        // appears at whichever call builds the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
