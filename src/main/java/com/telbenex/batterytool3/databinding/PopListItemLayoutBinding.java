/*
 * Binds the pop_list_item_layout layout: an ImageView and two TextViews looked up by ID under a
 * LinearLayout root. Unlike the other bindings, no named field aliases the root; it is reached
 * only through getRoot. bind returns a binding only when all three children exist, and otherwise
 * throws, naming the first missing ID.
 */
package com.telbenex.batterytool3.databinding;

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

import com.telbenex.batterytool3.R;

public final class PopListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView text;

  private PopListItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView mark, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.mark = mark;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, the same as passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated LinearLayout rather than parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopListItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // No cast happens before the lookups here, so a root that is not a LinearLayout is only caught
    // at the constructor call, after all three children are found.
    missingId: {
      // Lookups run image, mark, text. Example: with image present and mark missing, id stays
      // R.id.mark at the break, and text is never searched.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mark;
      TextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The only cast of rootView in this method. A root of another type throws ClassCastException
      // here rather than the missing-view exception.
      return new PopListItemLayoutBinding((LinearLayout) rootView, image, mark, text);
    }
    // Only a break reaches here, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
