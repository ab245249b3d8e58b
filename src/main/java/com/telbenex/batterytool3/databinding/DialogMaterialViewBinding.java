/*
 * Binds the dialog_material_view layout: a LinearLayout root and fourteen required children. These
 * include four MClearEditText fields, an InputItemLayout, two Buttons, a ProgressBar and three
 * TextViews. inflate builds the tree and passes its root to bind, which looks up the children by
 * id in declaration order and stops at the first one that is absent. A returned binding has every
 * field set; otherwise bind throws a NullPointerException naming that id.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.maning.library.MClearEditText;

import org.devio.hi.ui.input.InputItemLayout;

public final class DialogMaterialViewBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with id column_line is accepted.
   */
  @NonNull
  public final View columnLine;

  @NonNull
  public final MClearEditText editShuzi;

  @NonNull
  public final MClearEditText editString;

  @NonNull
  public final MClearEditText editString2;

  @NonNull
  public final MClearEditText editStringHex;

  @NonNull
  public final ImageView image;

  @NonNull
  public final InputItemLayout inputItemMoocId;

  @NonNull
  public final TextView message;

  /**
   * Found by id below the root, so it is a separate LinearLayout and not the root itself.
   */
  @NonNull
  public final LinearLayout myLinear;

  @NonNull
  public final Button negtive;

  @NonNull
  public final Button positive;

  @NonNull
  public final ProgressBar progesssjindubar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView waitmessage;

  /**
   * Private, so bind is the only way to build an instance; each argument goes unchanged into its
   * final field.
   */
  private DialogMaterialViewBinding(@NonNull LinearLayout rootView, @NonNull View columnLine,
      @NonNull MClearEditText editShuzi, @NonNull MClearEditText editString,
      @NonNull MClearEditText editString2, @NonNull MClearEditText editStringHex,
      @NonNull ImageView image, @NonNull InputItemLayout inputItemMoocId, @NonNull TextView message,
      @NonNull LinearLayout myLinear, @NonNull Button negtive, @NonNull Button positive,
      @NonNull ProgressBar progesssjindubar, @NonNull TextView title,
      @NonNull TextView waitmessage) {
    this.rootView = rootView;
    this.columnLine = columnLine;
    this.editShuzi = editShuzi;
    this.editString = editString;
    this.editString2 = editString2;
    this.editStringHex = editStringHex;
    this.image = image;
    this.inputItemMoocId = inputItemMoocId;
    this.message = message;
    this.myLinear = myLinear;
    this.negtive = negtive;
    this.positive = positive;
    this.progesssjindubar = progesssjindubar;
    this.title = title;
    this.waitmessage = waitmessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; attachToParent true calls
    // parent.addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_material_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress. Example: if column_line and edit_shuzi are
    // found but edit_string is missing, id is R.id.edit_string at the break, the message names
    // edit_string, and edit_string2 onward are never searched.
    missingId: {
      id = R.id.column_line;
      View columnLine = ViewBindings.findChildViewById(rootView, id);
      if (columnLine == null) {
        break missingId;
      }

      id = R.id.edit_shuzi;
      // The generic lookup result is cast to MClearEditText, so a view with this id of another
      // class throws ClassCastException instead of the missing-view error.
      MClearEditText editShuzi = ViewBindings.findChildViewById(rootView, id);
      if (editShuzi == null) {
        break missingId;
      }

      id = R.id.edit_string;
      MClearEditText editString = ViewBindings.findChildViewById(rootView, id);
      if (editString == null) {
        break missingId;
      }

      id = R.id.edit_string2;
      MClearEditText editString2 = ViewBindings.findChildViewById(rootView, id);
      if (editString2 == null) {
        break missingId;
      }

      id = R.id.edit_string_hex;
      MClearEditText editStringHex = ViewBindings.findChildViewById(rootView, id);
      if (editStringHex == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input_item_moocId;
      InputItemLayout inputItemMoocId = ViewBindings.findChildViewById(rootView, id);
      if (inputItemMoocId == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.my_linear;
      LinearLayout myLinear = ViewBindings.findChildViewById(rootView, id);
      if (myLinear == null) {
        break missingId;
      }

      id = R.id.negtive;
      Button negtive = ViewBindings.findChildViewById(rootView, id);
      if (negtive == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.progesssjindubar;
      ProgressBar progesssjindubar = ViewBindings.findChildViewById(rootView, id);
      if (progesssjindubar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.waitmessage;
      TextView waitmessage = ViewBindings.findChildViewById(rootView, id);
      if (waitmessage == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the LinearLayout cast of the root comes
      // last, so a root of the wrong type fails only here.
      return new DialogMaterialViewBinding((LinearLayout) rootView, columnLine, editShuzi,
          editString, editString2, editStringHex, image, inputItemMoocId, message, myLinear,
          negtive, positive, progesssjindubar, title, waitmessage);
    }
    // Reached only through a break; getResourceName converts the stored id into the resource name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
