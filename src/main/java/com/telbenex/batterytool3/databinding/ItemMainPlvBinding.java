/*
 * Binds item_main_plv. bind looks up ivCounty1, ivXuanzhong and tvContent under a ConstraintLayout
 * root and returns a binding holding all three. inflate creates that layout first and then
 * delegates to bind.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

public final class ItemMainPlvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCounty1;

  @NonNull
  public final ImageView ivXuanzhong;

  @NonNull
  public final TextView tvContent;

  private ItemMainPlvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCounty1,
      @NonNull ImageView ivXuanzhong, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivCounty1 = ivCounty1;
    this.ivXuanzhong = ivXuanzhong;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPlvBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPlvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_plv, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPlvBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before calling findChildViewById, so after a break the id left
    // over always matches the view that came back null.
    missingId: {
      id = R.id.iv_county1;
      ImageView ivCounty1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCounty1 == null) {
        break missingId;
      }

      id = R.id.iv_xuanzhong;
      ImageView ivXuanzhong = ViewBindings.findChildViewById(rootView, id);
      if (ivXuanzhong == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This line runs only if all three views are present. The constructor takes them in the same
      // order as the lookups.
      return new ItemMainPlvBinding((ConstraintLayout) rootView, ivCounty1, ivXuanzhong, tvContent);
    }
    // For instance, with iv_county1 present and iv_xuanzhong absent, the second break fires and
    // the message names iv_xuanzhong. tv_content is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
