/*
 * Binds an inflated layout_empty_view layout into typed fields: an action button, two
 * IconFontTextView children and two TextViews under a LinearLayout root. Callers go through
 * inflate or bind; bind looks up the five children in a fixed order and either builds the binding
 * with all of them or throws naming the first missing id. The constructor is private and reached
 * only after every lookup succeeds, so no field of a returned instance is null.
 */
package org.devio.hi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.devio.hi.ui.R;
import org.devio.hi.ui.icfont.IconFontTextView;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton emptyAction;

  @NonNull
  public final IconFontTextView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final IconFontTextView emptyTips;

  @NonNull
  public final TextView emptyTitle;

  private LayoutEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton emptyAction,
      @NonNull IconFontTextView emptyIcon, @NonNull TextView emptyText,
      @NonNull IconFontTextView emptyTips, @NonNull TextView emptyTitle) {
    this.rootView = rootView;
    this.emptyAction = emptyAction;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.emptyTips = emptyTips;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while keeping attachment under this method's control.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: empty_action is checked first, so a layout
    // missing both empty_action and empty_title reports empty_action.
    missingId: {
      id = R.id.empty_action;
      MaterialButton emptyAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyAction == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      // The generic lookup is cast to the declared type at assignment, so a view with this id but
      // another class raises ClassCastException rather than taking the missing-view path.
      IconFontTextView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_tips;
      IconFontTextView emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout, matching the type getRoot
      // returns.
      return new LayoutEmptyViewBinding((LinearLayout) rootView, emptyAction, emptyIcon, emptyText,
          emptyTips, emptyTitle);
    }
    // getResourceName turns the int id back into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
