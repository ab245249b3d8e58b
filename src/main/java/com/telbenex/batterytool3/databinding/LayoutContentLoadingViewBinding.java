/*
 * Binds layout_content_loading_view, whose whole layout is one ContentLoadingProgressBar. Because
 * that bar is also the root, bind looks up no children. It casts the given view and stores the
 * same object both as rootView and as contentLoading.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.telbenex.batterytool3.R;

/**
 * A view binding class for the view {@code layout_content_loading_view.xml}.
 */
@SuppressWarnings("unused")
public final class LayoutContentLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ContentLoadingProgressBar rootView;

  @NonNull
  public final ContentLoadingProgressBar contentLoading;

  private LayoutContentLoadingViewBinding(@NonNull ContentLoadingProgressBar rootView,
      @NonNull ContentLoadingProgressBar contentLoading) {
    this.rootView = rootView;
    this.contentLoading = contentLoading;
  }

  @Override
  @NonNull
  public ContentLoadingProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params, while bind still
    // receives the progress bar itself.
    View root = inflater.inflate(R.layout.layout_content_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentLoadingViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null view would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ContentLoadingProgressBar. Afterwards
    // contentLoading and getRoot() return the same instance.
    ContentLoadingProgressBar contentLoading = (ContentLoadingProgressBar) rootView;

    return new LayoutContentLoadingViewBinding((ContentLoadingProgressBar) rootView,
        contentLoading);
  }
}
