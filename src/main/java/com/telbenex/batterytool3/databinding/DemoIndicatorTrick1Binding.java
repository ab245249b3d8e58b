/*
 * Binds the demo_indicator_trick1 layout, whose root is a SmartTabLayout that is also exposed as
 * viewpagertab. No children are looked up, so bind can fail only on a null root or on a root of
 * another type.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbenex.batterytool3.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class DemoIndicatorTrick1Binding implements ViewBinding {
  @NonNull
  private final SmartTabLayout rootView;

  @NonNull
  public final SmartTabLayout viewpagertab;

  private DemoIndicatorTrick1Binding(@NonNull SmartTabLayout rootView,
      @NonNull SmartTabLayout viewpagertab) {
    this.rootView = rootView;
    this.viewpagertab = viewpagertab;
  }

  @Override
  @NonNull
  public SmartTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoIndicatorTrick1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoIndicatorTrick1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached through addView, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.demo_indicator_trick1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoIndicatorTrick1Binding bind(@NonNull View rootView) {
    // An explicit check, so a null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same instance as the root; casting it twice gives one object, so viewpagertab and
    // getRoot match.
    SmartTabLayout viewpagertab = (SmartTabLayout) rootView;

    return new DemoIndicatorTrick1Binding((SmartTabLayout) rootView, viewpagertab);
  }
}
