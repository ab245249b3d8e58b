/*
 * A web view set up once at construction for pinch zoom: zoom is on, the on-screen controls are
 * hidden, and pages are laid out at their viewport width and then zoomed out to fit the screen.
 */
package com.telbenex.batterytool3.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A WebView that the user can pinch to zoom, without the zoom buttons. */
class SupportZoomWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
    }
}
