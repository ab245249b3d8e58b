/*
 * Holds typed references to the views of the charge_item_view layout, so callers can reach them
 * without doing their own id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up eighteen child views by id in a fixed order, under a root that must
 * be a CusRelativeLayout. bind either returns a binding with every field filled or throws, so each
 * public field of a returned instance is non-null. The instance keeps no state beyond these final
 * references, which are fixed at construction.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.CusRelativeLayout;

public final class ChargeItemViewBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as CusRelativeLayout rather than as a plain View.
   */
  @NonNull
  private final CusRelativeLayout rootView;

  @NonNull
  public final Button btnStandTest;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStandStatus;

  @NonNull
  public final ConstraintLayout menuItem;

  @NonNull
  public final ProgressBar tvBowenProgress;

  @NonNull
  public final TextView tvBowenTemp;

  @NonNull
  public final TextView tvBowenValue;

  @NonNull
  public final TextView tvDelete;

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
   * Private, so instances come only from bind. Each argument is stored unchanged in the matching
   * final field.
   */
  private ChargeItemViewBinding(@NonNull CusRelativeLayout rootView, @NonNull Button btnStandTest,
      @NonNull ImageView ivShare, @NonNull ImageView ivStandStatus,
      @NonNull ConstraintLayout menuItem, @NonNull ProgressBar tvBowenProgress,
      @NonNull TextView tvBowenTemp, @NonNull TextView tvBowenValue, @NonNull TextView tvDelete,
      @NonNull TextView tvDetectionTime, @NonNull ProgressBar tvKongzaiProgress,
      @NonNull TextView tvKongzaiTemp, @NonNull TextView tvKongzaiValue,
      @NonNull TextView tvStandStatus, @NonNull TextView tvStandTime,
      @NonNull ProgressBar tvYouzaiProgress, @NonNull TextView tvYouzaiTemp,
      @NonNull TextView tvYouzaiValue, @NonNull View view1) {
    this.rootView = rootView;
    this.btnStandTest = btnStandTest;
    this.ivShare = ivShare;
    this.ivStandStatus = ivStandStatus;
    this.menuItem = menuItem;
    this.tvBowenProgress = tvBowenProgress;
    this.tvBowenTemp = tvBowenTemp;
    this.tvBowenValue = tvBowenValue;
    this.tvDelete = tvDelete;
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

  @Override
  @NonNull
  public CusRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; this is the same as calling the three-argument overload with null and false.
   */
  @NonNull
  public static ChargeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attachToParent true calls
   * parent.addView.
   */
  @NonNull
  public static ChargeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attach, so the inflater can build layout params for the
    // root from parent while attachment is left to the explicit addView below; bind runs on the
    // root in both cases.
    View root = inflater.inflate(R.layout.charge_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, not only one from inflate. The root cast comes
   * after all lookups, so a root that isn't a CusRelativeLayout fails with ClassCastException only
   * once every child has been found.
   */
  @NonNull
  public static ChargeItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before the lookup, so a null result that breaks out leaves id
    // naming that view. Example: if btn_stand_test is found but iv_share is not, id holds
    // R.id.iv_share at the break, the thrown message names iv_share, and the later views are never
    // searched.
    missingId: {
      id = R.id.btn_stand_test;
      // The generic result is cast to the declared local type, so a view with this id but of
      // another class throws ClassCastException instead of being reported as missing.
      Button btnStandTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStandTest == null) {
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

      id = R.id.view1;
      // Typed as plain View, so a view of any class with this id is accepted.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null.
      return new ChargeItemViewBinding((CusRelativeLayout) rootView, btnStandTest, ivShare,
          ivStandStatus, menuItem, tvBowenProgress, tvBowenTemp, tvBowenValue, tvDelete,
          tvDetectionTime, tvKongzaiProgress, tvKongzaiTemp, tvKongzaiValue, tvStandStatus,
          tvStandTime, tvYouzaiProgress, tvYouzaiTemp, tvYouzaiValue, view1);
    }
    // Reached only through a break; getResourceName turns the stored id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also propagates out of both inflate overloads without a
    // try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
