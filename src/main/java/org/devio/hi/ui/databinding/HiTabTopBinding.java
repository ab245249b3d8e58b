/*
 * Wraps an inflated hi_tab_top layout so callers reach its image, indicator and name views through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which resolves
 * each child by id and stops at the first one absent to throw with its resource name. The private
 * constructor is called only from bind, so every instance holds non-null views.
 */
package org.devio.hi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.devio.hi.ui.R;

public final class HiTabTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final View tabTopIndicator;

  @NonNull
  public final TextView tvName;

  private HiTabTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout rlRoot, @NonNull View tabTopIndicator, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlRoot = rlRoot;
    this.tabTopIndicator = tabTopIndicator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiTabTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiTabTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while this method does
    // the adding itself; parent must then be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.hi_tab_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiTabTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // rlRoot is the root view cast, not a child lookup, so rlRoot and getRoot() return the same
      // object; a root of another type fails here with ClassCastException.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tab_top_indicator;
      View tabTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabTopIndicator == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new HiTabTopBinding((LinearLayout) rootView, ivImage, rlRoot, tabTopIndicator, tvName);
    }
    // Reached only through a break, with id still holding the lookup that returned null; iv_image
    // is checked first, so a layout lacking both iv_image and tv_name reports iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
