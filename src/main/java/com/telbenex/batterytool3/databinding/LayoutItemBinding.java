/*
 * Binds layout_item, whose root is a CusRelativeLayout holding two required TextViews, itemSlide
 * and itemText. inflate builds the view tree and calls bind, which resolves both children by id
 * and wraps them with the root. getRoot returns the root typed as CusRelativeLayout, so callers
 * need no cast to use it as that type.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.CusRelativeLayout;

public final class LayoutItemBinding implements ViewBinding {
  @NonNull
  private final CusRelativeLayout rootView;

  @NonNull
  public final TextView itemSlide;

  @NonNull
  public final TextView itemText;

  private LayoutItemBinding(@NonNull CusRelativeLayout rootView, @NonNull TextView itemSlide,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemSlide = itemSlide;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public CusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception below names item_slide or item_text,
    // whichever was missing first.
    missingId: {
      id = R.id.item_slide;
      TextView itemSlide = ViewBindings.findChildViewById(rootView, id);
      if (itemSlide == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root must be a CusRelativeLayout; a layout with a different root type throws
      // ClassCastException here.
      return new LayoutItemBinding((CusRelativeLayout) rootView, itemSlide, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
