/*
 * Inflates the activity_main layout, whose root is a bottom-tab layout, and exposes that root plus
 * the fragment tab view found inside it. Both inflate overloads pass through bind, which checks
 * the single child id and throws naming it if it is absent.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.common.HiFragmentTabView;

import org.devio.hi.ui.tab.bottom.HiTabBottomLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final HiTabBottomLayout rootView;

  @NonNull
  public final HiFragmentTabView fragmentTabView;

  @NonNull
  public final HiTabBottomLayout tabBottomLayout;

  private ActivityMainBinding(@NonNull HiTabBottomLayout rootView,
      @NonNull HiFragmentTabView fragmentTabView, @NonNull HiTabBottomLayout tabBottomLayout) {
    this.rootView = rootView;
    this.fragmentTabView = fragmentTabView;
    this.tabBottomLayout = tabBottomLayout;
  }

  @Override
  @NonNull
  public HiTabBottomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view joins parent only when asked; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_tab_view;
      HiFragmentTabView fragmentTabView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabView == null) {
        break missingId;
      }

      // tabBottomLayout is the root itself, taken by cast rather than looked up, so it is the same
      // object getRoot returns and no id is checked for it. A root of another type throws
      // ClassCastException here.
      HiTabBottomLayout tabBottomLayout = (HiTabBottomLayout) rootView;

      return new ActivityMainBinding((HiTabBottomLayout) rootView, fragmentTabView,
          tabBottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
