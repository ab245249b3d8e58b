/*
 * Gives typed access to the views of the share-report layout through final fields, so callers need
 * not look up each view themselves. A caller gets an instance from inflate, which builds
 * R.layout.activity_share_report and passes its root to bind, or calls bind directly with a root
 * it already holds. bind looks up each required id under that root in a fixed order and throws on
 * the first one it cannot find. The private constructor only stores what bind found, so every
 * field of an instance that is returned is non-null. After that the instance holds plain
 * references and does no further work; getRoot hands back the root for the caller to place.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.BatteryView;
import com.maning.library.MClearEditText;

import org.devio.hi.ui.title.HiNavigationBar;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. The class is
 * final and its constructor private, so the static methods below are the only way to get an
 * instance, and every instance has passed all the lookups in bind.
 */
public final class ActivityShareReportBinding implements ViewBinding {
    /**
     * Root of the bound tree, private and exposed only through getRoot. bind casts the view it
     * receives to LinearLayout, so the layout root must be a LinearLayout or a subclass; otherwise
     * a ClassCastException is thrown before any instance exists.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as BatteryView rather than plain View. bind assigns the result of findChildViewById
     * for R.id.batteryview1 to a BatteryView variable, so a view of another class under that id
     * fails with ClassCastException inside bind instead of at some later use.
     */
    @NonNull
    public final BatteryView batteryview1;

    @NonNull
    public final BatteryView batteryview2;

    /**
     * The four MClearEditText fields are filled from edit_battery_name, edit_battery_stand,
     * edit_car_name and edit_store_name. Each field holds the view object itself, so reading from
     * it at any time gives the view's current state, not a value captured when bind ran.
     */
    @NonNull
    public final MClearEditText editBatteryName;

    @NonNull
    public final MClearEditText editBatteryStand;

    @NonNull
    public final MClearEditText editCarName;

    @NonNull
    public final MClearEditText editStoreName;

    /**
     * Refers to the same object as rootView, because bind sets both from the root view. It is not
     * found by id, and a change made through either reference affects the one view.
     */
    @NonNull
    public final LinearLayout linear;

    /**
     * Declared as ConstraintLayout. The view under R.id.menu_item must be that class or a subclass
     * of it, or bind throws.
     */
    @NonNull
    public final ConstraintLayout menuItem;

    /**
     * Bound from R.id.myscrollview. The platform lets a ScrollView hold at most one direct child,
     * so anything scrolled sits inside that single child.
     */
    @NonNull
    public final ScrollView myscrollview;

    /**
     * Typed as HiNavigationBar from the imported UI library. As with every field here, a view of
     * another class under R.id.nav_bar makes bind throw a ClassCastException rather than return.
     */
    @NonNull
    public final HiNavigationBar navBar;

    /**
     * The TextView field names follow the ids looked up in bind: underscores are dropped and the
     * next letter is capitalised. For example tv_charge_temp1 becomes tvChargeTemp1, and
     * tv_batterystatus becomes tvBatterystatus with a lower-case s, because that id has no
     * underscore there.
     */
    @NonNull
    public final TextView tvBatteryTesttime;

    @NonNull
    public final TextView tvBatterystatus;

    @NonNull
    public final TextView tvCharge1;

    @NonNull
    public final TextView tvCharge2;

    @NonNull
    public final TextView tvCharge3;

    @NonNull
    public final TextView tvChargeStatus;

    @NonNull
    public final TextView tvChargeTemp1;

    @NonNull
    public final TextView tvChargeTemp2;

    @NonNull
    public final TextView tvChargeTemp3;

    @NonNull
    public final TextView tvChargeTesttime;

    @NonNull
    public final TextView tvMin3;

    @NonNull
    public final TextView tvMinTemp2;

    @NonNull
    public final TextView tvStart1;

    @NonNull
    public final TextView tvStart3;

    @NonNull
    public final TextView tvStartStatus;

    @NonNull
    public final TextView tvStartTemp1;

    @NonNull
    public final TextView tvStartTemp2;

    @NonNull
    public final TextView tvStartTesttime;

    @NonNull
    public final TextView tvStarttime;

    @NonNull
    public final TextView tvStarttimetemp1;

    /**
     * tvStatus1 to tvStatus7 and tvStatusTemp1 to tvStatusTemp7 are fourteen separate fields, not
     * arrays. Code that fills them in a loop has to collect the fields into its own list first.
     */
    @NonNull
    public final TextView tvStatus1;

    @NonNull
    public final TextView tvStatus2;

    @NonNull
    public final TextView tvStatus3;

    @NonNull
    public final TextView tvStatus4;

    @NonNull
    public final TextView tvStatus5;

    @NonNull
    public final TextView tvStatus6;

    @NonNull
    public final TextView tvStatus7;

    @NonNull
    public final TextView tvStatusTemp1;

    @NonNull
    public final TextView tvStatusTemp2;

    @NonNull
    public final TextView tvStatusTemp3;

    @NonNull
    public final TextView tvStatusTemp4;

    @NonNull
    public final TextView tvStatusTemp5;

    @NonNull
    public final TextView tvStatusTemp6;

    @NonNull
    public final TextView tvStatusTemp7;

    @NonNull
    public final TextView tvTemp1;

    @NonNull
    public final TextView tvTemp2;

    @NonNull
    public final TextView tvTemp3;

    @NonNull
    public final TextView tvTemp4;

    /**
     * The View fields are typed only as View, so any widget class is accepted under these ids.
     * Callers that need a narrower type must cast, and a wrong cast fails at the caller, not in
     * bind.
     */
    @NonNull
    public final View view0;

    @NonNull
    public final View view1;

    @NonNull
    public final View view10;

    @NonNull
    public final View view11;

    @NonNull
    public final View view12;

    @NonNull
    public final View view13;

    @NonNull
    public final View view14;

    @NonNull
    public final View view15;

    @NonNull
    public final View view16;

    @NonNull
    public final View view17;

    @NonNull
    public final View view18;

    @NonNull
    public final View view19;

    @NonNull
    public final View view2;

    @NonNull
    public final View view22;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final View view6;

    @NonNull
    public final View view7;

    @NonNull
    public final View view8;

    @NonNull
    public final View view9;

    /**
     * Takes one argument per field, in the order the fields are declared, and does nothing but
     * assign them. It runs no checks, which is why it is private and reached only from bind after
     * every value has been found non-null. Most parameters share a type, so swapping two arguments
     * still compiles; bind's call has to keep this exact order.
     */
    private ActivityShareReportBinding(@NonNull LinearLayout rootView, @NonNull BatteryView batteryview1,
            @NonNull BatteryView batteryview2, @NonNull MClearEditText editBatteryName,
            @NonNull MClearEditText editBatteryStand, @NonNull MClearEditText editCarName,
            @NonNull MClearEditText editStoreName, @NonNull LinearLayout linear,
            @NonNull ConstraintLayout menuItem, @NonNull ScrollView myscrollview, @NonNull HiNavigationBar navBar,
            @NonNull TextView tvBatteryTesttime, @NonNull TextView tvBatterystatus, @NonNull TextView tvCharge1,
            @NonNull TextView tvCharge2, @NonNull TextView tvCharge3, @NonNull TextView tvChargeStatus,
            @NonNull TextView tvChargeTemp1, @NonNull TextView tvChargeTemp2, @NonNull TextView tvChargeTemp3,
            @NonNull TextView tvChargeTesttime, @NonNull TextView tvMin3, @NonNull TextView tvMinTemp2,
            @NonNull TextView tvStart1, @NonNull TextView tvStart3, @NonNull TextView tvStartStatus,
            @NonNull TextView tvStartTemp1, @NonNull TextView tvStartTemp2, @NonNull TextView tvStartTesttime,
            @NonNull TextView tvStarttime, @NonNull TextView tvStarttimetemp1, @NonNull TextView tvStatus1,
            @NonNull TextView tvStatus2, @NonNull TextView tvStatus3, @NonNull TextView tvStatus4,
            @NonNull TextView tvStatus5, @NonNull TextView tvStatus6, @NonNull TextView tvStatus7,
            @NonNull TextView tvStatusTemp1, @NonNull TextView tvStatusTemp2, @NonNull TextView tvStatusTemp3,
            @NonNull TextView tvStatusTemp4, @NonNull TextView tvStatusTemp5, @NonNull TextView tvStatusTemp6,
            @NonNull TextView tvStatusTemp7, @NonNull TextView tvTemp1, @NonNull TextView tvTemp2,
            @NonNull TextView tvTemp3, @NonNull TextView tvTemp4, @NonNull View view0, @NonNull View view1,
            @NonNull View view10, @NonNull View view11, @NonNull View view12, @NonNull View view13,
            @NonNull View view14, @NonNull View view15, @NonNull View view16, @NonNull View view17,
            @NonNull View view18, @NonNull View view19, @NonNull View view2, @NonNull View view22,
            @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6,
            @NonNull View view7, @NonNull View view8, @NonNull View view9) {
        this.rootView = rootView;
        this.batteryview1 = batteryview1;
        this.batteryview2 = batteryview2;
        this.editBatteryName = editBatteryName;
        this.editBatteryStand = editBatteryStand;
        this.editCarName = editCarName;
        this.editStoreName = editStoreName;
        this.linear = linear;
        this.menuItem = menuItem;
        this.myscrollview = myscrollview;
        this.navBar = navBar;
        this.tvBatteryTesttime = tvBatteryTesttime;
        this.tvBatterystatus = tvBatterystatus;
        this.tvCharge1 = tvCharge1;
        this.tvCharge2 = tvCharge2;
        this.tvCharge3 = tvCharge3;
        this.tvChargeStatus = tvChargeStatus;
        this.tvChargeTemp1 = tvChargeTemp1;
        this.tvChargeTemp2 = tvChargeTemp2;
        this.tvChargeTemp3 = tvChargeTemp3;
        this.tvChargeTesttime = tvChargeTesttime;
        this.tvMin3 = tvMin3;
        this.tvMinTemp2 = tvMinTemp2;
        this.tvStart1 = tvStart1;
        this.tvStart3 = tvStart3;
        this.tvStartStatus = tvStartStatus;
        this.tvStartTemp1 = tvStartTemp1;
        this.tvStartTemp2 = tvStartTemp2;
        this.tvStartTesttime = tvStartTesttime;
        this.tvStarttime = tvStarttime;
        this.tvStarttimetemp1 = tvStarttimetemp1;
        this.tvStatus1 = tvStatus1;
        this.tvStatus2 = tvStatus2;
        this.tvStatus3 = tvStatus3;
        this.tvStatus4 = tvStatus4;
        this.tvStatus5 = tvStatus5;
        this.tvStatus6 = tvStatus6;
        this.tvStatus7 = tvStatus7;
        this.tvStatusTemp1 = tvStatusTemp1;
        this.tvStatusTemp2 = tvStatusTemp2;
        this.tvStatusTemp3 = tvStatusTemp3;
        this.tvStatusTemp4 = tvStatusTemp4;
        this.tvStatusTemp5 = tvStatusTemp5;
        this.tvStatusTemp6 = tvStatusTemp6;
        this.tvStatusTemp7 = tvStatusTemp7;
        this.tvTemp1 = tvTemp1;
        this.tvTemp2 = tvTemp2;
        this.tvTemp3 = tvTemp3;
        this.tvTemp4 = tvTemp4;
        // The View fields come in string order of their names: view0, view1, view10 through
        // view19, then view2, view22, view3 and so on. The same order is used in the parameter
        // list and in bind, so a new view field has to be placed in this sequence in all three
        // places.
        this.view0 = view0;
        this.view1 = view1;
        this.view10 = view10;
        this.view11 = view11;
        this.view12 = view12;
        this.view13 = view13;
        this.view14 = view14;
        this.view15 = view15;
        this.view16 = view16;
        this.view17 = view17;
        this.view18 = view18;
        this.view19 = view19;
        this.view2 = view2;
        this.view22 = view22;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
    }

    /**
     * Declares LinearLayout as the return type instead of View. The ViewBinding interface allows
     * this covariant return, so callers that need the concrete type can use the result without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a tree that is not attached to anything. Because the parent is null, the inflater
     * creates no layout parameters for the root, and its layout attributes are not applied until
     * the caller adds getRoot to a container.
     */
    @NonNull
    public static ActivityShareReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, since parent.addView is then called on
     * it; with a null parent that call throws NullPointerException. A non-null parent with false
     * only supplies layout parameters and leaves the root unattached.
     */
    @NonNull
    public static ActivityShareReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attaching. With false, LayoutInflater returns the inflated root
        // itself, while true would return the parent, and bind must receive the layout root.
        // Passing the parent still lets the inflater build the root's layout parameters from it.
        View root = inflater.inflate(R.layout.activity_share_report, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent, using the layout parameters the inflater
            // created from that parent.
            parent.addView(root);
        }
        // bind runs after the attach. If a view is missing, the root is already a child of parent
        // when the NullPointerException reaches the caller.
        return bind(root);
    }

    /**
     * Works on a root the caller already holds, inflated here or elsewhere. It checks every id
     * before it builds anything, so it either returns an instance with all fields set or throws;
     * it never returns a partly filled binding. Each call searches the tree once per id, so
     * callers should keep the result instead of calling bind again.
     */
    @NonNull
    public static ActivityShareReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id being searched for at that moment, so when a lookup fails, the
        // message below names that id. Each break missingId leaves this labeled block, skipping
        // the return, and control falls through to the throw after the block.
        missingId: {
            // findChildViewById returns null when no view under the root carries the id. Its
            // generic result takes the type of the variable, so a view of the wrong class throws
            // ClassCastException on this assignment rather than taking the break.
            id = R.id.batteryview1;
            BatteryView batteryview1 = ViewBindings.findChildViewById(rootView, id);
            if (batteryview1 == null) {
                break missingId;
            }

            id = R.id.batteryview2;
            BatteryView batteryview2 = ViewBindings.findChildViewById(rootView, id);
            if (batteryview2 == null) {
                break missingId;
            }

            id = R.id.edit_battery_name;
            MClearEditText editBatteryName = ViewBindings.findChildViewById(rootView, id);
            if (editBatteryName == null) {
                break missingId;
            }

            id = R.id.edit_battery_stand;
            MClearEditText editBatteryStand = ViewBindings.findChildViewById(rootView, id);
            if (editBatteryStand == null) {
                break missingId;
            }

            id = R.id.edit_car_name;
            MClearEditText editCarName = ViewBindings.findChildViewById(rootView, id);
            if (editCarName == null) {
                break missingId;
            }

            id = R.id.edit_store_name;
            MClearEditText editStoreName = ViewBindings.findChildViewById(rootView, id);
            if (editStoreName == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not a LinearLayout throws
            // ClassCastException only after the six lookups above have all succeeded; if one of
            // those failed first, the caller sees the missing-view message instead.
            LinearLayout linear = (LinearLayout) rootView;

            id = R.id.menu_item;
            ConstraintLayout menuItem = ViewBindings.findChildViewById(rootView, id);
            if (menuItem == null) {
                break missingId;
            }

            id = R.id.myscrollview;
            ScrollView myscrollview = ViewBindings.findChildViewById(rootView, id);
            if (myscrollview == null) {
                break missingId;
            }

            id = R.id.nav_bar;
            HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            // The lookups follow the field-name order, not the order of the views in the layout.
            // When two ids are missing, the one earlier in this sequence is reported; for example,
            // with both tv_charge1 and tv_temp4 absent, the message names tv_charge1.
            id = R.id.tv_battery_testtime;
            TextView tvBatteryTesttime = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryTesttime == null) {
                break missingId;
            }

            id = R.id.tv_batterystatus;
            TextView tvBatterystatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBatterystatus == null) {
                break missingId;
            }

            id = R.id.tv_charge1;
            TextView tvCharge1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge1 == null) {
                break missingId;
            }

            id = R.id.tv_charge2;
            TextView tvCharge2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge2 == null) {
                break missingId;
            }

            id = R.id.tv_charge3;
            TextView tvCharge3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge3 == null) {
                break missingId;
            }

            id = R.id.tv_charge_status;
            TextView tvChargeStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeStatus == null) {
                break missingId;
            }

            id = R.id.tv_charge_temp1;
            TextView tvChargeTemp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeTemp1 == null) {
                break missingId;
            }

            id = R.id.tv_charge_temp2;
            TextView tvChargeTemp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeTemp2 == null) {
                break missingId;
            }

            id = R.id.tv_charge_temp3;
            TextView tvChargeTemp3 = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeTemp3 == null) {
                break missingId;
            }

            id = R.id.tv_charge_testtime;
            TextView tvChargeTesttime = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeTesttime == null) {
                break missingId;
            }

            id = R.id.tv_min3;
            TextView tvMin3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMin3 == null) {
                break missingId;
            }

            id = R.id.tv_min_temp2;
            TextView tvMinTemp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMinTemp2 == null) {
                break missingId;
            }

            id = R.id.tv_start1;
            TextView tvStart1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart1 == null) {
                break missingId;
            }

            id = R.id.tv_start3;
            TextView tvStart3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart3 == null) {
                break missingId;
            }

            id = R.id.tv_start_status;
            TextView tvStartStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStartStatus == null) {
                break missingId;
            }

            id = R.id.tv_start_temp1;
            TextView tvStartTemp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTemp1 == null) {
                break missingId;
            }

            id = R.id.tv_start_temp2;
            TextView tvStartTemp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTemp2 == null) {
                break missingId;
            }

            id = R.id.tv_start_testtime;
            TextView tvStartTesttime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTesttime == null) {
                break missingId;
            }

            id = R.id.tv_starttime;
            TextView tvStarttime = ViewBindings.findChildViewById(rootView, id);
            if (tvStarttime == null) {
                break missingId;
            }

            id = R.id.tv_starttimetemp1;
            TextView tvStarttimetemp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStarttimetemp1 == null) {
                break missingId;
            }

            id = R.id.tv_status1;
            TextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus1 == null) {
                break missingId;
            }

            id = R.id.tv_status2;
            TextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus2 == null) {
                break missingId;
            }

            id = R.id.tv_status3;
            TextView tvStatus3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus3 == null) {
                break missingId;
            }

            id = R.id.tv_status4;
            TextView tvStatus4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus4 == null) {
                break missingId;
            }

            id = R.id.tv_status5;
            TextView tvStatus5 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus5 == null) {
                break missingId;
            }

            id = R.id.tv_status6;
            TextView tvStatus6 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus6 == null) {
                break missingId;
            }

            id = R.id.tv_status7;
            TextView tvStatus7 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus7 == null) {
                break missingId;
            }

            // A missing tv_status_temp1 is reported only when all of tv_status1 through tv_status7
            // were found, because those seven lookups run first.
            id = R.id.tv_status_temp1;
            TextView tvStatusTemp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTemp1 == null) {
                break missingId;
            }

            id = R.id.tv_status_temp2;
            TextView tvStatusTemp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTemp2 == null) {
                break missingId;
            }

            id = R.id.tv_status_temp3;
            TextView tvStatusTemp3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTemp3 == null) {
                break missingId;
            }

            id = R.id.tv_status_temp4;
            TextView tvStatusTemp4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTemp4 == null) {
                break missingId;
            }

            id = R.id.tv_status_temp5;
            TextView tvStatusTemp5 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTemp5 == null) {
                break missingId;
            }

            id = R.id.tv_status_temp6;
            TextView tvStatusTemp6 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTemp6 == null) {
                break missingId;
            }

            id = R.id.tv_status_temp7;
            TextView tvStatusTemp7 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTemp7 == null) {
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

            id = R.id.tv_temp4;
            TextView tvTemp4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp4 == null) {
                break missingId;
            }

            // The view ids are tried in string order, so view10 through view19 come before view2,
            // and view22 comes before view3. If both view2 and view10 are missing, the message
            // names view10.
            id = R.id.view0;
            View view0 = ViewBindings.findChildViewById(rootView, id);
            if (view0 == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view10;
            View view10 = ViewBindings.findChildViewById(rootView, id);
            if (view10 == null) {
                break missingId;
            }

            id = R.id.view11;
            View view11 = ViewBindings.findChildViewById(rootView, id);
            if (view11 == null) {
                break missingId;
            }

            id = R.id.view12;
            View view12 = ViewBindings.findChildViewById(rootView, id);
            if (view12 == null) {
                break missingId;
            }

            id = R.id.view13;
            View view13 = ViewBindings.findChildViewById(rootView, id);
            if (view13 == null) {
                break missingId;
            }

            id = R.id.view14;
            View view14 = ViewBindings.findChildViewById(rootView, id);
            if (view14 == null) {
                break missingId;
            }

            id = R.id.view15;
            View view15 = ViewBindings.findChildViewById(rootView, id);
            if (view15 == null) {
                break missingId;
            }

            id = R.id.view16;
            View view16 = ViewBindings.findChildViewById(rootView, id);
            if (view16 == null) {
                break missingId;
            }

            id = R.id.view17;
            View view17 = ViewBindings.findChildViewById(rootView, id);
            if (view17 == null) {
                break missingId;
            }

            id = R.id.view18;
            View view18 = ViewBindings.findChildViewById(rootView, id);
            if (view18 == null) {
                break missingId;
            }

            id = R.id.view19;
            View view19 = ViewBindings.findChildViewById(rootView, id);
            if (view19 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view22;
            View view22 = ViewBindings.findChildViewById(rootView, id);
            if (view22 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.view6;
            View view6 = ViewBindings.findChildViewById(rootView, id);
            if (view6 == null) {
                break missingId;
            }

            id = R.id.view7;
            View view7 = ViewBindings.findChildViewById(rootView, id);
            if (view7 == null) {
                break missingId;
            }

            id = R.id.view8;
            View view8 = ViewBindings.findChildViewById(rootView, id);
            if (view8 == null) {
                break missingId;
            }

            id = R.id.view9;
            View view9 = ViewBindings.findChildViewById(rootView, id);
            if (view9 == null) {
                break missingId;
            }

            // Every local passed here has passed its null check, which is what makes the NonNull
            // annotations on the fields hold. The root is cast to LinearLayout again for the first
            // argument and is also passed as linear, so rootView and linear end up referring to
            // the same object.
            return new ActivityShareReportBinding((LinearLayout) rootView, batteryview1, batteryview2, editBatteryName, editBatteryStand, editCarName, editStoreName, linear, menuItem, myscrollview, navBar, tvBatteryTesttime, tvBatterystatus, tvCharge1, tvCharge2, tvCharge3, tvChargeStatus, tvChargeTemp1, tvChargeTemp2, tvChargeTemp3, tvChargeTesttime, tvMin3, tvMinTemp2, tvStart1, tvStart3, tvStartStatus, tvStartTemp1, tvStartTemp2, tvStartTesttime, tvStarttime, tvStarttimetemp1, tvStatus1, tvStatus2, tvStatus3, tvStatus4, tvStatus5, tvStatus6, tvStatus7, tvStatusTemp1, tvStatusTemp2, tvStatusTemp3, tvStatusTemp4, tvStatusTemp5, tvStatusTemp6, tvStatusTemp7, tvTemp1, tvTemp2, tvTemp3, tvTemp4, view0, view1, view10, view11, view12, view13, view14, view15, view16, view17, view18, view19, view2, view22, view3, view4, view5, view6, view7, view8, view9);
        }
        // Only the first missing view is reported, in the order the lookups run. If several ids
        // are missing, fixing one can expose the next one on the following run. getResourceName
        // turns the int id into the "package:type/entry" form, for example
        // "com.telbenex.batterytool3:id/tv_charge1". That makes the message readable without mapping
        // hex ids back by hand.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
