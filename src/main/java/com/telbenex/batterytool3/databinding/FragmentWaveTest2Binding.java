/*
 * Gives typed references to the views of the fragment_wave_test2 layout, including a chart, a
 * recycler list, a navigation bar and several text and image views. Both inflate overloads end in
 * bind, which casts the root to LinearLayout and then resolves nineteen child ids in a fixed
 * order. The object is built only when every one of those lookups is found. Otherwise bind throws
 * and names the first missing id. The root is reachable two ways, through getRoot and through
 * activityMain, and both give the same object.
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

import com.github.mikephil.charting.charts.LineChart;
import com.telbenex.batterytool3.R;
import com.rmondjone.xrecyclerview.XRecyclerView;

import org.devio.hi.ui.title.HiNavigationBar;

public final class FragmentWaveTest2Binding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same object stored in activityMain.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root rather than by an id lookup, because the id search in bind only
   * looks below the root.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final Button btnStartTest;

  /**
   * Only the reference is held; no adapter, layout manager or listener is set on it here.
   */
  @NonNull
  public final XRecyclerView chargeRecycleview;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStandStatus;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final ImageView ivTemp2;

  @NonNull
  public final LineChart lineChart;

  /**
   * A ConstraintLayout nested inside the LinearLayout root, found through the menu_item id.
   */
  @NonNull
  public final ConstraintLayout menuItem;

  @NonNull
  public final HiNavigationBar navBar;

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

  private FragmentWaveTest2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull Button btnStartTest,
      @NonNull XRecyclerView chargeRecycleview, @NonNull ImageView ivShare,
      @NonNull ImageView ivStandStatus, @NonNull ImageView ivTemp, @NonNull ImageView ivTemp2,
      @NonNull LineChart lineChart, @NonNull ConstraintLayout menuItem,
      @NonNull HiNavigationBar navBar, @NonNull TextView tvDetectionTime,
      @NonNull TextView tvMaxvolotagevalue, @NonNull TextView tvMinValue,
      @NonNull TextView tvMinvolotagetext, @NonNull TextView tvMinvolotagetext2,
      @NonNull TextView tvStandStatus, @NonNull TextView tvStandTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeText, @NonNull View view1) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnStartTest = btnStartTest;
    this.chargeRecycleview = chargeRecycleview;
    this.ivShare = ivShare;
    this.ivStandStatus = ivStandStatus;
    this.ivTemp = ivTemp;
    this.ivTemp2 = ivTemp2;
    this.lineChart = lineChart;
    this.menuItem = menuItem;
    this.navBar = navBar;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaveTest2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller adds getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaveTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself, and parent,
    // when given, only supplies layout parameters; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_wave_test2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the root already sits inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWaveTest2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when child views are also missing.
      LinearLayout activityMain = (LinearLayout) rootView;
      // Lookups run in this fixed order and stop at the first null, so only the first missing id
      // is reported; with both iv_share and tv_min_value absent, the message names iv_share.
      id = R.id.btn_start_test;
      // findChildViewById searches rootView's children and their descendants, never rootView
      // itself.
      Button btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.charge_recycleview;
      XRecyclerView chargeRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (chargeRecycleview == null) {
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
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.menu_item;
      ConstraintLayout menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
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

      // rootView is cast a second time here; both casts yield the same object, so getRoot() and
      // activityMain refer to one view.
      return new FragmentWaveTest2Binding((LinearLayout) rootView, activityMain, btnStartTest,
          chargeRecycleview, ivShare, ivStandStatus, ivTemp, ivTemp2, lineChart, menuItem, navBar,
          tvDetectionTime, tvMaxvolotagevalue, tvMinValue, tvMinvolotagetext, tvMinvolotagetext2,
          tvStandStatus, tvStandTime, tvStartTime, tvStartTimeText, view1);
    }
    // Reached only by a break, so id holds the first unresolved id; getResourceName expands it to
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
