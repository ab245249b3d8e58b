/*
 * Exposes the views of the stand_test_item_view_3 layout as typed, non-null fields. Both inflate
 * methods build the tree from that layout and pass its root to bind, and bind also accepts a tree
 * inflated elsewhere. bind looks up nineteen child ids in a fixed order and builds the object only
 * when every one is found; otherwise it throws, naming the first missing id. The root must be a
 * CusRelativeLayout, because bind casts it to that type.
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

/**
 * Each instance belongs to the one view tree passed to bind, and its final fields keep pointing
 * into that tree. A second inflation of the layout needs its own bind call, which gives a separate
 * object.
 */
public final class StandTestItemView3Binding implements ViewBinding {
  /**
   * Kept with its concrete type so that getRoot can return a CusRelativeLayout with no cast by the
   * caller. bind supplies it by casting the View it was given.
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

  private StandTestItemView3Binding(@NonNull CusRelativeLayout rootView, @NonNull Button btnStandShare,
      @NonNull Button btnStandTest, @NonNull CircleProgressView circleProgressNormal,
      @NonNull ImageView ivStandStatus, @NonNull ConstraintLayout menuItem,
      @NonNull TextView textviewCca, @NonNull TextView textviewElectricity,
      @NonNull TextView textviewResistance, @NonNull TextView textviewVoltage,
      @NonNull TextView tvDelete, @NonNull TextView tvDetectionTime,
      @NonNull TextView tvStandStatus, @NonNull TextView tvStandTime, @NonNull TextView tvTemp1,
      @NonNull TextView tvTemp2, @NonNull TextView tvTemp3, @NonNull TextView tvTempCca,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnStandShare = btnStandShare;
    this.btnStandTest = btnStandTest;
    this.circleProgressNormal = circleProgressNormal;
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

  @Override
  @NonNull
  public CusRelativeLayout getRoot() {
    // Returns the same root object that bind received, so callers attach or show the inflated tree
    // through this method.
    return rootView;
  }

  @NonNull
  public static StandTestItemView3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater makes no layout params for the root from a container.
    return inflate(inflater, null, false);
  }

  /**
   * A parent with attachToParent false lets the inflater derive the root's layout params from that
   * parent without adding the view. With attachToParent true, the parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static StandTestItemView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout root rather than the
    // parent, and that root is what bind must search under. Attaching happens separately below.
    View root = inflater.inflate(R.layout.stand_test_item_view_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order and stop at the first miss. If both btn_stand_share and
   * view2 are missing, only btn_stand_share is reported.
   */
  @NonNull
  public static StandTestItemView3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_stand_share;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. The check below turns that null into a jump out of the block.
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

      // Reached only when all nineteen lookups succeed. If the root is some other type, this cast
      // throws ClassCastException instead of the missing-view exception.
      return new StandTestItemView3Binding((CusRelativeLayout) rootView, btnStandShare,
          btnStandTest, circleProgressNormal, ivStandStatus, menuItem, textviewCca,
          textviewElectricity, textviewResistance, textviewVoltage, tvDelete, tvDetectionTime,
          tvStandStatus, tvStandTime, tvTemp1, tvTemp2, tvTemp3, tvTempCca, view1, view2);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.telbenex.batterytool3:id/tv_delete", so the message names the layout entry rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a missing view fails at bind time instead of
    // leaving a null field to be used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
