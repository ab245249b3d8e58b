/*
 * Inflates the activity_chexi layout and holds typed references to its RelativeLayout root and
 * four children: a header LinearLayout, a navigation bar, a tab FrameLayout and a ViewPager. Both
 * inflate overloads end in bind. bind looks each child up by id in a fixed order, then either
 * builds the binding or throws naming the first id it did not find. The constructor is private, so
 * every instance comes from bind with all five references set.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

public final class ActivityChexiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final FrameLayout tab;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that only bind can create an instance, and only after every lookup has succeeded.
   */
  private ActivityChexiBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout header,
      @NonNull HiNavigationBar navBar, @NonNull FrameLayout tab, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.header = header;
    this.navBar = navBar;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChexiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChexiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // attaching is done by hand below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chexi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChexiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, with id still holding the failing lookup.
    // For example, if header is found but nav_bar is not, the message names nav_bar, and the tab
    // and viewpager lookups never run.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tab;
      FrameLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityChexiBinding((RelativeLayout) rootView, header, navBar, tab, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
