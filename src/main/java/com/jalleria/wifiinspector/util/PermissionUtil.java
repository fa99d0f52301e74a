/*
 * Wraps the coarse location runtime permission: checking whether to show a rationale, making the
 * request and reading its result.
 */
package com.jalleria.wifiinspector.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionUtil {

    public static boolean shouldShowLocationPermissionRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestLocationPermission(Activity activity) {
        String[] permissions = new String[] { Manifest.permission.ACCESS_COARSE_LOCATION };
        // Request code 1 is what the activity's permission result callback receives for this
        // request.
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }

    /**
     * Only the first result is checked, matching the single permission requested, and an empty
     * array counts as denied.
     */
    public static boolean isPermissionGranted(int[] grantResults) {
        return grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
