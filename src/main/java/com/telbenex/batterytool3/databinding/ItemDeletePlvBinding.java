/*
 * Binds item_delete_plv. inflate builds the layout and passes its root to bind, which finds the
 * two required children, ivXuanzhong and tvContent, by id and wraps them with the ConstraintLayout
 * root.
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

/**
 * A view binding class for the view {@code item_delete_plv.xml}.
 */
@SuppressWarnings("unused")
public final class ItemDeletePlvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivXuanzhong;

  @NonNull
  public final TextView tvContent;

  private ItemDeletePlvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivXuanzhong,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivXuanzhong = ivXuanzhong;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeletePlvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeletePlvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching is done separately, so the same
    // path works for both values of attachToParent.
    View root = inflater.inflate(R.layout.item_delete_plv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeletePlvBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is reported
    // even if both views are absent.
    missingId: {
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

      // Reached only when both lookups returned non-null views; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ItemDeletePlvBinding((ConstraintLayout) rootView, ivXuanzhong, tvContent);
    }
    // The failure surfaces as an unchecked NullPointerException, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
