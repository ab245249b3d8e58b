/*
 * Binds the offical_website_layout layout: a LinearLayout root, also exposed as linear, containing
 * a HiNavigationBar, a ProgressBar and a SupportZoomWebView. inflate creates the tree without
 * letting the inflater attach it, optionally adds it to parent, then calls bind. bind looks up the
 * three children in order and throws, naming the first missing ID. Fields are final and set once,
 * so a binding always reflects the single tree it was built from.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.SupportZoomWebView;

import org.devio.hi.ui.title.HiNavigationBar;

public final class OfficalWebsiteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * SupportZoomWebView comes from the app's view package. The binding only holds the reference;
   * loading content and any settings are left to callers.
   */
  @NonNull
  public final SupportZoomWebView webViewSite;

  private OfficalWebsiteLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull HiNavigationBar navBar, @NonNull ProgressBar progressBar1,
      @NonNull SupportZoomWebView webViewSite) {
    this.rootView = rootView;
    this.linear = linear;
    this.navBar = navBar;
    this.progressBar1 = progressBar1;
    this.webViewSite = webViewSite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficalWebsiteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no container from which to build layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficalWebsiteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not parent, is returned. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.offical_website_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficalWebsiteLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // linear is the root cast to LinearLayout. A root of another type fails here before the
      // three lookups.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Lookups go nav_bar, progressBar1, web_view_site. Example: with only web_view_site absent,
      // the first two succeed and id ends as R.id.web_view_site.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.web_view_site;
      SupportZoomWebView webViewSite = ViewBindings.findChildViewById(rootView, id);
      if (webViewSite == null) {
        break missingId;
      }

      return new OfficalWebsiteLayoutBinding((LinearLayout) rootView, linear, navBar, progressBar1,
          webViewSite);
    }
    // Only a break reaches here. The resource name of the failed ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
