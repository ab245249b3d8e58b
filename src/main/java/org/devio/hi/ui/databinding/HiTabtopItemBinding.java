/*
 * Binds an inflated hi_tabtop_item layout, a RelativeLayout root holding a title TextView and an
 * underline TextView, into typed fields. inflate passes its new view to bind, which finds the two
 * children in order and either builds the binding with both or throws naming the first absent id.
 */
package org.devio.hi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.devio.hi.ui.R;

public final class HiTabtopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView topUnderline;

  @NonNull
  public final RelativeLayout toptabLayout;

  private HiTabtopItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView topTitle,
      @NonNull TextView topUnderline, @NonNull RelativeLayout toptabLayout) {
    this.rootView = rootView;
    this.topTitle = topTitle;
    this.topUnderline = topUnderline;
    this.toptabLayout = toptabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiTabtopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiTabtopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params, then added by hand
    // when asked; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.hi_tabtop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiTabtopItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_underline;
      TextView topUnderline = ViewBindings.findChildViewById(rootView, id);
      if (topUnderline == null) {
        break missingId;
      }

      // toptabLayout is the root itself cast to RelativeLayout, so it needs no null check and
      // always equals rootView.
      RelativeLayout toptabLayout = (RelativeLayout) rootView;

      return new HiTabtopItemBinding((RelativeLayout) rootView, topTitle, topUnderline,
          toptabLayout);
    }
    // id names whichever lookup failed; top_title is checked first, so if both children are absent
    // only top_title appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
