// Replacement for the XXPermissions library (com.hjq.permissions): a fragment without a view that
// makes the activity's runtime-permission request and passes the answer to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final String PERMISSIONS = "permissions";
    private static int nextRequestCode = 1;
    private OnPermissionCallback callback;
    private int requestCode;

    static void request(Activity activity, String[] permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.callback = callback;
        fragment.requestCode = nextRequestCode++ & 0xff;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getArguments().getStringArray(PERMISSIONS);
        if (callback == null) {
            // Re-created by the system after the request's callback was lost.
            detach();
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, requestCode);
        } else {
            int[] results = new int[permissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = XXPermissions.getDenied(getActivity(), Collections.singletonList(permissions[i])).isEmpty()
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                if (Build.VERSION.SDK_INT >= 23 && !getActivity().shouldShowRequestPermissionRationale(permissions[i])) {
                    never = true;
                }
            }
        }
        OnPermissionCallback result = callback;
        callback = null;
        detach();
        if (!granted.isEmpty()) {
            result.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            result.onDenied(denied, never);
        }
    }

    private void detach() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
