/*
 * Binds the views of the stand_item_view layout, rooted at a LinearLayout, to final fields so
 * callers can reach them without their own lookups. Both inflate overloads inflate that layout and
 * finish in bind, and bind also accepts a view that was inflated elsewhere. bind resolves fifteen
 * child ids one after another and calls the private constructor only when none of them is null. A
 * missing view stops the lookups and leads to a NullPointerException whose message carries the
 * resource name of that view.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.white.progressview.CircleProgressView;

/**
 * Holds the same fields in the same order as the binding for stand_item_view_2; only the layout
 * that inflate loads differs.
 */
public final class StandItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after it is cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStandShare;

  @NonNull
  public final Button btnStandTest;

  @NonNull
  public final CircleProgressView circleProgressNormal;

  @NonNull
  public final ImageView ivStandStatus;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final TextView textviewCca;

  @NonNull
  public final TextView textviewElectricity;

  @NonNull
  public final TextView textviewResistance;

  @NonNull
  public final TextView textviewVoltage;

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

  /**
   * Only bind calls this, after checking every view, so no field here is ever null.
   */
  private StandItemViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnStandShare,
      @NonNull Button btnStandTest, @NonNull CircleProgressView circleProgressNormal,
      @NonNull ImageView ivStandStatus, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relative2, @NonNull TextView textviewCca,
      @NonNull TextView textviewElectricity, @NonNull TextView textviewResistance,
      @NonNull TextView textviewVoltage, @NonNull TextView tvStandStatus,
      @NonNull TextView tvStandTime, @NonNull TextView tvTemp1, @NonNull TextView tvTemp2,
      @NonNull TextView tvTemp3) {
    this.rootView = rootView;
    this.btnStandShare = btnStandShare;
    this.btnStandTest = btnStandTest;
    this.circleProgressNormal = circleProgressNormal;
    this.ivStandStatus = ivStandStatus;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.textviewCca = textviewCca;
    this.textviewElectricity = textviewElectricity;
    this.textviewResistance = textviewResistance;
    this.textviewVoltage = textviewVoltage;
    this.tvStandStatus = tvStandStatus;
    this.tvStandTime = tvStandTime;
    this.tvTemp1 = tvTemp1;
    this.tvTemp2 = tvTemp2;
    this.tvTemp3 = tvTemp3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root narrowed to LinearLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static StandItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout attributes get no
    // container to apply to; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given; parent serves only to build
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.stand_item_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before bind, so a failed lookup throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Each ViewBindings.findChildViewById call searches beneath rootView for one id; the order of
   * the lookups fixes which id ends up in the error.
   */
  @NonNull
  public static StandItemViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // If, say, only relative_2 and textview_voltage were absent, the break after relative_2
      // leaves id equal to R.id.relative_2, and textview_voltage is never looked up.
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

      id = R.id.iv_stand_status;
      ImageView ivStandStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStandStatus == null) {
        break missingId;
      }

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

      // Runs only when all fifteen lookups found a view; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new StandItemViewBinding((LinearLayout) rootView, btnStandShare, btnStandTest,
          circleProgressNormal, ivStandStatus, relative1, relative2, textviewCca,
          textviewElectricity, textviewResistance, textviewVoltage, tvStandStatus, tvStandTime,
          tvTemp1, tvTemp2, tvTemp3);
    }
    // The int id is turned back into its full resource name, so the message shows which view the
    // layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and of both inflate overloads get it without any throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
