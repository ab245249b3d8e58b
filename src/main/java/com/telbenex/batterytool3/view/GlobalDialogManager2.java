/*
 * A singleton whose dismiss has an empty body, so calling it has no effect.
 */
package com.telbenex.batterytool3.view;

/**
 * The manager of the screens' second dialog. Nothing in the app shows one through it now, so
 * dismiss finds nothing to close.
 */
public class GlobalDialogManager2 {
    private static final GlobalDialogManager2 INSTANCE = new GlobalDialogManager2();

    public static GlobalDialogManager2 getInstance() {
        return INSTANCE;
    }

    public void dismiss() {
    }
}
