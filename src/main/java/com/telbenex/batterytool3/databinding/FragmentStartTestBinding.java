/*
 * Gives typed references to the views of the fragment_start_test layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which resolves thirteen
 * child ids in a fixed order and builds the object only when every one is found. If any is absent,
 * bind throws and names the first absent id. The root is cast to ConstraintLayout and returned by
 * getRoot, and the object holds nothing beyond these final references.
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

import com.github.mikephil.charting.charts.LineChart;
import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

public final class FragmentStartTestBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStandTest;

  @NonNull
  public final ImageView ivStandStatus;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final TextView tvDetectionTime;

  @NonNull
  public final TextView tvMinvolotagetext;

  @NonNull
  public final TextView tvMinvolotagevalue;

  @NonNull
  public final TextView tvStandStatus;

  @NonNull
  public final TextView tvStandTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeText;

  /**
   * Typed only as View, so code that needs a subclass method must cast it itself.
   */
  @NonNull
  public final View view1;

  private FragmentStartTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStandTest,
      @NonNull ImageView ivStandStatus, @NonNull ImageView ivTemp, @NonNull LineChart lineChart,
      @NonNull HiNavigationBar navBar, @NonNull TextView tvDetectionTime,
      @NonNull TextView tvMinvolotagetext, @NonNull TextView tvMinvolotagevalue,
      @NonNull TextView tvStandStatus, @NonNull TextView tvStandTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeText, @NonNull View view1) {
    this.rootView = rootView;
    this.btnStandTest = btnStandTest;
    this.ivStandStatus = ivStandStatus;
    this.ivTemp = ivTemp;
    this.lineChart = lineChart;
    this.navBar = navBar;
    this.tvDetectionTime = tvDetectionTime;
    this.tvMinvolotagetext = tvMinvolotagetext;
    this.tvMinvolotagevalue = tvMinvolotagevalue;
    this.tvStandStatus = tvStandStatus;
    this.tvStandTime = tvStandTime;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeText = tvStartTimeText;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the
    // returned view is the layout root rather than the parent; attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.fragment_start_test, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException, so attaching
      // requires a real parent.
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStartTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one id is ever
      // reported; if iv_temp and nav_bar were both absent, the message would name iv_temp.
      id = R.id.btn_stand_test;
      // findChildViewById searches rootView's children and their descendants, never rootView
      // itself.
      Button btnStandTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStandTest == null) {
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

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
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

      id = R.id.tv_minvolotagetext;
      TextView tvMinvolotagetext = ViewBindings.findChildViewById(rootView, id);
      if (tvMinvolotagetext == null) {
        break missingId;
      }

      id = R.id.tv_minvolotagevalue;
      TextView tvMinvolotagevalue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinvolotagevalue == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, only after all thirteen lookups have succeeded.
      return new FragmentStartTestBinding((ConstraintLayout) rootView, btnStandTest, ivStandStatus,
          ivTemp, lineChart, navBar, tvDetectionTime, tvMinvolotagetext, tvMinvolotagevalue,
          tvStandStatus, tvStandTime, tvStartTime, tvStartTimeText, view1);
    }
    // Reached only through a break, so id still holds the first unresolved id; getResourceName
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
