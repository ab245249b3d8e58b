/*
 * Binds the views of the linear_about layout resource to typed final fields, so callers need no
 * repeated findViewById calls or casts. The static inflate overloads build the view tree and hand
 * its root to bind. bind looks up twenty-three required children by ID and only then calls the
 * private constructor. If any child is missing, bind throws instead of returning a partly filled
 * binding, so every public field of a returned instance is non-null and belongs to the one tree it
 * was bound from.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

public final class LinearAboutBinding implements ViewBinding {
  /**
   * The root view passed to bind. getRoot returns it, and it is the same object as aboutLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind assigns it the root view itself, so this field and getRoot() refer
   * to one LinearLayout.
   */
  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final ImageView cardArrows;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView devicename1;

  @NonNull
  public final ImageView emjioArrows;

  @NonNull
  public final TextView emjioText;

  @NonNull
  public final ImageView favoriteArrows;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final ImageView ivComponylogo;

  @NonNull
  public final ImageView ivDevie;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final ImageView momentsArrows;

  @NonNull
  public final TextView momentsText;

  @NonNull
  public final HiNavigationBar navBar;

  @NonNull
  public final RelativeLayout relativeOfficalwebsite;

  @NonNull
  public final RelativeLayout relativeQuestion;

  @NonNull
  public final RelativeLayout relativeSharereport;

  @NonNull
  public final RelativeLayout relativeShezhihao;

  @NonNull
  public final RelativeLayout relativeUserhead;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvChinaname;

  @NonNull
  public final TextView tvEnglishname;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, after every lookup has succeeded, so the non-null annotations hold for
   * each field it sets.
   */
  private LinearAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull ImageView cardArrows, @NonNull TextView cardText, @NonNull TextView deviceName,
      @NonNull TextView devicename1, @NonNull ImageView emjioArrows, @NonNull TextView emjioText,
      @NonNull ImageView favoriteArrows, @NonNull TextView favoriteText,
      @NonNull ImageView ivComponylogo, @NonNull ImageView ivDevie, @NonNull LinearLayout line1,
      @NonNull ImageView momentsArrows, @NonNull TextView momentsText,
      @NonNull HiNavigationBar navBar, @NonNull RelativeLayout relativeOfficalwebsite,
      @NonNull RelativeLayout relativeQuestion, @NonNull RelativeLayout relativeSharereport,
      @NonNull RelativeLayout relativeShezhihao, @NonNull RelativeLayout relativeUserhead,
      @NonNull ScrollView scrollView, @NonNull TextView tvChinaname,
      @NonNull TextView tvEnglishname, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.cardArrows = cardArrows;
    this.cardText = cardText;
    this.deviceName = deviceName;
    this.devicename1 = devicename1;
    this.emjioArrows = emjioArrows;
    this.emjioText = emjioText;
    this.favoriteArrows = favoriteArrows;
    this.favoriteText = favoriteText;
    this.ivComponylogo = ivComponylogo;
    this.ivDevie = ivDevie;
    this.line1 = line1;
    this.momentsArrows = momentsArrows;
    this.momentsText = momentsText;
    this.navBar = navBar;
    this.relativeOfficalwebsite = relativeOfficalwebsite;
    this.relativeQuestion = relativeQuestion;
    this.relativeSharereport = relativeSharereport;
    this.relativeShezhihao = relativeShezhihao;
    this.relativeUserhead = relativeUserhead;
    this.scrollView = scrollView;
    this.tvChinaname = tvChinaname;
    this.tvEnglishname = tvEnglishname;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrowed from View to LinearLayout, which is the type bind requires the root to have.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_* attributes produce
   * no layout params and the view is left unattached.
   */
  @NonNull
  public static LinearAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that layout params are generated for that container, but attachToRoot is
    // always false. With true, LayoutInflater would return the parent rather than the inflated
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.linear_about, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as its root is a LinearLayout that holds every
   * required ID below it.
   */
  @NonNull
  public static LinearAboutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the view that was missing. The block can only end by return or break.
    missingId: {
      // The root doubles as aboutLayout. A root that is not a LinearLayout throws
      // ClassCastException here, before any lookup runs.
      LinearLayout aboutLayout = (LinearLayout) rootView;

      // id is set before each lookup so that, on a break, it names the child that failed. Example:
      // if card_arrows is found but card_text is not, the break leaves id = R.id.card_text and the
      // message names that resource.
      id = R.id.card_arrows;
      // findChildViewById searches below rootView. Assigning the result to ImageView casts it, so
      // a view with this ID but another type throws ClassCastException rather than breaking out.
      ImageView cardArrows = ViewBindings.findChildViewById(rootView, id);
      if (cardArrows == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.devicename1;
      TextView devicename1 = ViewBindings.findChildViewById(rootView, id);
      if (devicename1 == null) {
        break missingId;
      }

      id = R.id.emjio_arrows;
      ImageView emjioArrows = ViewBindings.findChildViewById(rootView, id);
      if (emjioArrows == null) {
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

      id = R.id.favorite_text;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.iv_componylogo;
      ImageView ivComponylogo = ViewBindings.findChildViewById(rootView, id);
      if (ivComponylogo == null) {
        break missingId;
      }

      id = R.id.iv_devie;
      ImageView ivDevie = ViewBindings.findChildViewById(rootView, id);
      if (ivDevie == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.moments_arrows;
      ImageView momentsArrows = ViewBindings.findChildViewById(rootView, id);
      if (momentsArrows == null) {
        break missingId;
      }

      id = R.id.moments_text;
      TextView momentsText = ViewBindings.findChildViewById(rootView, id);
      if (momentsText == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.relative_officalwebsite;
      RelativeLayout relativeOfficalwebsite = ViewBindings.findChildViewById(rootView, id);
      if (relativeOfficalwebsite == null) {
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

      id = R.id.relative_shezhihao;
      RelativeLayout relativeShezhihao = ViewBindings.findChildViewById(rootView, id);
      if (relativeShezhihao == null) {
        break missingId;
      }

      id = R.id.relative_userhead;
      RelativeLayout relativeUserhead = ViewBindings.findChildViewById(rootView, id);
      if (relativeUserhead == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_chinaname;
      TextView tvChinaname = ViewBindings.findChildViewById(rootView, id);
      if (tvChinaname == null) {
        break missingId;
      }

      id = R.id.tv_englishname;
      TextView tvEnglishname = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishname == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. rootView is cast again for
      // the private root field, and the arguments must stay in the constructor's parameter order.
      return new LinearAboutBinding((LinearLayout) rootView, aboutLayout, cardArrows, cardText,
          deviceName, devicename1, emjioArrows, emjioText, favoriteArrows, favoriteText,
          ivComponylogo, ivDevie, line1, momentsArrows, momentsText, navBar, relativeOfficalwebsite,
          relativeQuestion, relativeSharereport, relativeShezhihao, relativeUserhead, scrollView,
          tvChinaname, tvEnglishname, tvVersion);
    }
    // Turns the numeric ID into its full resource name, in the form package:type/entry, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
