/*
 * Binds the wave_item_view_2 layout to typed references for its button, image, chart and text
 * views. Both inflate methods inflate that layout and pass the result to bind, which callers may
 * also call directly on a root they already have. bind resolves each required id in a fixed order
 * and returns one holder only when every view is present. Otherwise it throws with the resource
 * name of the first absent id. All fields are final and set once by the private constructor, so
 * the holder keeps no changing state.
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
import com.telbenex.batterytool3.view.MyLineChart;

public final class WaveItemView2Binding implements ViewBinding {
  /**
   * What getRoot returns. bind takes it from the same cast as relatvielayout, so both fields point
   * at one object.
   */
  @NonNull
  private final CusRelativeLayout rootView;

  @NonNull
  public final Button btnStartTest;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStandStatus;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final ImageView ivTemp2;

  @NonNull
  public final MyLineChart lineChart;

  @NonNull
  public final ConstraintLayout menuItem;

  /**
   * Set from a cast of the root, not from an id lookup, and so always identical to rootView.
   */
  @NonNull
  public final CusRelativeLayout relatvielayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDetectionTime;

  @NonNull
  public final TextView tvMaxvolotagevalue;

  @NonNull
  public final TextView tvMinValue;

  @NonNull
  public final TextView tvMinvolotagetext;

  @NonNull
  public final TextView tvMinvolotagetext2;

  @NonNull
  public final TextView tvStandStatus;

  @NonNull
  public final TextView tvStandTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeText;

  @NonNull
  public final View view1;

  /**
   * Only bind invokes this, after each lookup has found its view, so every argument is non-null.
   * With many TextView parameters side by side, a misordered call would compile and bind the wrong
   * views.
   */
  private WaveItemView2Binding(@NonNull CusRelativeLayout rootView, @NonNull Button btnStartTest,
      @NonNull ImageView ivShare, @NonNull ImageView ivStandStatus, @NonNull ImageView ivTemp,
      @NonNull ImageView ivTemp2, @NonNull MyLineChart lineChart,
      @NonNull ConstraintLayout menuItem, @NonNull CusRelativeLayout relatvielayout,
      @NonNull TextView tvDelete, @NonNull TextView tvDetectionTime,
      @NonNull TextView tvMaxvolotagevalue, @NonNull TextView tvMinValue,
      @NonNull TextView tvMinvolotagetext, @NonNull TextView tvMinvolotagetext2,
      @NonNull TextView tvStandStatus, @NonNull TextView tvStandTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeText, @NonNull View view1) {
    this.rootView = rootView;
    this.btnStartTest = btnStartTest;
    this.ivShare = ivShare;
    this.ivStandStatus = ivStandStatus;
    this.ivTemp = ivTemp;
    this.ivTemp2 = ivTemp2;
    this.lineChart = lineChart;
    this.menuItem = menuItem;
    this.relatvielayout = relatvielayout;
    this.tvDelete = tvDelete;
    this.tvDetectionTime = tvDetectionTime;
    this.tvMaxvolotagevalue = tvMaxvolotagevalue;
    this.tvMinValue = tvMinValue;
    this.tvMinvolotagetext = tvMinvolotagetext;
    this.tvMinvolotagetext2 = tvMinvolotagetext2;
    this.tvStandStatus = tvStandStatus;
    this.tvStandTime = tvStandTime;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeText = tvStartTimeText;
    this.view1 = view1;
  }

  /**
   * Implements ViewBinding but returns CusRelativeLayout, sparing callers a cast.
   */
  @Override
  @NonNull
  public CusRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and attachToParent false, so the root
   * receives no container layout params and remains detached.
   */
  @NonNull
  public static WaveItemView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static WaveItemView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create fitting layout params. Attaching is always false
    // in this call and done separately below, so the root is added at most once.
    View root = inflater.inflate(R.layout.wave_item_view_2, parent, false);
    // When false, adding getRoot() to a container is up to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws while the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Needs a CusRelativeLayout root containing all eighteen ids. If another root type gets through
   * the first seven lookups, the cast after menu_item throws ClassCastException.
   */
  @NonNull
  public static WaveItemView2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks out of this block with id left on the failing id, which the lines after
    // the block report. Arriving at the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_start_test;
      // Lookups stop at the first null, so only the earliest missing id in this order is named.
      // For example, with tv_stand_time and tv_start_time both missing, the message names
      // tv_stand_time.
      Button btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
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

      id = R.id.iv_temp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.iv_temp2;
      ImageView ivTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp2 == null) {
        break missingId;
      }

      id = R.id.lineChart;
      MyLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.menu_item;
      ConstraintLayout menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      // The root is cast instead of found by id, so this local equals the first constructor
      // argument.
      CusRelativeLayout relatvielayout = (CusRelativeLayout) rootView;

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

      id = R.id.tv_maxvolotagevalue;
      TextView tvMaxvolotagevalue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxvolotagevalue == null) {
        break missingId;
      }

      id = R.id.tv_min_value;
      TextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      id = R.id.tv_minvolotagetext;
      TextView tvMinvolotagetext = ViewBindings.findChildViewById(rootView, id);
      if (tvMinvolotagetext == null) {
        break missingId;
      }

      id = R.id.tv_minvolotagetext2;
      TextView tvMinvolotagetext2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinvolotagetext2 == null) {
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

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_text;
      TextView tvStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeText == null) {
        break missingId;
      }

      id = R.id.view1;
      // Plain View type, so any view class carrying this id is accepted. The typed lookups above
      // throw ClassCastException at assignment when their view has a different class.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is passed as both rootView and relatvielayout, with arguments matching the
      // constructor's parameter order.
      return new WaveItemView2Binding((CusRelativeLayout) rootView, btnStartTest, ivShare,
          ivStandStatus, ivTemp, ivTemp2, lineChart, menuItem, relatvielayout, tvDelete,
          tvDetectionTime, tvMaxvolotagevalue, tvMinValue, tvMinvolotagetext, tvMinvolotagetext2,
          tvStandStatus, tvStandTime, tvStartTime, tvStartTimeText, view1);
    }
    // getResourceName gives the full name. For example, a missing lineChart yields "Missing
    // required view with ID: com.telbenex.batterytool3:id/lineChart".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only via a break, so bind never returns null or a partly built holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
