/*
 * Gives typed references to the views of the frame_modifybattery layout, which has a scroll view,
 * three MClearEditText fields, an auto-complete field, a close icon and a button. Both inflate
 * overloads end in bind, which resolves eleven child ids in a fixed order. Partway through, bind
 * also casts the root to FrameLayout, and it builds the object only when every lookup succeeds.
 * Otherwise it throws and names the first missing id. The root is exposed both through getRoot and
 * through the rlMenu field.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class FrameModifybatteryBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; rlMenu holds the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnQuickCreate;

  @NonNull
  public final MClearEditText editBatteryName;

  @NonNull
  public final FormatAutoCompleteTextView editBatteryStand;

  @NonNull
  public final MClearEditText editBatteryType;

  @NonNull
  public final MClearEditText editShuzi;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout relative4;

  /**
   * Filled by casting the root, not by a lookup, since the id search in bind only looks below the
   * root.
   */
  @NonNull
  public final FrameLayout rlMenu;

  @NonNull
  public final ScrollView svMenu;

  @NonNull
  public final TextView tvMiaoshu;

  @NonNull
  public final TextView tvTishi1;

  @NonNull
  public final View view12;

  /**
   * Private, so an instance exists only after bind has seen all eleven lookups return non-null.
   */
  private FrameModifybatteryBinding(@NonNull FrameLayout rootView, @NonNull Button btnQuickCreate,
      @NonNull MClearEditText editBatteryName,
      @NonNull FormatAutoCompleteTextView editBatteryStand,
      @NonNull MClearEditText editBatteryType, @NonNull MClearEditText editShuzi,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout relative4, @NonNull FrameLayout rlMenu,
      @NonNull ScrollView svMenu, @NonNull TextView tvMiaoshu, @NonNull TextView tvTishi1,
      @NonNull View view12) {
    this.rootView = rootView;
    this.btnQuickCreate = btnQuickCreate;
    this.editBatteryName = editBatteryName;
    this.editBatteryStand = editBatteryStand;
    this.editBatteryType = editBatteryType;
    this.editShuzi = editShuzi;
    this.ivClose = ivClose;
    this.relative4 = relative4;
    this.rlMenu = rlMenu;
    this.svMenu = svMenu;
    this.tvMiaoshu = tvMiaoshu;
    this.tvTishi1 = tvTishi1;
    this.view12 = view12;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameModifybatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameModifybatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, and parent at most
    // supplies layout parameters before the manual attach below.
    View root = inflater.inflate(R.layout.frame_modifybattery, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FrameModifybatteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null in this order, so only one id is reported; with both
      // edit_shuzi and tv_tishi1 absent, the message names edit_shuzi.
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
      FormatAutoCompleteTextView editBatteryStand = ViewBindings.findChildViewById(rootView, id);
      if (editBatteryStand == null) {
        break missingId;
      }

      id = R.id.edit_battery_type;
      MClearEditText editBatteryType = ViewBindings.findChildViewById(rootView, id);
      if (editBatteryType == null) {
        break missingId;
      }

      id = R.id.edit_shuzi;
      MClearEditText editShuzi = ViewBindings.findChildViewById(rootView, id);
      if (editShuzi == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.relative_4;
      ConstraintLayout relative4 = ViewBindings.findChildViewById(rootView, id);
      if (relative4 == null) {
        break missingId;
      }

      // The cast sits after seven lookups, so a missing view among those seven throws
      // NullPointerException before a wrong root type could throw ClassCastException.
      FrameLayout rlMenu = (FrameLayout) rootView;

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

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // Casts rootView again; this is the same object as rlMenu, so getRoot() and rlMenu are
      // identical.
      return new FrameModifybatteryBinding((FrameLayout) rootView, btnQuickCreate, editBatteryName,
          editBatteryStand, editBatteryType, editShuzi, ivClose, relative4, rlMenu, svMenu,
          tvMiaoshu, tvTishi1, view12);
    }
    // Reached only by a break, so id holds the first unresolved id; getResourceName expands it to
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
