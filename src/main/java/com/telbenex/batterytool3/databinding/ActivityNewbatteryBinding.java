/*
 * Inflates the activity_newbattery layout and exposes twenty-one public view references. Twenty
 * are children found by id, among them six MClearEditText fields, a FormatAutoCompleteTextView, a
 * SwipeRecyclerView and a ScrollView. The twenty-first, relative, is the RelativeLayout root. Both
 * inflate overloads end in bind, which runs the twenty lookups in a fixed order and throws on the
 * first that returns null, naming that id. Only when all succeed does it call the private
 * constructor, so every binding has all fields set.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView;
import com.maning.library.MClearEditText;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.devio.hi.ui.title.HiNavigationBar;

public final class ActivityNewbatteryBinding implements ViewBinding {
  /**
   * The view getRoot returns; the public field relative holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNewbattery;

  @NonNull
  public final Button btnQuickCreate;

  @NonNull
  public final MClearEditText editBatteryName;

  @NonNull
  public final FormatAutoCompleteTextView editBatteryStand;

  @NonNull
  public final MClearEditText editBatteryType;

  @NonNull
  public final MClearEditText editBatteryValue;

  @NonNull
  public final MClearEditText editChenei;

  @NonNull
  public final MClearEditText editShuzi;

  @NonNull
  public final MClearEditText editShuzijis;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  /**
   * bind assigns the relative_4 lookup to this type, so the layout's view with that id must be a
   * ConstraintLayout, or the assignment throws ClassCastException instead of the missing-id
   * exception.
   */
  @NonNull
  public final ConstraintLayout relative4;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final ScrollView svMenu;

  @NonNull
  public final TextView tvMiaoshu;

  @NonNull
  public final TextView tvTishi1;

  /**
   * Declared as plain View, so a widget of any class carrying the view1 id satisfies the binding.
   */
  @NonNull
  public final View view1;

  /**
   * Private, and bind is its only caller, passing arguments in field order. Adjacent parameters of
   * one type, such as relative1 and relative2 or the MClearEditText run, would swap silently if
   * the order were changed on one side only.
   */
  private ActivityNewbatteryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNewbattery, @NonNull Button btnQuickCreate,
      @NonNull MClearEditText editBatteryName,
      @NonNull FormatAutoCompleteTextView editBatteryStand,
      @NonNull MClearEditText editBatteryType, @NonNull MClearEditText editBatteryValue,
      @NonNull MClearEditText editChenei, @NonNull MClearEditText editShuzi,
      @NonNull MClearEditText editShuzijis, @NonNull ImageView ivClose,
      @NonNull HiNavigationBar navBar, @NonNull SwipeRecyclerView recyclerView,
      @NonNull RelativeLayout relative, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relative2, @NonNull ConstraintLayout relative4,
      @NonNull RelativeLayout rlMenu, @NonNull ScrollView svMenu, @NonNull TextView tvMiaoshu,
      @NonNull TextView tvTishi1, @NonNull View view1) {
    this.rootView = rootView;
    this.btnNewbattery = btnNewbattery;
    this.btnQuickCreate = btnQuickCreate;
    this.editBatteryName = editBatteryName;
    this.editBatteryStand = editBatteryStand;
    this.editBatteryType = editBatteryType;
    this.editBatteryValue = editBatteryValue;
    this.editChenei = editChenei;
    this.editShuzi = editShuzi;
    this.editShuzijis = editShuzijis;
    this.ivClose = ivClose;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.relative = relative;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.relative4 = relative4;
    this.rlMenu = rlMenu;
    this.svMenu = svMenu;
    this.tvMiaoshu = tvMiaoshu;
    this.tvTishi1 = tvTishi1;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewbatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewbatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and leaves that to the check below, so parent only gives layout
    // parameters here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_newbattery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewbatteryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Whichever of the twenty lookups first comes back null leaves id on its value. For example, a
    // layout lacking both iv_close and tv_miaoshu is reported as iv_close, because that lookup
    // runs earlier.
    missingId: {
      id = R.id.btn_newbattery;
      Button btnNewbattery = ViewBindings.findChildViewById(rootView, id);
      if (btnNewbattery == null) {
        break missingId;
      }

      id = R.id.btn_quick_create;
      Button btnQuickCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickCreate == null) {
        break missingId;
      }

      id = R.id.edit_battery_name;
      MClearEditText editBatteryName = ViewBindings.findChildViewById(rootView, id);
      if (editBatteryName == null) {
        break missingId;
      }

      id = R.id.edit_battery_stand;
      // The result is cast to FormatAutoCompleteTextView through the generic return type, so a
      // view of another class under this id throws ClassCastException rather than taking the
      // missing-id path.
      FormatAutoCompleteTextView editBatteryStand = ViewBindings.findChildViewById(rootView, id);
      if (editBatteryStand == null) {
        break missingId;
      }

      id = R.id.edit_battery_type;
      MClearEditText editBatteryType = ViewBindings.findChildViewById(rootView, id);
      if (editBatteryType == null) {
        break missingId;
      }

      id = R.id.edit_battery_value;
      MClearEditText editBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (editBatteryValue == null) {
        break missingId;
      }

      id = R.id.edit_chenei;
      MClearEditText editChenei = ViewBindings.findChildViewById(rootView, id);
      if (editChenei == null) {
        break missingId;
      }

      id = R.id.edit_shuzi;
      MClearEditText editShuzi = ViewBindings.findChildViewById(rootView, id);
      if (editShuzi == null) {
        break missingId;
      }

      id = R.id.edit_shuzijis;
      MClearEditText editShuzijis = ViewBindings.findChildViewById(rootView, id);
      if (editShuzijis == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // relative is the root itself, cast rather than looked up, so no id is set or checked for
      // it; id still holds recycler_view at this point.
      RelativeLayout relative = (RelativeLayout) rootView;

      id = R.id.relative_1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative_2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative_4;
      ConstraintLayout relative4 = ViewBindings.findChildViewById(rootView, id);
      if (relative4 == null) {
        break missingId;
      }

      id = R.id.rlMenu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.svMenu;
      ScrollView svMenu = ViewBindings.findChildViewById(rootView, id);
      if (svMenu == null) {
        break missingId;
      }

      id = R.id.tv_miaoshu;
      TextView tvMiaoshu = ViewBindings.findChildViewById(rootView, id);
      if (tvMiaoshu == null) {
        break missingId;
      }

      id = R.id.tv_tishi1;
      TextView tvTishi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTishi1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; relative here is the cast
      // root, and relative4 is the ConstraintLayout.
      return new ActivityNewbatteryBinding((RelativeLayout) rootView, btnNewbattery, btnQuickCreate,
          editBatteryName, editBatteryStand, editBatteryType, editBatteryValue, editChenei,
          editShuzi, editShuzijis, ivClose, navBar, recyclerView, relative, relative1, relative2,
          relative4, rlMenu, svMenu, tvMiaoshu, tvTishi1, view1);
    }
    // Reached only by a break, so id holds the lookup that failed and never refers to a field
    // taken from the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
