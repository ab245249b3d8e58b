/*
 * Binds the shengchan_test layout to typed view references. inflate builds the tree and passes its
 * root to bind, which looks up each required child by ID in a fixed order. bind throws a
 * NullPointerException naming the first ID it cannot find, and otherwise passes the root and the
 * found views to the private constructor. The root must be a ConstraintLayout and is stored twice:
 * as the private root returned by getRoot and as the public constraint field. Instances only hold
 * references, and nothing is searched again after bind, so all fields refer to the one tree that
 * was inflated or bound.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.SwitchButton;
import com.maning.library.MClearEditText;

import org.devio.hi.ui.title.HiNavigationBar;

public final class ShengchanTestBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot as a ConstraintLayout. It is the same object as the
     * constraint field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is assigned once in the constructor from a view that bind found, so none
     * is null on an existing instance. Each has the type bind asked for, including SwitchButton,
     * MClearEditText and HiNavigationBar, whose own behavior is defined outside this class.
     */
    @NonNull
    public final Button btnAlldelete;

    @NonNull
    public final Button btnDeletecca;

    @NonNull
    public final Button btnDeletevoloteage;

    @NonNull
    public final Button btnJiaozhuncca;

    @NonNull
    public final Button btnJiaozhunvoltage;

    @NonNull
    public final Button btnRefresh;

    @NonNull
    public final Button btnSendceshi;

    @NonNull
    public final SwitchButton btnSwitch;

    /**
     * Not looked up by ID: bind takes it from the root itself. It therefore always equals
     * getRoot() and has no ID check behind it.
     */
    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final MClearEditText etCca;

    @NonNull
    public final MClearEditText etVolteage;

    @NonNull
    public final HiNavigationBar navBarStand;

    @NonNull
    public final RadioButton radio0;

    @NonNull
    public final RadioButton radio1;

    @NonNull
    public final RadioButton radio2;

    @NonNull
    public final RadioButton radio3;

    @NonNull
    public final RadioButton radio4;

    @NonNull
    public final RadioButton radio5;

    @NonNull
    public final RadioGroup radioGroup1;

    @NonNull
    public final View tempview;

    @NonNull
    public final TextView tvCcaText1;

    @NonNull
    public final TextView tvCcaText2;

    @NonNull
    public final TextView tvCcaText3;

    @NonNull
    public final TextView tvTemp0;

    @NonNull
    public final TextView tvTemp1;

    /**
     * Declared and looked up between tvTemp1 and tvTemp2 because the IDs follow name order, not
     * numeric order. This order decides which ID the bind error names when several are missing.
     */
    @NonNull
    public final TextView tvTemp10;

    @NonNull
    public final TextView tvTemp2;

    @NonNull
    public final TextView tvTemp3;

    @NonNull
    public final TextView tvTemp4;

    @NonNull
    public final TextView tvTemp5;

    @NonNull
    public final TextView tvTemp6;

    @NonNull
    public final TextView tvTemp7;

    @NonNull
    public final TextView tvTemp8;

    @NonNull
    public final TextView tvVoltageText1;

    @NonNull
    public final TextView tvVoltageText2;

    @NonNull
    public final TextView tvVoltageText3;

    /**
     * Private so that instances come only from bind or inflate. It copies each argument into its
     * field without checks and relies on bind having rejected any missing view. The argument order
     * must match the call in bind, where rootView and constraint are the same object.
     */
    private ShengchanTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAlldelete,
            @NonNull Button btnDeletecca, @NonNull Button btnDeletevoloteage, @NonNull Button btnJiaozhuncca,
            @NonNull Button btnJiaozhunvoltage, @NonNull Button btnRefresh, @NonNull Button btnSendceshi,
            @NonNull SwitchButton btnSwitch, @NonNull ConstraintLayout constraint, @NonNull MClearEditText etCca,
            @NonNull MClearEditText etVolteage, @NonNull HiNavigationBar navBarStand, @NonNull RadioButton radio0,
            @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
            @NonNull RadioButton radio4, @NonNull RadioButton radio5, @NonNull RadioGroup radioGroup1,
            @NonNull View tempview, @NonNull TextView tvCcaText1, @NonNull TextView tvCcaText2,
            @NonNull TextView tvCcaText3, @NonNull TextView tvTemp0, @NonNull TextView tvTemp1,
            @NonNull TextView tvTemp10, @NonNull TextView tvTemp2, @NonNull TextView tvTemp3,
            @NonNull TextView tvTemp4, @NonNull TextView tvTemp5, @NonNull TextView tvTemp6,
            @NonNull TextView tvTemp7, @NonNull TextView tvTemp8, @NonNull TextView tvVoltageText1,
            @NonNull TextView tvVoltageText2, @NonNull TextView tvVoltageText3) {
        this.rootView = rootView;
        this.btnAlldelete = btnAlldelete;
        this.btnDeletecca = btnDeletecca;
        this.btnDeletevoloteage = btnDeletevoloteage;
        this.btnJiaozhuncca = btnJiaozhuncca;
        this.btnJiaozhunvoltage = btnJiaozhunvoltage;
        this.btnRefresh = btnRefresh;
        this.btnSendceshi = btnSendceshi;
        this.btnSwitch = btnSwitch;
        this.constraint = constraint;
        this.etCca = etCca;
        this.etVolteage = etVolteage;
        this.navBarStand = navBarStand;
        this.radio0 = radio0;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radio5 = radio5;
        this.radioGroup1 = radioGroup1;
        this.tempview = tempview;
        this.tvCcaText1 = tvCcaText1;
        this.tvCcaText2 = tvCcaText2;
        this.tvCcaText3 = tvCcaText3;
        this.tvTemp0 = tvTemp0;
        this.tvTemp1 = tvTemp1;
        this.tvTemp10 = tvTemp10;
        this.tvTemp2 = tvTemp2;
        this.tvTemp3 = tvTemp3;
        this.tvTemp4 = tvTemp4;
        this.tvTemp5 = tvTemp5;
        this.tvTemp6 = tvTemp6;
        this.tvTemp7 = tvTemp7;
        this.tvTemp8 = tvTemp8;
        this.tvVoltageText1 = tvVoltageText1;
        this.tvVoltageText2 = tvVoltageText2;
        this.tvVoltageText3 = tvVoltageText3;
    }

    /**
     * Returns the stored root; no lookup happens here.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): no parent supplies layout params, and the view
     * is not attached anywhere.
     */
    @NonNull
    public static ShengchanTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater receives the parent with attachToRoot false, so the parent only shapes the
     * root's layout params. Attaching, when asked for, is a separate addView call, which needs a
     * non-null parent. In both cases bind then works on the new root.
     */
    @NonNull
    public static ShengchanTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.shengchan_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout and the
     * tree holds every ID below. Lookups go through ViewBindings.findChildViewById under rootView,
     * sorted by ID name, and the first one that returns null ends the search.
     */
    @NonNull
    public static ShengchanTestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break carries control out of this labeled block to the exception below, leaving id at
        // the ID that failed. Passing every check instead reaches the return at the end of the
        // block. For example, with radio3 and et_cca both missing, et_cca is checked first, so the
        // block exits with id equal to R.id.et_cca, and radio3 is never looked up.
        missingId: {
            id = R.id.btn_alldelete;
            Button btnAlldelete = ViewBindings.findChildViewById(rootView, id);
            if (btnAlldelete == null) {
                break missingId;
            }

            id = R.id.btn_deletecca;
            Button btnDeletecca = ViewBindings.findChildViewById(rootView, id);
            if (btnDeletecca == null) {
                break missingId;
            }

            id = R.id.btn_deletevoloteage;
            Button btnDeletevoloteage = ViewBindings.findChildViewById(rootView, id);
            if (btnDeletevoloteage == null) {
                break missingId;
            }

            id = R.id.btn_jiaozhuncca;
            Button btnJiaozhuncca = ViewBindings.findChildViewById(rootView, id);
            if (btnJiaozhuncca == null) {
                break missingId;
            }

            id = R.id.btn_jiaozhunvoltage;
            Button btnJiaozhunvoltage = ViewBindings.findChildViewById(rootView, id);
            if (btnJiaozhunvoltage == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btn_sendceshi;
            Button btnSendceshi = ViewBindings.findChildViewById(rootView, id);
            if (btnSendceshi == null) {
                break missingId;
            }

            id = R.id.btn_switch;
            SwitchButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            // Cast instead of looked up, at the point where constraint falls in name order between
            // btn_switch and et_cca. A root that is not a ConstraintLayout throws
            // ClassCastException here, after the button lookups and before the rest, so that
            // failure never produces the missing-ID message.
            ConstraintLayout constraint = (ConstraintLayout) rootView;

            id = R.id.et_cca;
            MClearEditText etCca = ViewBindings.findChildViewById(rootView, id);
            if (etCca == null) {
                break missingId;
            }

            id = R.id.et_volteage;
            MClearEditText etVolteage = ViewBindings.findChildViewById(rootView, id);
            if (etVolteage == null) {
                break missingId;
            }

            id = R.id.nav_bar_stand;
            HiNavigationBar navBarStand = ViewBindings.findChildViewById(rootView, id);
            if (navBarStand == null) {
                break missingId;
            }

            id = R.id.radio0;
            RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
            if (radio0 == null) {
                break missingId;
            }

            id = R.id.radio1;
            RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
            if (radio1 == null) {
                break missingId;
            }

            id = R.id.radio2;
            RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
            if (radio2 == null) {
                break missingId;
            }

            id = R.id.radio3;
            RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
            if (radio3 == null) {
                break missingId;
            }

            id = R.id.radio4;
            RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
            if (radio4 == null) {
                break missingId;
            }

            id = R.id.radio5;
            RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
            if (radio5 == null) {
                break missingId;
            }

            // Found under its own ID, like the radio buttons before it. bind does not check that
            // radio0 to radio5 actually sit inside this group.
            id = R.id.radioGroup1;
            RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup1 == null) {
                break missingId;
            }

            id = R.id.tempview;
            View tempview = ViewBindings.findChildViewById(rootView, id);
            if (tempview == null) {
                break missingId;
            }

            id = R.id.tv_cca_text1;
            TextView tvCcaText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCcaText1 == null) {
                break missingId;
            }

            id = R.id.tv_cca_text2;
            TextView tvCcaText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCcaText2 == null) {
                break missingId;
            }

            id = R.id.tv_cca_text3;
            TextView tvCcaText3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCcaText3 == null) {
                break missingId;
            }

            id = R.id.tv_temp0;
            TextView tvTemp0 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp0 == null) {
                break missingId;
            }

            id = R.id.tv_temp1;
            TextView tvTemp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp1 == null) {
                break missingId;
            }

            // Checked right after tv_temp1 because the IDs run in name order. If tv_temp10 is
            // absent, tv_temp2 through tv_temp8 and the voltage texts are never looked up, and the
            // error names tv_temp10.
            id = R.id.tv_temp10;
            TextView tvTemp10 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp10 == null) {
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

            id = R.id.tv_temp4;
            TextView tvTemp4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp4 == null) {
                break missingId;
            }

            id = R.id.tv_temp5;
            TextView tvTemp5 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp5 == null) {
                break missingId;
            }

            id = R.id.tv_temp6;
            TextView tvTemp6 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp6 == null) {
                break missingId;
            }

            id = R.id.tv_temp7;
            TextView tvTemp7 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp7 == null) {
                break missingId;
            }

            id = R.id.tv_temp8;
            TextView tvTemp8 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp8 == null) {
                break missingId;
            }

            id = R.id.tv_voltage_text1;
            TextView tvVoltageText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvVoltageText1 == null) {
                break missingId;
            }

            id = R.id.tv_voltage_text2;
            TextView tvVoltageText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvVoltageText2 == null) {
                break missingId;
            }

            id = R.id.tv_voltage_text3;
            TextView tvVoltageText3 = ViewBindings.findChildViewById(rootView, id);
            if (tvVoltageText3 == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. This second cast of rootView cannot fail,
            // since the same cast already passed when constraint was set.
            return new ShengchanTestBinding((ConstraintLayout) rootView, btnAlldelete, btnDeletecca,
                    btnDeletevoloteage, btnJiaozhuncca, btnJiaozhunvoltage, btnRefresh, btnSendceshi, btnSwitch,
                    constraint, etCca, etVolteage, navBarStand, radio0, radio1, radio2, radio3, radio4, radio5,
                    radioGroup1, tempview, tvCcaText1, tvCcaText2, tvCcaText3, tvTemp0, tvTemp1, tvTemp10, tvTemp2,
                    tvTemp3, tvTemp4, tvTemp5, tvTemp6, tvTemp7, tvTemp8, tvVoltageText1, tvVoltageText2,
                    tvVoltageText3);
        }
        // The message carries the full resource name, such as "com.telbenex.batterytool3:id/et_cca"
        // when et_cca is missing. bind never returns null; a layout lacking any of these IDs
        // always ends in this exception.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so neither bind nor inflate declares it, and it surfaces
        // from whichever call built the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
