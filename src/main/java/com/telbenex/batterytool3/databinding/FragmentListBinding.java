/*
 * Inflates the fragment_list layout, whose FrameLayout root holds an empty view, a recycler view
 * and a refresh layout, and keeps typed references to those three. The inflate methods build the
 * tree and pass it to bind. Bind finds each child by id, in a fixed order, before calling the
 * private constructor. A missing child stops bind with a NullPointerException that names its id,
 * so a returned binding never has null fields.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

import org.devio.hi.ui.empty.EmptyView;
import org.devio.hi.ui.recyclerview.HiRecyclerView;
import org.devio.hi.ui.refresh.HiRefreshLayout;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final HiRecyclerView recyclerView;

  @NonNull
  public final HiRefreshLayout refreshLayout;

  private FragmentListBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
      @NonNull HiRecyclerView recyclerView, @NonNull HiRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block. The id of that lookup is left in id for the error
    // message.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HiRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      HiRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast only after all three children were found. A root that is not a
      // FrameLayout therefore throws ClassCastException only when no child is missing.
      return new FragmentListBinding((FrameLayout) rootView, emptyView, recyclerView, refreshLayout);
    }
    // For example, if recycler_view is absent, the empty_view lookup has already passed and
    // refresh_layout is never searched for. The message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
