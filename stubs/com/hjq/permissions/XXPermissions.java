// Replacement for the XXPermissions library (com.hjq.permissions), which is not served: asks for
// runtime permissions through the activity's own request (a headless fragment receives the
// answer), checks grants, and opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Answers at once when everything is granted; otherwise the system asks the user. */
    public void request(OnPermissionCallback callback) {
        if (getDenied(activity, permissions).isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment.request(activity, permissions.toArray(new String[0]), callback);
    }

    public static boolean isGranted(Context context, String[] permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Opens the app's details page in the system settings, where the user can grant them. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
