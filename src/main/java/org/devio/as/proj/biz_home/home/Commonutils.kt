/*
 * Shows a plain alert with one fixed help message and an OK button that only closes it. Both entry
 * points show the same message, and requireContext needs the fragment to be attached.
 */
package org.devio.`as`.proj.biz_home.home

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.telbenex.batterytool3.R

/** The help on connecting the tester that the stand screen's description opens. */
object Commonutils {
    fun showhuatong3Dialog(fragment: Fragment) = showhuatongEnDialog(fragment)

    fun showhuatongEnDialog(fragment: Fragment) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.huatongen)
            .setPositiveButton(R.string.dialog_text_ok, null)
            .show()
    }
}
