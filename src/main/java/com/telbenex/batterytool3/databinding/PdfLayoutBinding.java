/*
 * Binds the pdf_layout layout: a LinearLayout root, also exposed as linear, holding a
 * HiNavigationBar and a PDFView. inflate builds the tree and passes it to bind. bind checks both
 * children by ID and throws on the first missing one, so a returned binding never has a null
 * field.
 */
package com.telbenex.batterytool3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.telbenex.batterytool3.R;

import org.devio.hi.ui.title.HiNavigationBar;

public final class PdfLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final HiNavigationBar navBar;

  /**
   * PDFView comes from the imported pdfviewer library. The binding stores the reference only;
   * loading documents is up to callers.
   */
  @NonNull
  public final PDFView pdfView;

  private PdfLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull HiNavigationBar navBar, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.linear = linear;
    this.navBar = navBar;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params for that parent while still
    // returning the inflated root. Manual attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.pdf_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The root doubles as linear. A non-LinearLayout root throws ClassCastException before
      // nav_bar is looked up.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.nav_bar;
      HiNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // If nav_bar exists but pdf_view does not, id holds R.id.pdf_view when the block is left.
      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      return new PdfLayoutBinding((LinearLayout) rootView, linear, navBar, pdfView);
    }
    // Only a break reaches here. The resource name of the failed ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
