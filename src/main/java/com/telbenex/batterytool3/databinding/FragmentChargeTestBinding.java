/*
 * Holds typed references to the views of the fragment_charge_test layout, so callers reach them
 * without their own id lookups. Both inflate methods build the view tree and pass its root to
 * bind, and bind can also take a tree inflated elsewhere. bind looks up nineteen child views in a
 * fixed order and builds the object only when every one is found; otherwise it throws, naming the
 * first absent id. Every view field is final, so each binding stays tied to the single tree it was
 * built from.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.rmondjone.xrecyclerview.XRecyclerView;

import org.devio.hi.ui.title.HiNavigationBar;

public final class FragmentChargeTestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout before it is
   * stored here, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChargeTest;

  @NonNull
  public final XRecyclerView chargeRecycleview;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStandStatus;

  @NonNull
  public final ConstraintLayout menuItem;

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final ProgressBar tvBowenProgress;

  @NonNull
  public final TextView tvBowenTemp;

  @NonNull
  public final TextView tvBowenValue;

  @NonNull
  public final TextView tvDetectionTime;

  @NonNull
  public final ProgressBar tvKongzaiProgress;

  @NonNull
  public final TextView tvKongzaiTemp;

  @NonNull
  public final TextView tvKongzaiValue;

  @NonNull
  public final TextView tvStandStatus;

  @NonNull
  public final TextView tvStandTime;

  @NonNull
  public final ProgressBar tvYouzaiProgress;

  @NonNull
  public final TextView tvYouzaiTemp;

  @NonNull
  public final TextView tvYouzaiValue;

  @NonNull
  public final View view1;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field of a built
   * object refers to a real view.
   */
  private FragmentChargeTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnChargeTest,
      @NonNull XRecyclerView chargeRecycleview, @NonNull ImageView ivShare,
      @NonNull ImageView ivStandStatus, @NonNull ConstraintLayout menuItem,
      @NonNull HiNavigationBar navBar, @NonNull ProgressBar tvBowenProgress,
      @NonNull TextView tvBowenTemp, @NonNull TextView tvBowenValue,
      @NonNull TextView tvDetectionTime, @NonNull ProgressBar tvKongzaiProgress,
      @NonNull TextView tvKongzaiTemp, @NonNull TextView tvKongzaiValue,
      @NonNull TextView tvStandStatus, @NonNull TextView tvStandTime,
      @NonNull ProgressBar tvYouzaiProgress, @NonNull TextView tvYouzaiTemp,
      @NonNull TextView tvYouzaiValue, @NonNull View view1) {
    this.rootView = rootView;
    this.btnChargeTest = btnChargeTest;
    this.chargeRecycleview = chargeRecycleview;
    this.ivShare = ivShare;
    this.ivStandStatus = ivStandStatus;
    this.menuItem = menuItem;
    this.navBar = navBar;
    this.tvBowenProgress = tvBowenProgress;
    this.tvBowenTemp = tvBowenTemp;
    this.tvBowenValue = tvBowenValue;
    this.tvDetectionTime = tvDetectionTime;
    this.tvKongzaiProgress = tvKongzaiProgress;
    this.tvKongzaiTemp = tvKongzaiTemp;
    this.tvKongzaiValue = tvKongzaiValue;
    this.tvStandStatus = tvStandStatus;
    this.tvStandTime = tvStandTime;
    this.tvYouzaiProgress = tvYouzaiProgress;
    this.tvYouzaiTemp = tvYouzaiTemp;
    this.tvYouzaiValue = tvYouzaiValue;
    this.view1 = view1;
  }

  /**
   * Returns the same root on each call, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes have no container to
   * resolve against and are dropped.
   */
  @NonNull
  public static FragmentChargeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so it returns the layout root itself, which is what bind expects.
   * Passing parent still gives that root layout params suited to it, and adding it to parent
   * happens afterwards only when asked.
   */
  @NonNull
  public static FragmentChargeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_charge_test, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id sits outside the labelled block so it is still in scope after a break, where it names the
    // view that failed.
    missingId: {
      id = R.id.btn_charge_test;
      // The result is cast to Button through the variable's type, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
      Button btnChargeTest = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeTest == null) {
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

      id = R.id.tv_bowen_progress;
      ProgressBar tvBowenProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBowenProgress == null) {
        break missingId;
      }

      id = R.id.tv_bowen_temp;
      TextView tvBowenTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvBowenTemp == null) {
        break missingId;
      }

      id = R.id.tv_bowen_value;
      TextView tvBowenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBowenValue == null) {
        break missingId;
      }

      id = R.id.tv_detection_time;
      TextView tvDetectionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectionTime == null) {
        break missingId;
      }

      id = R.id.tv_kongzai_progress;
      ProgressBar tvKongzaiProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvKongzaiProgress == null) {
        break missingId;
      }

      id = R.id.tv_kongzai_temp;
      TextView tvKongzaiTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvKongzaiTemp == null) {
        break missingId;
      }

      id = R.id.tv_kongzai_value;
      TextView tvKongzaiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKongzaiValue == null) {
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

      id = R.id.tv_youzai_progress;
      ProgressBar tvYouzaiProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvYouzaiProgress == null) {
        break missingId;
      }

      id = R.id.tv_youzai_temp;
      TextView tvYouzaiTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvYouzaiTemp == null) {
        break missingId;
      }

      id = R.id.tv_youzai_value;
      TextView tvYouzaiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYouzaiValue == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under view1 passes the check.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new FragmentChargeTestBinding((LinearLayout) rootView, btnChargeTest,
          chargeRecycleview, ivShare, ivStandStatus, menuItem, navBar, tvBowenProgress, tvBowenTemp,
          tvBowenValue, tvDetectionTime, tvKongzaiProgress, tvKongzaiTemp, tvKongzaiValue,
          tvStandStatus, tvStandTime, tvYouzaiProgress, tvYouzaiTemp, tvYouzaiValue, view1);
    }
    // Gives the full resource name, e.g. "com.telbenex.batterytool3:id/nav_bar", so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent view, so the message reports one id only. Any later missing
    // views show up only after that one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
