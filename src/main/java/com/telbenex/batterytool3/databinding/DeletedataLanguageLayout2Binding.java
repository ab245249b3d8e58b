/*
 * Binds the deletedata_language_layout2 layout: a LinearLayout root holding an HiNavigationBar and
 * a SpringListView. inflate builds the tree and calls bind. bind looks up the two children in
 * order and throws a NullPointerException naming the first one it does not find. linear is not
 * looked up but taken from the root, so linear and getRoot return the same object.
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

public final class DeletedataLanguageLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, set by the cast at the start of bind.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final SpringListView springListview;

  private DeletedataLanguageLayout2Binding(@NonNull LinearLayout rootView,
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
  public static DeletedataLanguageLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeletedataLanguageLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only through the addView below, and only when attachToParent is true; parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.deletedata_language_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletedataLanguageLayout2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that isn't a LinearLayout throws
      // ClassCastException even when both children exist.
      LinearLayout linear = (LinearLayout) rootView;

      // If nav_bar is missing, id stays R.id.nav_bar at the break and spring_listview is never
      // searched.
      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.spring_listview;
      SpringListView springListview = ViewBindings.findChildViewById(rootView, id);
      if (springListview == null) {
        break missingId;
      }

      return new DeletedataLanguageLayout2Binding((LinearLayout) rootView, linear, navBar,
          springListview);
    }
    // getResourceName turns the last id tried into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
