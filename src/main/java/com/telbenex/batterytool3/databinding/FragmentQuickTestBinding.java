/*
 * Binds the fragment_quick_test layout, whose LinearLayout root holds a HiNavigationBar and an
 * XRecyclerView. It uses the same path as the other bindings: inflate, then bind. bind looks up
 * nav_bar and then quick_recycleview, builds the object only when both exist, and otherwise throws
 * a NullPointerException naming the missing resource.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.rmondjone.xrecyclerview.XRecyclerView;

import org.devio.hi.ui.title.HiNavigationBar;

public final class FragmentQuickTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final XRecyclerView quickRecycleview;

  private FragmentQuickTestBinding(@NonNull LinearLayout rootView,
      @NonNull HiNavigationBar navBar, @NonNull XRecyclerView quickRecycleview) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.quickRecycleview = quickRecycleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own LinearLayout, not parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quick_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // nav_bar is checked first, so if both ids are missing only nav_bar is named in the
      // exception.
      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.quick_recycleview;
      XRecyclerView quickRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (quickRecycleview == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentQuickTestBinding((LinearLayout) rootView, navBar, quickRecycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
