/*
 * Binds the fragment_demo layout, whose LinearLayout root must contain one RecyclerView; bind does
 * a single lookup and either returns the binding or throws, naming that id.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

public final class FragmentDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mainRecycleview;

  private FragmentDemoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mainRecycleview) {
    this.rootView = rootView;
    this.mainRecycleview = mainRecycleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater always returns the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_recycleview;
      // Only this id is required; any other views in the tree stay reachable only through the
      // root.
      RecyclerView mainRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycleview == null) {
        break missingId;
      }

      return new FragmentDemoBinding((LinearLayout) rootView, mainRecycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the RecyclerView lookup returned null, so callers never receive a binding
    // with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
