/*
 * Reports whether the app lacks any permission in a fixed list. It returns true as soon as one is
 * not granted to the caller or to the app itself, and false only when all are granted.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker extends RequirementBase {
    private static final String[] requiredPermissions = {
        "android.permission.INTERNET",
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.RECEIVE_BOOT_COMPLETED",
        "android.permission.ACCESS_WIFI_STATE",
        "android.permission.ACCESS_COARSE_LOCATION"
    };

    @Override
    public boolean check(Context context) throws Exception {
        // Stops at the first missing permission, so later entries go unchecked.
        for (String permission : requiredPermissions) {
            if (!hasPermission(context, permission)) {
                return true;
            }
        }

        return false;
    }

    private boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
