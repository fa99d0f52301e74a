/*
 * Receives network-state-change broadcasts while MainActivity is started and logs the network
 * info, BSSID and Wi-Fi info extras when present. When the detailed state is CONNECTED or
 * DISCONNECTED, it asks the activity's pager adapter to refresh the tabs. Intermediate states are
 * only logged.
 */
package com.jalleria.wifiinspector.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

class WifiStateReceiver extends BroadcastReceiver {
    private static final String TAG = "WifiStateReceiver";
    /**
     * Its pagerAdapter is read on each qualifying broadcast, so the activity must have finished
     * onCreate before registration.
     */
    final MainActivity activity;

    WifiStateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "WifiChangeBroadcastReceiver");
        Log.d(TAG, intent.toString());
        Bundle extras = intent.getExtras();
        // Each extra may be absent, so every one is null-checked.
        NetworkInfo networkInfo = extras.getParcelable(WifiManager.EXTRA_NETWORK_INFO);
        if (networkInfo != null) {
            Log.d(TAG, String.format("networkInfo: %s", networkInfo.toString()));
        }
        String bssid = extras.getString(WifiManager.EXTRA_BSSID);
        if (bssid != null) {
            Log.d(TAG, String.format("bssid: %s", bssid));
        }
        WifiInfo wifiInfo = extras.getParcelable(WifiManager.EXTRA_WIFI_INFO);
        if (wifiInfo != null) {
            Log.d(TAG, String.format("wifiInfo: %s", wifiInfo.toString()));
        }
        // Both end states trigger the same refresh, so tabs redraw the connected row and the DHCP
        // details after connecting or disconnecting.
        if (networkInfo != null) {
            if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                this.activity.pagerAdapter.refreshFragments();
            } else if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                this.activity.pagerAdapter.refreshFragments();
            }
        }
    }
}
