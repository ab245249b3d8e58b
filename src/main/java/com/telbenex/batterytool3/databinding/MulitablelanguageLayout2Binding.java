/*
 * Binds the mulitablelanguage_layout2 layout: a LinearLayout root, also exposed as linear, that
 * holds a HiNavigationBar and a SpringListView. The inflate overloads create the tree and delegate
 * to bind. bind checks both children by ID and throws on the first one missing, so a returned
 * binding has every field set.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.SpringListView;

import org.devio.hi.ui.title.HiNavigationBar;

public final class MulitablelanguageLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final HiNavigationBar navBar;

  /**
   * SpringListView comes from the app's own view package. bind only casts the found view to it and
   * applies no configuration.
   */
  @NonNull
  public final SpringListView springListview;

  private MulitablelanguageLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull HiNavigationBar navBar,
      @NonNull SpringListView springListview) {
    this.rootView = rootView;
    this.linear = linear;
    this.navBar = navBar;
    this.springListview = springListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MulitablelanguageLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, the same as passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MulitablelanguageLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater, so root is the
    // layout's own LinearLayout.
    View root = inflater.inflate(R.layout.mulitablelanguage_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MulitablelanguageLayout2Binding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // linear aliases the root. A root of another type throws ClassCastException before any
      // lookup runs.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // If nav_bar was found but spring_listview was not, id equals R.id.spring_listview at the
      // break, and the message names it.
      id = R.id.spring_listview;
      SpringListView springListview = ViewBindings.findChildViewById(rootView, id);
      if (springListview == null) {
        break missingId;
      }

      return new MulitablelanguageLayout2Binding((LinearLayout) rootView, linear, navBar,
          springListview);
    }
    // Only a break reaches here. The resource name of the failed ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
