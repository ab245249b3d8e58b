/*
 * Holds typed, final references to the views of the fragment_me layout, so callers can reach them
 * without looking each one up. Either inflate overload builds the layout and hands its root to
 * bind. bind resolves every required id under that root in a fixed order and calls the private
 * constructor only when all are found, so each public field is non-null once an instance exists.
 * If any id is absent, bind throws a NullPointerException naming the first absent resource, and no
 * binding is created.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

/**
 * Instances come only from the static inflate and bind methods because the constructor is private.
 * getRoot is the only ViewBinding method implemented.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot, which narrows the return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appversion;

  @NonNull
  public final ImageView cardArrows;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final TextView deviceiap;

  @NonNull
  public final TextView devicename;

  @NonNull
  public final ImageView emjioArrows;

  @NonNull
  public final ImageView emjioIcon;

  @NonNull
  public final TextView emjioText;

  @NonNull
  public final ImageView favoriteArrows;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final ImageView ivSetingHongdian;

  @NonNull
  public final ImageView ivSetingHongdian2;

  @NonNull
  public final ImageView ivSettingAbout;

  @NonNull
  public final ImageView ivShengchanAbout;

  @NonNull
  public final ImageView momentsArrows;

  @NonNull
  public final ImageView momentsIcon;

  @NonNull
  public final TextView momentsText;

  /**
   * Typed as the navigation bar class from the org.devio.hi.ui.title library, so the layout
   * element with id nav_bar must be that class or a subclass.
   */
  @NonNull
  public final HiNavigationBar navBar;

  /**
   * The relative* fields are ConstraintLayout containers, so callers can use that class's API on
   * them directly without casting.
   */
  @NonNull
  public final ConstraintLayout relativeAbout;

  @NonNull
  public final ConstraintLayout relativeDelete;

  @NonNull
  public final ConstraintLayout relativeLanguage;

  @NonNull
  public final ConstraintLayout relativeOtaupdate;

  @NonNull
  public final ConstraintLayout relativeQuestion;

  @NonNull
  public final ConstraintLayout relativeSharereport;

  @NonNull
  public final ConstraintLayout relativeShengchan;

  @NonNull
  public final ConstraintLayout relativeUserhead;

  @NonNull
  public final ImageView settingArrows;

  @NonNull
  public final ImageView settingArrows2;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView settingIcon2;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView settingText2;

  /**
   * shengchan and temp1 to temp8 are typed only as View, so the binding puts no constraint on
   * their concrete class.
   */
  @NonNull
  public final View shengchan;

  @NonNull
  public final View temp1;

  @NonNull
  public final View temp2;

  @NonNull
  public final View temp3;

  @NonNull
  public final View temp4;

  @NonNull
  public final View temp5;

  @NonNull
  public final View temp6;

  @NonNull
  public final View temp7;

  @NonNull
  public final View temp8;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceName2;

  @NonNull
  public final TextView tvSettingAbout;

  @NonNull
  public final TextView tvShengchanAbout;

  /**
   * The parameters mirror the fields one to one. Being private, the constructor is reached only
   * from bind, after every argument has been checked for null.
   */
  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appversion,
      @NonNull ImageView cardArrows, @NonNull ImageView cardIcon, @NonNull TextView cardText,
      @NonNull TextView deviceiap, @NonNull TextView devicename, @NonNull ImageView emjioArrows,
      @NonNull ImageView emjioIcon, @NonNull TextView emjioText, @NonNull ImageView favoriteArrows,
      @NonNull ImageView favoriteIcon, @NonNull TextView favoriteText,
      @NonNull ImageView ivSetingHongdian, @NonNull ImageView ivSetingHongdian2,
      @NonNull ImageView ivSettingAbout, @NonNull ImageView ivShengchanAbout,
      @NonNull ImageView momentsArrows, @NonNull ImageView momentsIcon,
      @NonNull TextView momentsText, @NonNull HiNavigationBar navBar,
      @NonNull ConstraintLayout relativeAbout, @NonNull ConstraintLayout relativeDelete,
      @NonNull ConstraintLayout relativeLanguage, @NonNull ConstraintLayout relativeOtaupdate,
      @NonNull ConstraintLayout relativeQuestion, @NonNull ConstraintLayout relativeSharereport,
      @NonNull ConstraintLayout relativeShengchan, @NonNull ConstraintLayout relativeUserhead,
      @NonNull ImageView settingArrows, @NonNull ImageView settingArrows2,
      @NonNull ImageView settingIcon, @NonNull ImageView settingIcon2,
      @NonNull TextView settingText, @NonNull TextView settingText2, @NonNull View shengchan,
      @NonNull View temp1, @NonNull View temp2, @NonNull View temp3, @NonNull View temp4,
      @NonNull View temp5, @NonNull View temp6, @NonNull View temp7, @NonNull View temp8,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceName2,
      @NonNull TextView tvSettingAbout, @NonNull TextView tvShengchanAbout) {
    // Arguments are matched by position, and several neighbouring parameters share a type.
    // Swapping two of them in bind's constructor call would still compile but silently bind the
    // wrong view, so a new view needs a field, a parameter, a lookup and an argument, all in the
    // same order.
    this.rootView = rootView;
    this.appversion = appversion;
    this.cardArrows = cardArrows;
    this.cardIcon = cardIcon;
    this.cardText = cardText;
    this.deviceiap = deviceiap;
    this.devicename = devicename;
    this.emjioArrows = emjioArrows;
    this.emjioIcon = emjioIcon;
    this.emjioText = emjioText;
    this.favoriteArrows = favoriteArrows;
    this.favoriteIcon = favoriteIcon;
    this.favoriteText = favoriteText;
    this.ivSetingHongdian = ivSetingHongdian;
    this.ivSetingHongdian2 = ivSetingHongdian2;
    this.ivSettingAbout = ivSettingAbout;
    this.ivShengchanAbout = ivShengchanAbout;
    this.momentsArrows = momentsArrows;
    this.momentsIcon = momentsIcon;
    this.momentsText = momentsText;
    this.navBar = navBar;
    this.relativeAbout = relativeAbout;
    this.relativeDelete = relativeDelete;
    this.relativeLanguage = relativeLanguage;
    this.relativeOtaupdate = relativeOtaupdate;
    this.relativeQuestion = relativeQuestion;
    this.relativeSharereport = relativeSharereport;
    this.relativeShengchan = relativeShengchan;
    this.relativeUserhead = relativeUserhead;
    this.settingArrows = settingArrows;
    this.settingArrows2 = settingArrows2;
    this.settingIcon = settingIcon;
    this.settingIcon2 = settingIcon2;
    this.settingText = settingText;
    this.settingText2 = settingText2;
    this.shengchan = shengchan;
    this.temp1 = temp1;
    this.temp2 = temp2;
    this.temp3 = temp3;
    this.temp4 = temp4;
    this.temp5 = temp5;
    this.temp6 = temp6;
    this.temp7 = temp7;
    this.temp8 = temp8;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceName2 = tvDeviceName2;
    this.tvSettingAbout = tvSettingAbout;
    this.tvShengchanAbout = tvShengchanAbout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind; it is not a copy or a new wrapper.
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout_ attributes from the XML
    // are not turned into layout parameters until some parent later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachment is requested. The parent is
    // passed only so the inflater can build layout parameters for the root, and this keeps root
    // pointing at the layout's own top view rather than at the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // Attachment is done by hand here, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one made by inflate; rootView itself must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    // The labeled block lets each failed lookup jump to one shared error path without nested ifs.
    // The only normal exit is the return at its end, so the code after the block runs only when a
    // lookup returned null.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView for the id and returns
      // null when none matches. Its generic result is cast to the local's declared type on
      // assignment.
      id = R.id.appversion;
      TextView appversion = ViewBindings.findChildViewById(rootView, id);
      if (appversion == null) {
        break missingId;
      }

      // Ids are checked strictly in this order, so when several are absent only the first one
      // reached is reported. For example, if both appversion and card_arrows are missing, the
      // message names appversion.
      id = R.id.card_arrows;
      ImageView cardArrows = ViewBindings.findChildViewById(rootView, id);
      if (cardArrows == null) {
        break missingId;
      }

      // The id keeps its capital letter, as in card_Icon. Resource names are case-sensitive, so
      // this must match the layout's declaration exactly, as must emjio_Icon, favorite_Icon,
      // moments_Icon and setting_Icon.
      id = R.id.card_Icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.deviceiap;
      TextView deviceiap = ViewBindings.findChildViewById(rootView, id);
      if (deviceiap == null) {
        break missingId;
      }

      id = R.id.devicename;
      TextView devicename = ViewBindings.findChildViewById(rootView, id);
      if (devicename == null) {
        break missingId;
      }

      id = R.id.emjio_arrows;
      ImageView emjioArrows = ViewBindings.findChildViewById(rootView, id);
      if (emjioArrows == null) {
        break missingId;
      }

      id = R.id.emjio_Icon;
      ImageView emjioIcon = ViewBindings.findChildViewById(rootView, id);
      if (emjioIcon == null) {
        break missingId;
      }

      id = R.id.emjio_text;
      TextView emjioText = ViewBindings.findChildViewById(rootView, id);
      if (emjioText == null) {
        break missingId;
      }

      id = R.id.favorite_arrows;
      ImageView favoriteArrows = ViewBindings.findChildViewById(rootView, id);
      if (favoriteArrows == null) {
        break missingId;
      }

      id = R.id.favorite_Icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_text;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.iv_seting_hongdian;
      ImageView ivSetingHongdian = ViewBindings.findChildViewById(rootView, id);
      if (ivSetingHongdian == null) {
        break missingId;
      }

      id = R.id.iv_seting_hongdian2;
      ImageView ivSetingHongdian2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetingHongdian2 == null) {
        break missingId;
      }

      id = R.id.iv_setting_about;
      ImageView ivSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingAbout == null) {
        break missingId;
      }

      id = R.id.iv_shengchan_about;
      ImageView ivShengchanAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivShengchanAbout == null) {
        break missingId;
      }

      id = R.id.moments_arrows;
      ImageView momentsArrows = ViewBindings.findChildViewById(rootView, id);
      if (momentsArrows == null) {
        break missingId;
      }

      id = R.id.moments_Icon;
      ImageView momentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentsIcon == null) {
        break missingId;
      }

      id = R.id.moments_text;
      TextView momentsText = ViewBindings.findChildViewById(rootView, id);
      if (momentsText == null) {
        break missingId;
      }

      // If the element with id nav_bar exists but is another View type, the assignment throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.relative_about;
      ConstraintLayout relativeAbout = ViewBindings.findChildViewById(rootView, id);
      if (relativeAbout == null) {
        break missingId;
      }

      id = R.id.relative_delete;
      ConstraintLayout relativeDelete = ViewBindings.findChildViewById(rootView, id);
      if (relativeDelete == null) {
        break missingId;
      }

      id = R.id.relative_language;
      ConstraintLayout relativeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (relativeLanguage == null) {
        break missingId;
      }

      id = R.id.relative_otaupdate;
      ConstraintLayout relativeOtaupdate = ViewBindings.findChildViewById(rootView, id);
      if (relativeOtaupdate == null) {
        break missingId;
      }

      id = R.id.relative_question;
      ConstraintLayout relativeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (relativeQuestion == null) {
        break missingId;
      }

      id = R.id.relative_sharereport;
      ConstraintLayout relativeSharereport = ViewBindings.findChildViewById(rootView, id);
      if (relativeSharereport == null) {
        break missingId;
      }

      id = R.id.relative_shengchan;
      ConstraintLayout relativeShengchan = ViewBindings.findChildViewById(rootView, id);
      if (relativeShengchan == null) {
        break missingId;
      }

      id = R.id.relative_userhead;
      ConstraintLayout relativeUserhead = ViewBindings.findChildViewById(rootView, id);
      if (relativeUserhead == null) {
        break missingId;
      }

      id = R.id.setting_arrows;
      ImageView settingArrows = ViewBindings.findChildViewById(rootView, id);
      if (settingArrows == null) {
        break missingId;
      }

      id = R.id.setting_arrows2;
      ImageView settingArrows2 = ViewBindings.findChildViewById(rootView, id);
      if (settingArrows2 == null) {
        break missingId;
      }

      id = R.id.setting_Icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.setting_Icon2;
      ImageView settingIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon2 == null) {
        break missingId;
      }

      id = R.id.setting_text;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.setting_text2;
      TextView settingText2 = ViewBindings.findChildViewById(rootView, id);
      if (settingText2 == null) {
        break missingId;
      }

      // shengchan and the temp lookups assign to plain View, so an element of any type with these
      // ids passes; only absence stops the bind.
      id = R.id.shengchan;
      View shengchan = ViewBindings.findChildViewById(rootView, id);
      if (shengchan == null) {
        break missingId;
      }

      id = R.id.temp1;
      View temp1 = ViewBindings.findChildViewById(rootView, id);
      if (temp1 == null) {
        break missingId;
      }

      id = R.id.temp2;
      View temp2 = ViewBindings.findChildViewById(rootView, id);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.temp3;
      View temp3 = ViewBindings.findChildViewById(rootView, id);
      if (temp3 == null) {
        break missingId;
      }

      id = R.id.temp4;
      View temp4 = ViewBindings.findChildViewById(rootView, id);
      if (temp4 == null) {
        break missingId;
      }

      id = R.id.temp5;
      View temp5 = ViewBindings.findChildViewById(rootView, id);
      if (temp5 == null) {
        break missingId;
      }

      id = R.id.temp6;
      View temp6 = ViewBindings.findChildViewById(rootView, id);
      if (temp6 == null) {
        break missingId;
      }

      id = R.id.temp7;
      View temp7 = ViewBindings.findChildViewById(rootView, id);
      if (temp7 == null) {
        break missingId;
      }

      id = R.id.temp8;
      View temp8 = ViewBindings.findChildViewById(rootView, id);
      if (temp8 == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_name2;
      TextView tvDeviceName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName2 == null) {
        break missingId;
      }

      id = R.id.tv_setting_about;
      TextView tvSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAbout == null) {
        break missingId;
      }

      // This is the last of the 47 lookups; passing it means every required view was found.
      id = R.id.tv_shengchan_about;
      TextView tvShengchanAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvShengchanAbout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      // The locals are passed in the constructor's positional order.
      return new FragmentMeBinding((ConstraintLayout) rootView, appversion, cardArrows, cardIcon,
          cardText, deviceiap, devicename, emjioArrows, emjioIcon, emjioText, favoriteArrows,
          favoriteIcon, favoriteText, ivSetingHongdian, ivSetingHongdian2, ivSettingAbout,
          ivShengchanAbout, momentsArrows, momentsIcon, momentsText, navBar, relativeAbout,
          relativeDelete, relativeLanguage, relativeOtaupdate, relativeQuestion,
          relativeSharereport, relativeShengchan, relativeUserhead, settingArrows, settingArrows2,
          settingIcon, settingIcon2, settingText, settingText2, shengchan, temp1, temp2, temp3,
          temp4, temp5, temp6, temp7, temp8, tvDeviceName, tvDeviceName2, tvSettingAbout,
          tvShengchanAbout);
    }
    // Only reached after a break. getResourceName turns the integer id into its full
    // package:type/entry name, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
