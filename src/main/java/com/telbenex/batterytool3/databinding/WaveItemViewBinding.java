/*
 * Holds typed references to the views of the wave_item_view layout, whose root is a
 * CusRelativeLayout, so callers can reach btnStartTest, lineChart, the image views and the text
 * fields without doing their own ID lookups. Both inflate overloads build the layout and pass it
 * to bind. A caller can also call bind directly on a view that was already inflated from that
 * layout. bind returns a binding only when every child it looks for exists. The root is exposed
 * both through getRoot and as relatvielayout, and the two refer to the same view.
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

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once there.
 */
public final class WaveItemViewBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, cast to CusRelativeLayout, and getRoot returns it.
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
   * bind does not look this up by ID: it fills it with the root view itself, so it is the same
   * object that getRoot returns.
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
   * The constructor only stores views that bind has already found and does no checks of its own,
   * so the non-null promise of each field rests on bind.
   */
  private WaveItemViewBinding(@NonNull CusRelativeLayout rootView, @NonNull Button btnStartTest,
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

  @Override
  @NonNull
  public CusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaveItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies layout parameters for the root, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaveItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build the root's layout parameters from
    // it, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.wave_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaveItemViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID of the latest lookup, so a break leaves it set to the view that was
    // missing. For example, if tv_delete is absent, the seven lookups before it succeed and id
    // ends as R.id.tv_delete.
    missingId: {
      id = R.id.btn_start_test;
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

      // The root is not searched for. This cast throws a ClassCastException when rootView is not a
      // CusRelativeLayout.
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
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // This line is reached only when every lookup above found its view, and rootView gets the
      // same cast as relatvielayout.
      return new WaveItemViewBinding((CusRelativeLayout) rootView, btnStartTest, ivShare,
          ivStandStatus, ivTemp, ivTemp2, lineChart, menuItem, relatvielayout, tvDelete,
          tvDetectionTime, tvMaxvolotagevalue, tvMinValue, tvMinvolotagetext, tvMinvolotagetext2,
          tvStandStatus, tvStandTime, tvStartTime, tvStartTimeText, view1);
    }
    // This line is reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is reported, for example "com.telbenex.batterytool3:id/iv_share" when that
    // view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
