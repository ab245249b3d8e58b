/*
 * Checks that HiStatusBar.setStatusBar with dark content sets the window's status bar colour and
 * the light-status-bar flag.
 */
package org.devio.hi.library.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HiStatusBarTest {

    @Test
    fun setStatusBarSetsColourAndLightStatusFlag() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        HiStatusBar.setStatusBar(activity, darkContent = true, statusBarColor = Color.RED, translucent = false)
        assertEquals(Color.RED, activity.window.statusBarColor)
        // The infix and binds tighter than !=, so this tests whether the flag bit is set.
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
    }
}
