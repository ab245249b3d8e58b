/*
 * Binds item_enjoy_text, whose LinearLayout root holds one required TextView, tvEnjoy. inflate and
 * bind follow the same inflate-then-look-up path as the other bindings here.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

/**
 * A view binding class for the view {@code item_enjoy_text.xml}.
 */
@SuppressWarnings("unused")
public final class ItemEnjoyTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEnjoy;

  private ItemEnjoyTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEnjoy) {
    this.rootView = rootView;
    this.tvEnjoy = tvEnjoy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnjoyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnjoyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so attachToParent alone decides whether the root joins
    // parent; a true value with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_enjoy_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnjoyTextBinding bind(@NonNull View rootView) {
    // This variable carries the resource name itself rather than an int id. It is resolved only on
    // the failure path inside the block, just before breaking out.
    String missingId;
    missingId: {
      TextView tvEnjoy = ViewBindings.findChildViewById(rootView, R.id.tvEnjoy);
      if (tvEnjoy == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvEnjoy);
        break missingId;
      }
      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new ItemEnjoyTextBinding((LinearLayout) rootView, tvEnjoy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
