/*
 * Exposes the views of the stand_test_item_view_4 layout as typed, non-null fields, including
 * ivShare, linear3 and temp10 alongside the other children. Both inflate methods inflate that
 * layout and then call bind on the root, and bind also works on a tree inflated elsewhere. bind
 * resolves twenty-two child ids one after another and creates the object only if all are present;
 * otherwise it throws with the resource name of the first id it could not find. The root must be a
 * CusRelativeLayout, since bind casts to it at the end.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.CusRelativeLayout;
import com.white.progressview.CircleProgressView;

/**
 * An instance refers to the views of exactly one inflated tree, the one given to bind. Binding
 * another copy of the layout requires a new bind call and produces a new object.
 */
public final class StandTestItemView4Binding implements ViewBinding {
  /**
   * Stored as CusRelativeLayout, not View, so getRoot can return that type directly. The value
   * comes from the cast in bind.
   */
  @NonNull
  private final CusRelativeLayout rootView;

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

  /**
   * Typed as LinearLayout, so a view with id linear_3 of an incompatible type fails at the typed
   * assignment in bind rather than later.
   */
  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final ConstraintLayout menuItem;

  /**
   * Declared only as View, so only View methods are available on it unless the caller casts.
   */
  @NonNull
  public final View temp10;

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

  private StandTestItemView4Binding(@NonNull CusRelativeLayout rootView,
      @NonNull Button btnStandShare, @NonNull Button btnStandTest,
      @NonNull CircleProgressView circleProgressNormal, @NonNull ImageView ivShare,
      @NonNull ImageView ivStandStatus, @NonNull LinearLayout linear3,
      @NonNull ConstraintLayout menuItem, @NonNull View temp10, @NonNull TextView textviewCca,
      @NonNull TextView textviewElectricity, @NonNull TextView textviewResistance,
      @NonNull TextView textviewVoltage, @NonNull TextView tvDelete, @NonNull TextView tvDetectionTime,
      @NonNull TextView tvStandStatus, @NonNull TextView tvStandTime, @NonNull TextView tvTemp1,
      @NonNull TextView tvTemp2, @NonNull TextView tvTemp3, @NonNull TextView tvTempCca,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnStandShare = btnStandShare;
    this.btnStandTest = btnStandTest;
    this.circleProgressNormal = circleProgressNormal;
    this.ivShare = ivShare;
    this.ivStandStatus = ivStandStatus;
    this.linear3 = linear3;
    this.menuItem = menuItem;
    this.temp10 = temp10;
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

  @Override
  @NonNull
  public CusRelativeLayout getRoot() {
    // Returns the root exactly as passed to bind, so callers use this to attach or display the
    // bound tree.
    return rootView;
  }

  @NonNull
  public static StandTestItemView4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. A parent with
   * false still lets the inflater build layout params for the root without adding it.
   */
  @NonNull
  public static StandTestItemView4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the returned View is the layout root and not the
    // parent. bind depends on that, and attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.stand_test_item_view_4, parent, false);
    if (attachToParent) {
      // addView(View) keeps the layout params the inflater already gave root from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run top to bottom and stop at the first absent id. If iv_share and view2 are both
   * missing, the error names iv_share, because it is looked up earlier.
   */
  @NonNull
  public static StandTestItemView4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_stand_share;
      // findChildViewById looks among the descendants of rootView, excluding rootView itself, and
      // yields null on no match. That null triggers the break below.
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

      id = R.id.linear_3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.menu_item;
      ConstraintLayout menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      // temp10 is checked like every other child, so the layout must contain it even though it is
      // held only as a plain View.
      id = R.id.temp10;
      View temp10 = ViewBindings.findChildViewById(rootView, id);
      if (temp10 == null) {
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

      // Runs only after all twenty-two ids resolve. A root that is not a CusRelativeLayout makes
      // this cast throw ClassCastException instead.
      return new StandTestItemView4Binding((CusRelativeLayout) rootView, btnStandShare,
          btnStandTest, circleProgressNormal, ivShare, ivStandStatus, linear3, menuItem, temp10,
          textviewCca, textviewElectricity, textviewResistance, textviewVoltage, tvDelete,
          tvDetectionTime, tvStandStatus, tvStandTime, tvTemp1, tvTemp2, tvTemp3, tvTempCca, view1,
          view2);
    }
    // The name has the form "package:id/entry", e.g. "com.telbenex.batterytool3:id/linear_3".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so a layout missing a view fails here at bind time rather
    // than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
