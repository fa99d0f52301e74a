/*
 * Builds a Google Mobile Ads request that marks the emulator and three listed device IDs as test
 * devices, so those devices are served test ads.
 */
package com.jalleria.wifiinspector.util;

import com.google.android.gms.ads.AdRequest;

public class AdHelper {

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("B9AE296662BE2717B311C89FD32A0068")
                .addTestDevice("DEE0E24DA532C1FBD8A4D1E4712FC963")
                .addTestDevice("BA3A722D971B2B4D0421E3F1347AB122")
                .build();
    }
}
