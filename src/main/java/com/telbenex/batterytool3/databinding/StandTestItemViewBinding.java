/*
 * Exposes the views of the stand_test_item_view layout as typed, non-null fields, with a
 * ConstraintLayout as the root. The two inflate methods create the tree from that layout and pass
 * its root to bind, and bind can equally be given a tree inflated elsewhere. bind resolves
 * seventeen child ids in sequence and constructs the object only when all exist; if one is absent
 * it throws, naming the first such id. Compared with the other stand test item bindings, this one
 * has no menuItem or tvDelete field.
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
import com.white.progressview.CircleProgressView;

/**
 * Each instance holds views from the single tree given to bind. Another inflation of the layout
 * needs a separate bind call and yields a separate object.
 */
public final class StandTestItemViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns that type. bind fills it by casting its View
   * argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStandShare;

  @NonNull
  public final Button btnStandTest;

  @NonNull
  public final CircleProgressView circleProgressNormal;

  @NonNull
  public final ImageView ivStandStatus;

  @NonNull
  public final TextView textviewCca;

  @NonNull
  public final TextView textviewElectricity;

  @NonNull
  public final TextView textviewResistance;

  @NonNull
  public final TextView textviewVoltage;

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

  private StandTestItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStandShare, @NonNull Button btnStandTest,
      @NonNull CircleProgressView circleProgressNormal, @NonNull ImageView ivStandStatus,
      @NonNull TextView textviewCca, @NonNull TextView textviewElectricity,
      @NonNull TextView textviewResistance, @NonNull TextView textviewVoltage,
      @NonNull TextView tvDetectionTime, @NonNull TextView tvStandStatus,
      @NonNull TextView tvStandTime, @NonNull TextView tvTemp1, @NonNull TextView tvTemp2,
      @NonNull TextView tvTemp3, @NonNull TextView tvTempCca, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btnStandShare = btnStandShare;
    this.btnStandTest = btnStandTest;
    this.circleProgressNormal = circleProgressNormal;
    this.ivStandStatus = ivStandStatus;
    this.textviewCca = textviewCca;
    this.textviewElectricity = textviewElectricity;
    this.textviewResistance = textviewResistance;
    this.textviewVoltage = textviewVoltage;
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
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which is how callers attach or display the bound tree.
    return rootView;
  }

  @NonNull
  public static StandTestItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because it is dereferenced. With false, a
   * parent still supplies layout params to the root without adding it.
   */
  @NonNull
  public static StandTestItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root, which bind needs.
    // With true, the parent would be returned instead.
    View root = inflater.inflate(R.layout.stand_test_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks below decides which id is reported. If tv_temp1 and view1 are both
   * missing, only tv_temp1 appears in the message.
   */
  @NonNull
  public static StandTestItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_stand_share;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches. That null sends control out of the block.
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

      // Reached only after all seventeen ids resolve. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new StandTestItemViewBinding((ConstraintLayout) rootView, btnStandShare, btnStandTest,
          circleProgressNormal, ivStandStatus, textviewCca, textviewElectricity, textviewResistance,
          textviewVoltage, tvDetectionTime, tvStandStatus, tvStandTime, tvTemp1, tvTemp2, tvTemp3,
          tvTempCca, view1, view2);
    }
    // Produces "package:id/entry", e.g. "com.telbenex.batterytool3:id/view2", for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a missing view stops bind immediately instead of leaving a null field to be
    // used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
