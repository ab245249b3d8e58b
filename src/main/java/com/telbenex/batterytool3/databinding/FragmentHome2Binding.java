/*
 * Provides typed references to the views of the fragment_home2 layout, whose root is a
 * BounceScrollView from this app's view package. The two inflate methods build the tree and pass
 * its root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up twelve
 * child views one after another, stops at the first that is absent and throws with that id's
 * resource name. Only when all twelve are found does it construct the object.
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
import com.telbenex.batterytool3.view.BounceScrollView;

import org.devio.hi.ui.title.HiNavigationBar;

public final class FragmentHome2Binding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot, which exposes it as BounceScrollView rather
   * than plain View.
   */
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final ImageView ivDiagnostictool;

  @NonNull
  public final ImageView ivLianjie;

  @NonNull
  public final ImageView ivTongxing;

  @NonNull
  public final LinearLayout linearChexi;

  @NonNull
  public final LinearLayout linearDuolieTable;

  @NonNull
  public final LinearLayout linearLanguage;

  @NonNull
  public final LinearLayout linearPdf;

  @NonNull
  public final LinearLayout linearZhenduan;

  /**
   * Set once in the constructor like every field here. It is never null in a built object because
   * bind checks it first.
   */
  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final TextView tvDiagnostictool;

  @NonNull
  public final TextView tvLianjie;

  @NonNull
  public final TextView tvTongxing;

  /**
   * Private, so bind is the only route to an instance, and every argument has already passed its
   * null check.
   */
  private FragmentHome2Binding(@NonNull BounceScrollView rootView,
      @NonNull ImageView ivDiagnostictool, @NonNull ImageView ivLianjie,
      @NonNull ImageView ivTongxing, @NonNull LinearLayout linearChexi,
      @NonNull LinearLayout linearDuolieTable, @NonNull LinearLayout linearLanguage,
      @NonNull LinearLayout linearPdf, @NonNull LinearLayout linearZhenduan,
      @NonNull HiNavigationBar navBar, @NonNull TextView tvDiagnostictool,
      @NonNull TextView tvLianjie, @NonNull TextView tvTongxing) {
    this.rootView = rootView;
    this.ivDiagnostictool = ivDiagnostictool;
    this.ivLianjie = ivLianjie;
    this.ivTongxing = ivTongxing;
    this.linearChexi = linearChexi;
    this.linearDuolieTable = linearDuolieTable;
    this.linearLanguage = linearLanguage;
    this.linearPdf = linearPdf;
    this.linearZhenduan = linearZhenduan;
    this.navBar = navBar;
    this.tvDiagnostictool = tvDiagnostictool;
    this.tvLianjie = tvLianjie;
    this.tvTongxing = tvTongxing;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the root then gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself, which bind needs; with true it would
    // return parent instead. Passing parent still sizes the root's layout params for it.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_diagnostictool;
      ImageView ivDiagnostictool = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnostictool == null) {
        break missingId;
      }

      id = R.id.iv_lianjie;
      ImageView ivLianjie = ViewBindings.findChildViewById(rootView, id);
      if (ivLianjie == null) {
        break missingId;
      }

      id = R.id.iv_tongxing;
      ImageView ivTongxing = ViewBindings.findChildViewById(rootView, id);
      if (ivTongxing == null) {
        break missingId;
      }

      id = R.id.linear_chexi;
      LinearLayout linearChexi = ViewBindings.findChildViewById(rootView, id);
      if (linearChexi == null) {
        break missingId;
      }

      id = R.id.linear_duolie_table;
      LinearLayout linearDuolieTable = ViewBindings.findChildViewById(rootView, id);
      if (linearDuolieTable == null) {
        break missingId;
      }

      id = R.id.linear_language;
      LinearLayout linearLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linearLanguage == null) {
        break missingId;
      }

      id = R.id.linear_pdf;
      LinearLayout linearPdf = ViewBindings.findChildViewById(rootView, id);
      if (linearPdf == null) {
        break missingId;
      }

      id = R.id.linear_zhenduan;
      LinearLayout linearZhenduan = ViewBindings.findChildViewById(rootView, id);
      if (linearZhenduan == null) {
        break missingId;
      }

      // nav_bar is also looked up by FragmentChargeTestBinding. Each binding searches only under
      // the rootView it was given, so each finds the bar inside its own tree.
      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_diagnostictool;
      TextView tvDiagnostictool = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnostictool == null) {
        break missingId;
      }

      id = R.id.tv_lianjie;
      TextView tvLianjie = ViewBindings.findChildViewById(rootView, id);
      if (tvLianjie == null) {
        break missingId;
      }

      id = R.id.tv_tongxing;
      TextView tvTongxing = ViewBindings.findChildViewById(rootView, id);
      if (tvTongxing == null) {
        break missingId;
      }

      // The cast makes bind require a BounceScrollView root. A root of another class gets past all
      // twelve lookups and then fails with ClassCastException.
      return new FragmentHome2Binding((BounceScrollView) rootView, ivDiagnostictool, ivLianjie,
          ivTongxing, linearChexi, linearDuolieTable, linearLanguage, linearPdf, linearZhenduan,
          navBar, tvDiagnostictool, tvLianjie, tvTongxing);
    }
    // For example, this gives "com.telbenex.batterytool3:id/nav_bar" when the navigation bar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; views after it in lookup order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
