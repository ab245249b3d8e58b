/*
 * Handles the two buttons of the update dialog. Both close it, and only the positive one goes on
 * to open the activity's officewebsite address.
 */
package com.telbenex.batterytool3.activitys

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.telbenex.batterytool3.view.CommonDialog

/** The app-update dialog: its button opens the vendor's website, where the new version is had. */
class VersionUpdateListener(private val dialog: CommonDialog, private val activity: AboutActivity) :
    CommonDialog.OnClickBottomListener {
    override fun onPositiveClick() {
        dialog.dismiss()
        // The dialog is dismissed before the launch. If no app can view the address, the exception
        // is swallowed and the user simply sees the dialog gone.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.officewebsite)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onNegtiveClick() {
        dialog.dismiss()
    }
}
