/*
 * Either of the dialog's two buttons only dismisses it; neither starts any other action.
 */
package com.telbenex.batterytool3.activitys

import com.telbenex.batterytool3.view.CommonDialog

/** The notice of a newer app version: either button closes it. */
class VersionNoticeListener(private val dialog: CommonDialog, private val activity: AboutActivity) :
    CommonDialog.OnClickBottomListener {
    override fun onPositiveClick() {
        dialog.dismiss()
    }

    override fun onNegtiveClick() {
        dialog.dismiss()
    }
}
