/*
 * Inflates the fragment_me_beifen layout and exposes its thirty-five required child views as
 * public final fields, next to the ConstraintLayout root. Callers get an instance through either
 * inflate method, which inflates the layout and delegates to bind, or by calling bind on a view
 * that is already inflated. Bind looks up each child by id in declaration order and stops at the
 * first one that is absent. It reports that id in a NullPointerException, so no instance is ever
 * built with a missing view. The fields are set once in the private constructor and never change,
 * and the binding holds the same view objects that sit in the tree.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

public final class FragmentMeBeifenBinding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout. It is the view passed to bind, not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardArrows;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardText;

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
  public final ImageView ivSettingAbout;

  @NonNull
  public final ImageView ivShengchanAbout;

  @NonNull
  public final ImageView momentsArrows;

  @NonNull
  public final ImageView momentsIcon;

  @NonNull
  public final TextView momentsText;

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final RelativeLayout relativeAbout;

  @NonNull
  public final RelativeLayout relativeLanguage;

  @NonNull
  public final RelativeLayout relativeOtaupdate;

  @NonNull
  public final RelativeLayout relativeQuestion;

  @NonNull
  public final RelativeLayout relativeSharereport;

  @NonNull
  public final RelativeLayout relativeShengchan;

  @NonNull
  public final RelativeLayout relativeUserhead;

  @NonNull
  public final ImageView settingArrows;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingText;

  /**
   * This field and temp1 through temp7 are typed as plain View. Any widget class with the matching
   * id satisfies the lookup, and callers must cast to use anything beyond View methods.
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
  public final TextView tvSettingAbout;

  @NonNull
  public final TextView tvShengchanAbout;

  /**
   * The constructor is private and simply stores its thirty-six arguments. bind is its only
   * caller, and it passes only views that were found, so every field is non-null.
   */
  private FragmentMeBeifenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardArrows, @NonNull ImageView cardIcon, @NonNull TextView cardText,
      @NonNull ImageView emjioArrows, @NonNull ImageView emjioIcon, @NonNull TextView emjioText,
      @NonNull ImageView favoriteArrows, @NonNull ImageView favoriteIcon,
      @NonNull TextView favoriteText, @NonNull ImageView ivSettingAbout,
      @NonNull ImageView ivShengchanAbout, @NonNull ImageView momentsArrows,
      @NonNull ImageView momentsIcon, @NonNull TextView momentsText,
      @NonNull HiNavigationBar navBar, @NonNull RelativeLayout relativeAbout,
      @NonNull RelativeLayout relativeLanguage, @NonNull RelativeLayout relativeOtaupdate,
      @NonNull RelativeLayout relativeQuestion, @NonNull RelativeLayout relativeSharereport,
      @NonNull RelativeLayout relativeShengchan, @NonNull RelativeLayout relativeUserhead,
      @NonNull ImageView settingArrows, @NonNull ImageView settingIcon,
      @NonNull TextView settingText, @NonNull View shengchan, @NonNull View temp1,
      @NonNull View temp2, @NonNull View temp3, @NonNull View temp4, @NonNull View temp5,
      @NonNull View temp6, @NonNull View temp7, @NonNull TextView tvSettingAbout,
      @NonNull TextView tvShengchanAbout) {
    this.rootView = rootView;
    this.cardArrows = cardArrows;
    this.cardIcon = cardIcon;
    this.cardText = cardText;
    this.emjioArrows = emjioArrows;
    this.emjioIcon = emjioIcon;
    this.emjioText = emjioText;
    this.favoriteArrows = favoriteArrows;
    this.favoriteIcon = favoriteIcon;
    this.favoriteText = favoriteText;
    this.ivSettingAbout = ivSettingAbout;
    this.ivShengchanAbout = ivShengchanAbout;
    this.momentsArrows = momentsArrows;
    this.momentsIcon = momentsIcon;
    this.momentsText = momentsText;
    this.navBar = navBar;
    this.relativeAbout = relativeAbout;
    this.relativeLanguage = relativeLanguage;
    this.relativeOtaupdate = relativeOtaupdate;
    this.relativeQuestion = relativeQuestion;
    this.relativeSharereport = relativeSharereport;
    this.relativeShengchan = relativeShengchan;
    this.relativeUserhead = relativeUserhead;
    this.settingArrows = settingArrows;
    this.settingIcon = settingIcon;
    this.settingText = settingText;
    this.shengchan = shengchan;
    this.temp1 = temp1;
    this.temp2 = temp2;
    this.temp3 = temp3;
    this.temp4 = temp4;
    this.temp5 = temp5;
    this.temp6 = temp6;
    this.temp7 = temp7;
    this.tvSettingAbout = tvSettingAbout;
    this.tvShengchanAbout = tvShengchanAbout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBeifenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBeifenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The explicit addView below attaches the view,
    // and that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_me_beifen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBeifenBinding bind(@NonNull View rootView) {
    // id always ends up holding the id of the most recent lookup. After a break, that is the view
    // that was not found.
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // throw at the end of the method.
    missingId: {
      // Lookups run in the field order of the class. When several views are missing, the order
      // decides which one the exception names.
      id = R.id.card_arrows;
      // The generic return of findChildViewById is cast at this assignment. A view that matches
      // the id but is not an ImageView throws ClassCastException instead of the missing-view
      // exception.
      ImageView cardArrows = ViewBindings.findChildViewById(rootView, id);
      if (cardArrows == null) {
        break missingId;
      }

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

      // This lookup searches only the tree under rootView, so a nav_bar id used in another layout
      // does not interfere.
      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.relative_about;
      RelativeLayout relativeAbout = ViewBindings.findChildViewById(rootView, id);
      if (relativeAbout == null) {
        break missingId;
      }

      id = R.id.relative_language;
      RelativeLayout relativeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (relativeLanguage == null) {
        break missingId;
      }

      id = R.id.relative_otaupdate;
      RelativeLayout relativeOtaupdate = ViewBindings.findChildViewById(rootView, id);
      if (relativeOtaupdate == null) {
        break missingId;
      }

      id = R.id.relative_question;
      RelativeLayout relativeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (relativeQuestion == null) {
        break missingId;
      }

      id = R.id.relative_sharereport;
      RelativeLayout relativeSharereport = ViewBindings.findChildViewById(rootView, id);
      if (relativeSharereport == null) {
        break missingId;
      }

      id = R.id.relative_shengchan;
      RelativeLayout relativeShengchan = ViewBindings.findChildViewById(rootView, id);
      if (relativeShengchan == null) {
        break missingId;
      }

      id = R.id.relative_userhead;
      RelativeLayout relativeUserhead = ViewBindings.findChildViewById(rootView, id);
      if (relativeUserhead == null) {
        break missingId;
      }

      id = R.id.setting_arrows;
      ImageView settingArrows = ViewBindings.findChildViewById(rootView, id);
      if (settingArrows == null) {
        break missingId;
      }

      id = R.id.setting_Icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.setting_text;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      // Typed as View, so this check only requires that some view with this id exists. Its class
      // is never checked.
      id = R.id.shengchan;
      View shengchan = ViewBindings.findChildViewById(rootView, id);
      if (shengchan == null) {
        break missingId;
      }

      // temp1 to temp7 are required like every other child. Removing any of them from the layout
      // makes bind throw.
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

      id = R.id.tv_setting_about;
      TextView tvSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAbout == null) {
        break missingId;
      }

      id = R.id.tv_shengchan_about;
      TextView tvShengchanAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvShengchanAbout == null) {
        break missingId;
      }

      // Reached only after all thirty-five lookups succeed. The root is cast to ConstraintLayout
      // only at this point, so a different root type causes a ClassCastException only when no
      // child is missing.
      return new FragmentMeBeifenBinding((ConstraintLayout) rootView, cardArrows, cardIcon, cardText,
          emjioArrows, emjioIcon, emjioText, favoriteArrows, favoriteIcon, favoriteText,
          ivSettingAbout, ivShengchanAbout, momentsArrows, momentsIcon, momentsText, navBar,
          relativeAbout, relativeLanguage, relativeOtaupdate, relativeQuestion,
          relativeSharereport, relativeShengchan, relativeUserhead, settingArrows, settingIcon,
          settingText, shengchan, temp1, temp2, temp3, temp4, temp5, temp6, temp7, tvSettingAbout,
          tvShengchanAbout);
    }
    // For example, if temp3 is absent, the lookups up to temp2 pass and id is left as R.id.temp3.
    // temp4 through tv_shengchan_about are never searched, and the message names temp3 by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
