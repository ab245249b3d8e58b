/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer, not served by Maven
 * Central). Nothing in the app hands it a document yet, so it is only the view that pdf_layout
 * inflates.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PDFView extends RelativeLayout {
    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
