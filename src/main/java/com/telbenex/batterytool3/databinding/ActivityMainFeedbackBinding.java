/*
 * Inflates the activity_main_feedback layout and binds its submit button, two EditText fields,
 * navigation bar and ConstraintLayout root. bind looks each child up by id in order and stops at
 * the first absent one, throwing with its resource name. Otherwise it passes all references to the
 * private constructor. getRoot and llFeedback refer to the same ConstraintLayout.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

public final class ActivityMainFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etSuggestProblem;

  @NonNull
  public final ConstraintLayout llFeedback;

  @NonNull
  public final HiNavigationBar navBar;

  private ActivityMainFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etMail, @NonNull EditText etSuggestProblem,
      @NonNull ConstraintLayout llFeedback, @NonNull HiNavigationBar navBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etMail = etMail;
    this.etSuggestProblem = etSuggestProblem;
    this.llFeedback = llFeedback;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout parameters; adding to parent
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: if both et_mail and nav_bar are absent, the block
    // breaks at et_mail and nav_bar is never searched.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_mail;
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.et_suggest_problem;
      EditText etSuggestProblem = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestProblem == null) {
        break missingId;
      }

      // The root fills llFeedback by a cast, with no id lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, before nav_bar is checked.
      ConstraintLayout llFeedback = (ConstraintLayout) rootView;

      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new ActivityMainFeedbackBinding((ConstraintLayout) rootView, btnSubmit, etMail,
          etSuggestProblem, llFeedback, navBar);
    }
    // Turns the id into its full resource name for the message, e.g.
    // "com.telbenex.batterytool3:id/et_mail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
