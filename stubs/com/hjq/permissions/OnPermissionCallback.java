// Replacement for the XXPermissions library (com.hjq.permissions), which is not served: the
// result of a runtime-permission request.
package com.hjq.permissions;

import java.util.List;

/**
 * onDenied is abstract here, so every implementer must supply it. In XXPermissions it is a default
 * method that does nothing.
 */
public interface OnPermissionCallback {
    /** Some or all of the permissions are granted; all tells whether every one is. */
    void onGranted(List<String> permissions, boolean all);

    /** These permissions were refused; never tells that the system will not ask again. */
    void onDenied(List<String> permissions, boolean never);
}
