/*
 * Binds the views of the fragment_start_test2 layout, whose root is a LinearLayout, to typed
 * fields. The two inflate overloads inflate the layout and hand the tree to bind. bind looks up
 * each required child in a fixed order and throws at the first absent one; otherwise it builds the
 * binding through the private constructor. Unlike the other fields, activityMain is the root
 * itself, so it needs no search and is never missing.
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

/**
 * Every field is final and non-null once bind returns, since the private constructor is called
 * only from bind after all checks.
 */
public final class FragmentStartTest2Binding implements ViewBinding {
   private final LinearLayout rootView;

   /**
    * Same object as rootView: bind gets it by casting the root, not by a child lookup, so
    * getRoot() and activityMain refer to one view.
    */
   public final LinearLayout activityMain;

   public final Button btnStartTest;

   public final XRecyclerView chargeRecycleview;

   public final ImageView ivShare;

   public final ImageView ivStandStatus;

   public final ImageView ivTemp;

   public final ImageView ivTemp2;

   /**
    * The binding only holds the chart reference; no chart setup is done here.
    */
   public final LineChart lineChart;

   public final ConstraintLayout menuItem;

   public final HiNavigationBar navBar;

   public final TextView tvDetectionTime;

   public final TextView tvMaxvolotagevalue;

   public final TextView tvMinValue;

   public final TextView tvMinvolotagetext;

   public final TextView tvMinvolotagetext2;

   public final TextView tvStandStatus;

   public final TextView tvStandTime;

   public final TextView tvStartTime;

   public final TextView tvStartTimeText;

   public final View view1;

   /**
    * Parameter order must match the call at the end of bind. rootView and activityMain receive the
    * same object.
    */
   private FragmentStartTest2Binding(LinearLayout rootView, LinearLayout activityMain,
       Button btnStartTest, XRecyclerView chargeRecycleview, ImageView ivShare,
       ImageView ivStandStatus, ImageView ivTemp, ImageView ivTemp2, LineChart lineChart,
       ConstraintLayout menuItem, HiNavigationBar navBar, TextView tvDetectionTime,
       TextView tvMaxvolotagevalue, TextView tvMinValue, TextView tvMinvolotagetext,
       TextView tvMinvolotagetext2, TextView tvStandStatus, TextView tvStandTime,
       TextView tvStartTime, TextView tvStartTimeText, View view1) {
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
  public static FragmentStartTest2Binding inflate(@NonNull LayoutInflater inflater) {
     // Inflates without a parent, so no parent supplies layout params for the root and nothing is
     // attached.
     return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent with attachToRoot false lets the parent generate layout params while inflate
     // still returns the layout root. Attaching, when requested, happens separately just below and
     // needs a non-null parent.
     View root = inflater.inflate(R.layout.fragment_start_test2, parent, false);
     if (attachToParent) {
        // Done before bind, so a tree missing a required view has already been added to parent
        // when bind throws.
        parent.addView(root);
     }
     return bind(root);
  }

  @NonNull
  public static FragmentStartTest2Binding bind(@NonNull View rootView) {
     // Cast before any lookup. A root that is not a LinearLayout fails here with
     // ClassCastException before the missing-view checks run.
     LinearLayout activityMain = (LinearLayout) rootView;
     int id;
     // id is overwritten before each search, so a break leaves it naming the first absent view.
     // The 19 lookups run in field order, and none after a failure is tried.
     missingId: {
        id = R.id.btn_start_test;
        // findChildViewById searches the descendants of rootView and returns null when none has
        // this ID.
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

        // The cast repeats the one at the start of bind and cannot fail once that one has passed.
        return new FragmentStartTest2Binding((LinearLayout) rootView, activityMain, btnStartTest,
            chargeRecycleview, ivShare, ivStandStatus, ivTemp, ivTemp2, lineChart, menuItem, navBar,
            tvDetectionTime, tvMaxvolotagevalue, tvMinValue, tvMinvolotagetext, tvMinvolotagetext2,
            tvStandStatus, tvStandTime, tvStartTime, tvStartTimeText, view1);
      }
     // For example, a missing lineChart gives "Missing required view with ID:
     // com.telbenex.batterytool3:id/lineChart".
     String missingId = rootView.getResources().getResourceName(id);
     // The missing view is reported as an unchecked NullPointerException carrying the full
     // resource name from getResourceName. The binding object is never created in this case.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
