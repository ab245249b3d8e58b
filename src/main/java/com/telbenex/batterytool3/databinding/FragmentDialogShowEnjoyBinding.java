/*
 * Gives typed access to the views of the fragment_dialog_show_enjoy layout, whose root is a
 * RelativeLayout. inflate turns the layout into a view tree and hands its root to bind. bind looks
 * up ten views in a fixed order and builds the object only if each is present; otherwise it throws
 * with the name of the first missing id. The fields are public and final, so callers read views
 * directly, and the set of views cannot change after bind.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.maning.library.MClearEditText;

public final class FragmentDialogShowEnjoyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMoto1;

  @NonNull
  public final Button btnMoto2;

  /**
   * bind's lookup casts to this class, so a plain edit text under et_showname would fail with
   * ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final MClearEditText etShowname;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvMiaoshu;

  private FragmentDialogShowEnjoyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMoto1, @NonNull Button btnMoto2, @NonNull MClearEditText etShowname,
      @NonNull ImageView ivClose, @NonNull LinearLayout linear1, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relative2, @NonNull RecyclerView rv, @NonNull TextView tvBtn,
      @NonNull TextView tvMiaoshu) {
    this.rootView = rootView;
    this.btnMoto1 = btnMoto1;
    this.btnMoto2 = btnMoto2;
    this.etShowname = etShowname;
    this.ivClose = ivClose;
    this.linear1 = linear1;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.rv = rv;
    this.tvBtn = tvBtn;
    this.tvMiaoshu = tvMiaoshu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogShowEnjoyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes have no container to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShowEnjoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params that fit that parent without
    // adding it yet. addView below does the adding only on request, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_dialog_show_enjoy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShowEnjoyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_moto_1;
      Button btnMoto1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMoto1 == null) {
        break missingId;
      }

      id = R.id.btn_moto_2;
      Button btnMoto2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMoto2 == null) {
        break missingId;
      }

      id = R.id.et_showname;
      MClearEditText etShowname = ViewBindings.findChildViewById(rootView, id);
      if (etShowname == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linear_1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.relative_1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative_2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The lookups run in field order, so a missing tvBtn is reported only when all eight views
      // before it were found.
      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_miaoshu;
      TextView tvMiaoshu = ViewBindings.findChildViewById(rootView, id);
      if (tvMiaoshu == null) {
        break missingId;
      }

      // The cast matches getRoot's RelativeLayout return type. A root of another class passes all
      // ten lookups and then fails here with ClassCastException.
      return new FragmentDialogShowEnjoyBinding((RelativeLayout) rootView, btnMoto1, btnMoto2,
          etShowname, ivClose, linear1, relative1, relative2, rv, tvBtn, tvMiaoshu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so neither bind nor inflate ever hands out a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
