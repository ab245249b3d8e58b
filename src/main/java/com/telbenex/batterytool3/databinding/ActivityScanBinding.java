/*
 * Inflates the activity_scan layout and binds fifteen public view fields under a LinearLayout
 * root. They are two Buttons, three EditTexts, two ImageViews, a FrameLayout, a ListView, a
 * ProgressBar, a Switch, a TextView, the navigation bar, the layoutSetting container and linear,
 * which is the root itself. bind checks the fourteen looked-up ids in a fixed order and stops at
 * the first absent one, throwing with its resource name. Both inflate overloads lead to bind, and
 * the private constructor runs only after every check passes.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Same object as the public linear field; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnSenddata;

  @NonNull
  public final EditText etMac;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etUuid;

  @NonNull
  public final FrameLayout frameNodata;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ListView listDevice;

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * An android.widget.Switch. The layout's sw_auto view must be of this class, or the assignment
   * in bind throws ClassCastException rather than reporting a missing id.
   */
  @NonNull
  public final Switch swAuto;

  @NonNull
  public final TextView txtSetting;

  /**
   * Only bind calls this, passing views in declaration order; it stores the references without
   * checking them and relies on bind's null checks.
   */
  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull Button btnScan,
      @NonNull Button btnSenddata, @NonNull EditText etMac, @NonNull EditText etName,
      @NonNull EditText etUuid, @NonNull FrameLayout frameNodata, @NonNull ImageView imgLoading,
      @NonNull ImageView ivNodata, @NonNull LinearLayout layoutSetting,
      @NonNull LinearLayout linear, @NonNull ListView listDevice, @NonNull HiNavigationBar navBar,
      @NonNull ProgressBar progressBar1, @NonNull Switch swAuto, @NonNull TextView txtSetting) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnSenddata = btnSenddata;
    this.etMac = etMac;
    this.etName = etName;
    this.etUuid = etUuid;
    this.frameNodata = frameNodata;
    this.imgLoading = imgLoading;
    this.ivNodata = ivNodata;
    this.layoutSetting = layoutSetting;
    this.linear = linear;
    this.listDevice = listDevice;
    this.navBar = navBar;
    this.progressBar1 = progressBar1;
    this.swAuto = swAuto;
    this.txtSetting = txtSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the attachToParent check below is the one place the view is
    // added; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, which is alphabetical by id here. For example, if et_mac and
    // list_device are both absent, only et_mac is reported, since the break happens at the third
    // lookup.
    missingId: {
      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_senddata;
      Button btnSenddata = ViewBindings.findChildViewById(rootView, id);
      if (btnSenddata == null) {
        break missingId;
      }

      id = R.id.et_mac;
      EditText etMac = ViewBindings.findChildViewById(rootView, id);
      if (etMac == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_uuid;
      EditText etUuid = ViewBindings.findChildViewById(rootView, id);
      if (etUuid == null) {
        break missingId;
      }

      id = R.id.frame_nodata;
      FrameLayout frameNodata = ViewBindings.findChildViewById(rootView, id);
      if (frameNodata == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      // linear is the root, taken by cast with no lookup, and id still names layout_setting here.
      // A root that is not a LinearLayout throws ClassCastException here instead of the missing-id
      // exception.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.list_device;
      ListView listDevice = ViewBindings.findChildViewById(rootView, id);
      if (listDevice == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.sw_auto;
      Switch swAuto = ViewBindings.findChildViewById(rootView, id);
      if (swAuto == null) {
        break missingId;
      }

      id = R.id.txt_setting;
      TextView txtSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtSetting == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above breaks out on null; linear and
      // the root argument are the same object.
      return new ActivityScanBinding((LinearLayout) rootView, btnScan, btnSenddata, etMac, etName,
          etUuid, frameNodata, imgLoading, ivNodata, layoutSetting, linear, listDevice, navBar,
          progressBar1, swAuto, txtSetting);
    }
    // Example message when the list is absent: "Missing required view with ID:
    // com.telbenex.batterytool3:id/list_device". It is thrown as NullPointerException though nothing
    // null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
