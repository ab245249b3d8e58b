/*
 * Binds an inflated layout_footer_loading layout, a LinearLayout holding a
 * ContentLoadingProgressBar and a TextView, so callers can drive the loading indicator and its
 * label through fields. inflate hands the new view to bind, which requires both children and
 * throws naming the first missing id. Otherwise each field is set once in the constructor and
 * never changes.
 */
package org.devio.hi.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.devio.hi.ui.R;

public final class LayoutFooterLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar footerLoading;

  @NonNull
  public final TextView footerLoadingText;

  private LayoutFooterLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar footerLoading, @NonNull TextView footerLoadingText) {
    this.rootView = rootView;
    this.footerLoading = footerLoading;
    this.footerLoadingText = footerLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root itself; parent must
    // be non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.layout_footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The progress bar is checked before its text, so when both are missing the message names
      // footer_loading.
      id = R.id.footer_loading;
      ContentLoadingProgressBar footerLoading = ViewBindings.findChildViewById(rootView, id);
      if (footerLoading == null) {
        break missingId;
      }

      id = R.id.footer_loading_text;
      TextView footerLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (footerLoadingText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here; a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new LayoutFooterLoadingBinding((LinearLayout) rootView, footerLoading,
          footerLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
