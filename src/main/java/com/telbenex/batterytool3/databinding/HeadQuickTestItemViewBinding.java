/*
 * Binds the views of the head_quick_test_item_view layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up five required children by id and
 * passes them, with the root, to the private constructor. Callers can also call bind directly on a
 * view already inflated from the same layout. All fields are final and set once, so a binding
 * keeps pointing at one view tree, and getRoot returns its top ConstraintLayout.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView;
import com.maning.library.MClearEditText;

public final class HeadQuickTestItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnQuickTest;

  @NonNull
  public final FormatAutoCompleteTextView editBatteryStand;

  @NonNull
  public final MClearEditText editBatteryType;

  @NonNull
  public final MClearEditText editShuzi;

  @NonNull
  public final View view1;

  private HeadQuickTestItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnQuickTest, @NonNull FormatAutoCompleteTextView editBatteryStand,
      @NonNull MClearEditText editBatteryType, @NonNull MClearEditText editShuzi,
      @NonNull View view1) {
    this.rootView = rootView;
    this.btnQuickTest = btnQuickTest;
    this.editBatteryStand = editBatteryStand;
    this.editBatteryType = editBatteryType;
    this.editShuzi = editShuzi;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadQuickTestItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing supplies layout params and the root is not attached
    // anywhere; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadQuickTestItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. When
    // attachToParent is true the root is added by hand, which needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.head_quick_test_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadQuickTestItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves it
    // naming the first required view that was not found.
    missingId: {
      id = R.id.btn_quick_test;
      Button btnQuickTest = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickTest == null) {
        break missingId;
      }

      id = R.id.edit_battery_stand;
      FormatAutoCompleteTextView editBatteryStand = ViewBindings.findChildViewById(rootView, id);
      if (editBatteryStand == null) {
        break missingId;
      }

      id = R.id.edit_battery_type;
      MClearEditText editBatteryType = ViewBindings.findChildViewById(rootView, id);
      if (editBatteryType == null) {
        break missingId;
      }

      id = R.id.edit_shuzi;
      MClearEditText editShuzi = ViewBindings.findChildViewById(rootView, id);
      if (editShuzi == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new HeadQuickTestItemViewBinding((ConstraintLayout) rootView, btnQuickTest,
          editBatteryStand, editBatteryType, editShuzi, view1);
    }
    // Example: if btn_quick_test is found but edit_battery_stand is not, id is
    // R.id.edit_battery_stand and the message ends with a name like
    // <package>:id/edit_battery_stand. The three later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
