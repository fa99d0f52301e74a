/*
 * Click listener for the location-rationale Snackbar action; each tap asks MainActivity to request
 * the location permission again.
 */
package com.jalleria.wifiinspector.activity;

import android.view.View;

final class RequestPermissionListener implements View.OnClickListener {
    private final MainActivity activity;

    public static View.OnClickListener create(MainActivity activity) {
        return new RequestPermissionListener(activity);
    }

    private RequestPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestLocationPermission(v);
    }
}
