/*
 * Inflates the fragment_home layout and holds typed references to its views, so callers avoid
 * repeated findViewById calls. Either inflate method builds the view tree and hands it to bind,
 * which checks for each required child by id and passes them all to the private constructor. The
 * root view itself serves as the scroll view, so only the twelve other views are looked up. If any
 * of those is absent, bind throws instead of returning a partly filled binding, so every public
 * field of a returned instance is non-null.
 */
package com.telbenex.batterytool3.databinding;

import android.content.res.Resources;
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

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object bind received, cast to BounceScrollView.
   */
  @NonNull
  private final BounceScrollView rootView;

  /**
   * bind does not look this up by id. It is the root view itself, so idScrollView == getRoot()
   * always holds.
   */
  @NonNull
  public final BounceScrollView idScrollView;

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

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final TextView tvDiagnostictool;

  @NonNull
  public final TextView tvLianjie;

  @NonNull
  public final TextView tvTongxing;

  /**
   * This constructor is private, so bind is the only way to build an instance. Bind calls it only
   * after every lookup has succeeded.
   */
  private FragmentHomeBinding(@NonNull BounceScrollView rootView,
      @NonNull BounceScrollView idScrollView, @NonNull ImageView ivDiagnostictool,
      @NonNull ImageView ivLianjie, @NonNull ImageView ivTongxing,
      @NonNull LinearLayout linearChexi, @NonNull LinearLayout linearDuolieTable,
      @NonNull LinearLayout linearLanguage, @NonNull LinearLayout linearPdf,
      @NonNull LinearLayout linearZhenduan, @NonNull HiNavigationBar navBar,
      @NonNull TextView tvDiagnostictool, @NonNull TextView tvLianjie, @NonNull TextView tvTongxing) {
    this.rootView = rootView;
    this.idScrollView = idScrollView;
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout parameters
    // from it. Attaching is left to the explicit addView below. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The root must itself be a BounceScrollView. Any other root type throws ClassCastException
    // here, before any child lookup runs.
    BounceScrollView id_scrollView = (BounceScrollView) rootView;

    int id;
    // Each lookup that finds nothing breaks out of this labeled block. Control then skips the
    // return and reaches the throw below.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.iv_diagnostictool;
      // findChildViewById is generic in its return type, so the cast happens at this assignment. A
      // view that has this id but is not an ImageView throws ClassCastException rather than being
      // reported as missing.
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

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentHomeBinding((BounceScrollView) rootView, id_scrollView, ivDiagnostictool,
          ivLianjie, ivTongxing, linearChexi, linearDuolieTable, linearLanguage, linearPdf,
          linearZhenduan, navBar, tvDiagnostictool, tvLianjie, tvTongxing);
    }
    // Only the first missing view is reported. For example, if iv_lianjie is absent, id still
    // holds R.id.iv_lianjie and the later lookups never run. getResourceName then gives a
    // package:id/iv_lianjie style name for the message.
    Resources res = rootView.getResources();
    String missingId = res.getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
