/*
 * Gives typed references to the button and three image views of the guide_dialog_fragment layout.
 * Both inflate overloads end in bind, which looks up the four ids in order and builds the object
 * only when all are found, otherwise throwing with the first missing id.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

public final class GuideDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGuideOk;

  @NonNull
  public final ImageView ivBtnAdd;

  @NonNull
  public final ImageView ivBtnAdd2;

  @NonNull
  public final ImageView ivTemp;

  /**
   * Private, so instances come only from bind after all four lookups returned non-null.
   */
  private GuideDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGuideOk, @NonNull ImageView ivBtnAdd, @NonNull ImageView ivBtnAdd2,
      @NonNull ImageView ivTemp) {
    this.rootView = rootView;
    this.btnGuideOk = btnGuideOk;
    this.ivBtnAdd = ivBtnAdd;
    this.ivBtnAdd2 = ivBtnAdd2;
    this.ivTemp = ivTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned and any attaching is done by
    // hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, searching only below rootView; with iv_btn_add and iv_temp
      // both absent, only iv_btn_add is reported.
      id = R.id.btn_guide_ok;
      Button btnGuideOk = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideOk == null) {
        break missingId;
      }

      id = R.id.iv_btn_add;
      ImageView ivBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnAdd == null) {
        break missingId;
      }

      id = R.id.iv_btn_add2;
      ImageView ivBtnAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnAdd2 == null) {
        break missingId;
      }

      id = R.id.iv_temp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GuideDialogFragmentBinding((ConstraintLayout) rootView, btnGuideOk, ivBtnAdd,
          ivBtnAdd2, ivTemp);
    }
    // id still holds the first unresolved id, which getResourceName expands to its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
