/*
 * A process-wide singleton that keeps one AndroidLoadingDialog and a showing flag. show adds the
 * dialog through the given fragment manager, and dismiss closes it. The dialog's onDismiss then
 * calls dismissed, which clears both the instance and the flag, so the next show builds a new
 * dialog.
 */
package com.telbenex.batterytool3.view;

import android.app.FragmentManager;

/**
 * Shows the app's one "testing..." box (AndroidLoadingDialog) on whichever screen asks, and closes
 * it. After it is closed getmLoadingDialog gives a fresh box for the next show.
 */
public class GlobalDialogManager {
    private static final GlobalDialogManager INSTANCE = new GlobalDialogManager();
    private AndroidLoadingDialog mLoadingDialog;
    private boolean showing;

    public static GlobalDialogManager getInstance() {
        return INSTANCE;
    }

    public AndroidLoadingDialog getmLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new AndroidLoadingDialog();
        }
        return mLoadingDialog;
    }

    /**
     * Shows the box unless it already shows; without a fragment manager nothing happens.
     */
    public void show(FragmentManager fragmentManager) {
        // showing is set before the add and cleared only in dismissed. Repeated shows before the
        // box closes therefore add nothing.
        if (fragmentManager == null || showing) {
            return;
        }
        showing = true;
        fragmentManager.beginTransaction().add(getmLoadingDialog(), "GlobalDialogManager").commitAllowingStateLoss();
        // Added at once, so that a dismiss right after finds it in place.
        fragmentManager.executePendingTransactions();
    }

    public void dismiss() {
        if (showing) {
            // showing stays true until the dialog's onDismiss reaches dismissed.
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The box closed, by dismiss or by a touch outside it.
     */
    void dismissed(AndroidLoadingDialog dialog) {
        if (dialog == mLoadingDialog) {
            mLoadingDialog = null;
            showing = false;
        }
    }
}
