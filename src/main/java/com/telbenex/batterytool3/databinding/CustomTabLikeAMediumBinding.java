/*
 * Binds the custom_tab_like_a_medium layout, whose root is itself the TextView, so there is no
 * child lookup that can fail. bind only checks for null and casts, and getRoot and customText
 * refer to the same object.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbenex.batterytool3.R;

public final class CustomTabLikeAMediumBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customText;

  private CustomTabLikeAMediumBinding(@NonNull TextView rootView, @NonNull TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLikeAMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLikeAMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachment happens through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_tab_like_a_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLikeAMediumBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a null root throws NullPointerException with
    // the message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as customText; a root that isn't a TextView throws ClassCastException
    // here.
    TextView customText = (TextView) rootView;

    return new CustomTabLikeAMediumBinding((TextView) rootView, customText);
  }
}
