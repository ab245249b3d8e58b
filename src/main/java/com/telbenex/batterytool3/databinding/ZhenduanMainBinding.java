/*
 * Binds the zhenduan_main layout, a LinearLayout root that holds a ListView and a HiNavigationBar,
 * so a screen can reach both without its own lookups. Callers can either inflate a new copy or
 * call bind on a view that is already inflated. Either way, bind throws an exception naming the
 * first missing ID unless both children exist.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

@SuppressWarnings("DefaultAnnotationParam")
public final class ZhenduanMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final HiNavigationBar navBar;

  private ZhenduanMainBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull HiNavigationBar navBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhenduanMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhenduanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zhenduan_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhenduanMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // list_view is looked up before nav_bar, which decides which ID the error names when both
      // are absent.
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if it is not a LinearLayout.
      return new ZhenduanMainBinding((LinearLayout) rootView, listView, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
