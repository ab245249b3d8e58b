/*
 * Connects the views of the fragment_stand_test layout to typed fields, so callers reach them
 * without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated tree to bind. Both paths end in bind, which looks
 * up every required child by its R.id and only then calls the private constructor. A finished
 * binding therefore holds a non-null reference for each field, all taken from the one view tree
 * whose root getRoot returns. If any child is absent, bind throws instead of returning a partly
 * filled object.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView;
import com.maning.library.MClearEditText;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.white.progressview.CircleProgressView;

import org.devio.hi.ui.title.HiNavigationBar;

/**
 * Instances are fixed after construction: every field is final and assigned once from values bind
 * has already checked. Code using the binding can therefore dereference any field without a null
 * test.
 */
public final class FragmentStandTestBinding implements ViewBinding {
   /**
    * Root of the inflated tree. It is kept private and exposed through getRoot, which narrows the
    * return type to RelativeLayout so callers need no cast.
    */
   private final RelativeLayout rootView;

   /**
    * The public fields follow the layout's view IDs in camel case, e.g. btn_quick_create becomes
    * btnQuickCreate. bind assigns them from the generic return of findChildViewById, so a view of
    * another class under that ID fails with ClassCastException at the assignment.
    */
   public final Button btnQuickCreate;

   public final Button btnStandShare;

   public final Button btnStandTest;

   public final CircleProgressView circleProgressNormal;

   public final MClearEditText editBatteryName;

   /**
    * The only text input here typed FormatAutoCompleteTextView rather than MClearEditText, so its
    * lookup in bind expects that class.
    */
   public final FormatAutoCompleteTextView editBatteryStand;

   public final MClearEditText editBatteryType;

   public final MClearEditText editBatteryValue;

   public final MClearEditText editChenei;

   public final MClearEditText editShuzi;

   public final MClearEditText editShuzijis;

   public final ImageView ivClose;

   public final ImageView ivShare;

   public final ImageView ivStandStatus;

   public final ConstraintLayout linearDefault;

   public final HiNavigationBar navBarStand;

   public final ConstraintLayout relative4;

   public final RelativeLayout rlMenu;

   public final XRecyclerView standRecycleview;

   public final ScrollView svMenu;

   /**
    * Typed as plain View, like view1, view12 and view2, so a view of any class with this ID
    * satisfies the lookup.
    */
   public final View temp10;

   public final TextView textviewCca;

   public final TextView textviewElectricity;

   public final TextView textviewResistance;

   public final TextView textviewVoltage;

   public final TextView tvDetectionTime;

   public final TextView tvMiaoshu;

   public final TextView tvStandStatus;

   public final TextView tvStandTime;

   public final TextView tvTemp1;

   public final TextView tvTemp2;

   public final TextView tvTemp3;

   public final TextView tvTempCca;

   public final TextView tvTishi1;

   public final View view1;

   public final View view12;

   public final View view2;

   /**
    * Private, so bind is the only way to create an instance. The constructor stores its arguments
    * without checking them and relies on bind having rejected nulls. The parameter order must
    * match the call in bind. Many neighbouring parameters share a type, for example the thirteen
    * TextViews from textviewCca to tvTishi1, so two arguments swapped in either place would still
    * compile and would silently point fields at the wrong views.
    */
   private FragmentStandTestBinding(RelativeLayout rootView, Button btnQuickCreate,
       Button btnStandShare, Button btnStandTest, CircleProgressView circleProgressNormal,
       MClearEditText editBatteryName, FormatAutoCompleteTextView editBatteryStand,
       MClearEditText editBatteryType, MClearEditText editBatteryValue, MClearEditText editChenei,
       MClearEditText editShuzi, MClearEditText editShuzijis, ImageView ivClose, ImageView ivShare,
       ImageView ivStandStatus, ConstraintLayout linearDefault, HiNavigationBar navBarStand,
       ConstraintLayout relative4, RelativeLayout rlMenu, XRecyclerView standRecycleview,
       ScrollView svMenu, View temp10, TextView textviewCca, TextView textviewElectricity,
       TextView textviewResistance, TextView textviewVoltage, TextView tvDetectionTime,
       TextView tvMiaoshu, TextView tvStandStatus, TextView tvStandTime, TextView tvTemp1,
       TextView tvTemp2, TextView tvTemp3, TextView tvTempCca, TextView tvTishi1, View view1,
       View view12, View view2) {
     this.rootView = rootView;
     this.btnQuickCreate = btnQuickCreate;
     this.btnStandShare = btnStandShare;
     this.btnStandTest = btnStandTest;
     this.circleProgressNormal = circleProgressNormal;
     this.editBatteryName = editBatteryName;
     this.editBatteryStand = editBatteryStand;
     this.editBatteryType = editBatteryType;
     this.editBatteryValue = editBatteryValue;
     this.editChenei = editChenei;
     this.editShuzi = editShuzi;
     this.editShuzijis = editShuzijis;
     this.ivClose = ivClose;
     this.ivShare = ivShare;
     this.ivStandStatus = ivStandStatus;
     this.linearDefault = linearDefault;
     this.navBarStand = navBarStand;
     this.relative4 = relative4;
     this.rlMenu = rlMenu;
     this.standRecycleview = standRecycleview;
     this.svMenu = svMenu;
     this.temp10 = temp10;
     this.textviewCca = textviewCca;
     this.textviewElectricity = textviewElectricity;
     this.textviewResistance = textviewResistance;
     this.textviewVoltage = textviewVoltage;
     this.tvDetectionTime = tvDetectionTime;
     this.tvMiaoshu = tvMiaoshu;
     this.tvStandStatus = tvStandStatus;
     this.tvStandTime = tvStandTime;
     this.tvTemp1 = tvTemp1;
     this.tvTemp2 = tvTemp2;
     this.tvTemp3 = tvTemp3;
     this.tvTempCca = tvTempCca;
     this.tvTishi1 = tvTishi1;
     this.view1 = view1;
     this.view12 = view12;
     this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
     return rootView;
  }

  @NonNull
  public static FragmentStandTestBinding inflate(@NonNull LayoutInflater inflater) {
     // A null parent means no parent supplies layout params for the root, and nothing is attached.
     return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is attached through
   * parent.addView. With a null parent, only false is usable.
   */
  @NonNull
  public static FragmentStandTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is always false here, so inflate returns the layout's own root rather than the
     // parent. The parent is still passed so that it generates layout params for that root.
     View root = inflater.inflate(R.layout.fragment_stand_test, parent, false);
     if (attachToParent) {
        // Attaching happens before bind. If a required view is missing, bind throws even though
        // the root has already been added to parent.
        parent.addView(root);
     }
     return bind(root);
  }

  /**
   * Expects a tree inflated from fragment_stand_test whose root is a RelativeLayout. With a root
   * of any other class, all lookups can pass and the cast in the return statement then throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentStandTestBinding bind(@NonNull View rootView) {
     // Declared outside the labeled block so that, after a break, it still holds the ID of the
     // lookup that failed, for the error message below.
     int id;
     // Each step writes id before searching and breaks out on the first null. Only the first
     // missing view is reported, and views after it are never searched. Only a full pass reaches
     // the return inside the block.
     missingId: {
        id = R.id.btn_quick_create;
        // findChildViewById searches the descendants of rootView and returns null when none has
        // this ID.
        Button btnQuickCreate = ViewBindings.findChildViewById(rootView, id);
        if (btnQuickCreate == null) {
           break missingId;
        }

        id = R.id.btn_stand_share;
        Button btnStandShare = ViewBindings.findChildViewById(rootView, id);
        if (btnStandShare == null) {
           break missingId;
        }

        id = R.id.btn_stand_test;
        Button btnStandTest = ViewBindings.findChildViewById(rootView, id);
        if (btnStandTest == null) {
           break missingId;
        }

        id = R.id.circle_progress_normal;
        CircleProgressView circleProgressNormal = ViewBindings.findChildViewById(rootView, id);
        if (circleProgressNormal == null) {
           break missingId;
        }

        id = R.id.edit_battery_name;
        MClearEditText editBatteryName = ViewBindings.findChildViewById(rootView, id);
        if (editBatteryName == null) {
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

        id = R.id.edit_battery_value;
        MClearEditText editBatteryValue = ViewBindings.findChildViewById(rootView, id);
        if (editBatteryValue == null) {
           break missingId;
        }

        id = R.id.edit_chenei;
        MClearEditText editChenei = ViewBindings.findChildViewById(rootView, id);
        if (editChenei == null) {
           break missingId;
        }

        id = R.id.edit_shuzi;
        MClearEditText editShuzi = ViewBindings.findChildViewById(rootView, id);
        if (editShuzi == null) {
           break missingId;
        }

        id = R.id.edit_shuzijis;
        MClearEditText editShuzijis = ViewBindings.findChildViewById(rootView, id);
        if (editShuzijis == null) {
           break missingId;
        }

        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
           break missingId;
        }

        id = R.id.iv_share;
        ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
        if (ivShare == null) {
           break missingId;
        }

        id = R.id.iv_stand_status;
        ImageView ivStandStatus = ViewBindings.findChildViewById(rootView, id);
        if (ivStandStatus == null) {
           break missingId;
        }

        id = R.id.linear_default;
        ConstraintLayout linearDefault = ViewBindings.findChildViewById(rootView, id);
        if (linearDefault == null) {
           break missingId;
        }

        id = R.id.nav_bar_stand;
        HiNavigationBar navBarStand = ViewBindings.findChildViewById(rootView, id);
        if (navBarStand == null) {
           break missingId;
        }

        id = R.id.relative_4;
        ConstraintLayout relative4 = ViewBindings.findChildViewById(rootView, id);
        if (relative4 == null) {
           break missingId;
        }

        id = R.id.rlMenu;
        RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
        if (rlMenu == null) {
           break missingId;
        }

        id = R.id.stand_recycleview;
        XRecyclerView standRecycleview = ViewBindings.findChildViewById(rootView, id);
        if (standRecycleview == null) {
           break missingId;
        }

        id = R.id.svMenu;
        ScrollView svMenu = ViewBindings.findChildViewById(rootView, id);
        if (svMenu == null) {
           break missingId;
        }

        id = R.id.temp10;
        View temp10 = ViewBindings.findChildViewById(rootView, id);
        if (temp10 == null) {
           break missingId;
        }

        id = R.id.textview_cca;
        TextView textviewCca = ViewBindings.findChildViewById(rootView, id);
        if (textviewCca == null) {
           break missingId;
        }

        id = R.id.textview_electricity;
        TextView textviewElectricity = ViewBindings.findChildViewById(rootView, id);
        if (textviewElectricity == null) {
           break missingId;
        }

        id = R.id.textview_resistance;
        TextView textviewResistance = ViewBindings.findChildViewById(rootView, id);
        if (textviewResistance == null) {
           break missingId;
        }

        id = R.id.textview_voltage;
        TextView textviewVoltage = ViewBindings.findChildViewById(rootView, id);
        if (textviewVoltage == null) {
           break missingId;
        }

        id = R.id.tv_detection_time;
        TextView tvDetectionTime = ViewBindings.findChildViewById(rootView, id);
        if (tvDetectionTime == null) {
           break missingId;
        }

        id = R.id.tv_miaoshu;
        TextView tvMiaoshu = ViewBindings.findChildViewById(rootView, id);
        if (tvMiaoshu == null) {
           break missingId;
        }

        id = R.id.tv_stand_status;
        TextView tvStandStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvStandStatus == null) {
           break missingId;
        }

        id = R.id.tv_stand_time;
        TextView tvStandTime = ViewBindings.findChildViewById(rootView, id);
        if (tvStandTime == null) {
           break missingId;
        }

        id = R.id.tv_temp1;
        TextView tvTemp1 = ViewBindings.findChildViewById(rootView, id);
        if (tvTemp1 == null) {
           break missingId;
        }

        id = R.id.tv_temp2;
        TextView tvTemp2 = ViewBindings.findChildViewById(rootView, id);
        if (tvTemp2 == null) {
           break missingId;
        }

        id = R.id.tv_temp3;
        TextView tvTemp3 = ViewBindings.findChildViewById(rootView, id);
        if (tvTemp3 == null) {
           break missingId;
        }

        id = R.id.tv_temp_cca;
        TextView tvTempCca = ViewBindings.findChildViewById(rootView, id);
        if (tvTempCca == null) {
           break missingId;
        }

        id = R.id.tv_tishi1;
        TextView tvTishi1 = ViewBindings.findChildViewById(rootView, id);
        if (tvTishi1 == null) {
           break missingId;
        }

        id = R.id.view1;
        View view1 = ViewBindings.findChildViewById(rootView, id);
        if (view1 == null) {
           break missingId;
        }

        id = R.id.view12;
        View view12 = ViewBindings.findChildViewById(rootView, id);
        if (view12 == null) {
           break missingId;
        }

        // Last of the 37 lookups. A null here still breaks out with id set to view2, like every
        // earlier check.
        id = R.id.view2;
        View view2 = ViewBindings.findChildViewById(rootView, id);
        if (view2 == null) {
           break missingId;
        }

        // Reached only when all 37 lookups found a view. The RelativeLayout cast is where a root
        // of another class fails.
        return new FragmentStandTestBinding((RelativeLayout) rootView, btnQuickCreate,
            btnStandShare, btnStandTest, circleProgressNormal, editBatteryName, editBatteryStand,
            editBatteryType, editBatteryValue, editChenei, editShuzi, editShuzijis, ivClose, ivShare,
            ivStandStatus, linearDefault, navBarStand, relative4, rlMenu, standRecycleview, svMenu,
            temp10, textviewCca, textviewElectricity, textviewResistance, textviewVoltage,
            tvDetectionTime, tvMiaoshu, tvStandStatus, tvStandTime, tvTemp1, tvTemp2, tvTemp3,
            tvTempCca, tvTishi1, view1, view12, view2);
      }
     // For example, a missing btn_stand_share gives "Missing required view with ID:
     // com.telbenex.batterytool3:id/btn_stand_share". The failure happens at bind time, not on first
     // use of the field.
     String missingId = rootView.getResources().getResourceName(id);
     // The absent view is reported as an unchecked NullPointerException, so callers need no throws
     // clause. getResourceName turns the numeric id into the package:type/name form shown above.
     // No binding object exists in this case.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
