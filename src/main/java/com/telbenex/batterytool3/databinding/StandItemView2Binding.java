/*
 * Gives typed, non-null access to the views inside the stand_item_view_2 layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or pass a view they already inflated straight to bind. bind finds each of
 * fifteen child views by id in a fixed order and only hands them to the private constructor once
 * every one is found. The first lookup that fails ends the search with a NullPointerException
 * naming that view's resource.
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
 * Every view field is final and set once by the private constructor, so the views a binding
 * exposes never change after bind returns.
 */
public final class StandItemView2Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object bind received, cast to
   * LinearLayout.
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
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check there.
   */
  private StandItemView2Binding(@NonNull LinearLayout rootView, @NonNull Button btnStandShare,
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
    return rootView;
  }

  @NonNull
  public static StandItemView2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandItemView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params that match
    // parent's type, while the attach itself is left to the next step.
    View root = inflater.inflate(R.layout.stand_item_view_2, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly; the root becomes parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the root stays in parent when the exception
    // is thrown.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as well as the one from inflate; each lookup uses
   * ViewBindings.findChildViewById, which searches the views under rootView.
   */
  @NonNull
  public static StandItemView2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are absent: if
      // both tv_stand_time and tv_temp2 were missing, id would hold R.id.tv_stand_time at the
      // break, because the later lookups never run.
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

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new StandItemView2Binding((LinearLayout) rootView, btnStandShare, btnStandTest,
          circleProgressNormal, ivStandStatus, relative1, relative2, textviewCca,
          textviewElectricity, textviewResistance, textviewVoltage, tvStandStatus, tvStandTime,
          tvTemp1, tvTemp2, tvTemp3);
    }
    // getResourceName turns the int id back into its full name in package:id/entry form, so a
    // missing btn_stand_test gives a message ending in id/btn_stand_test.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither inflate overload nor bind declares it, and it
    // passes straight up to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
