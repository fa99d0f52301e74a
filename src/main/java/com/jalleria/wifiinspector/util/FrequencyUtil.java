/*
 * Maps Wi-Fi centre frequencies in MHz to channel numbers and finds saved configurations by SSID.
 * channelForFrequency uses the range to pick the 2.4 GHz or 5 GHz formula. A frequency outside
 * both ranges is logged to Crashlytics and gets -1. A frequency inside the 5 GHz range but outside
 * its two handled blocks is also logged and gets -2.
 */
package com.jalleria.wifiinspector.util;

import android.net.wifi.WifiConfiguration;

import com.crashlytics.android.Crashlytics;

import java.util.List;

public class FrequencyUtil {

    public static int channelForFrequency(int frequency) {
        int channel;
        if (is2GhzFrequency(frequency)) {
            channel = channelFor2Ghz(frequency);
        }
        else if (is5GhzFrequency(frequency)) {
            channel = channelFor5Ghz(frequency);
        }
        else {
            Crashlytics.log(1, "frequency", "Unknown frequency " + frequency);
            channel = -1;
        }
        return channel;
    }

    private static int channelFor2Ghz(int frequency) {
        // 2484 MHz breaks the 5 MHz step, so it is mapped to channel 14 directly.
        if (frequency == 2484) {
            return 14;
        }
        // Channels step by 5 MHz from 2412; for example, 2437 gives 1 + 25/5 = 6.
        return 1 + ((frequency-2412)/5);
    }

    private static int channelFor5Ghz(int frequency) {
        int channel;
        if (frequency >= 5035 && frequency <= 5080) {
            // Channels 7-16
            channel = 7 + ((frequency-5035)/5);
        }
        else if (frequency >= 5170 && frequency <= 5825) {
            // For example, 5180 gives 34 + 10/5 = 36, and 5825 gives 165.
            channel = 34 + ((frequency-5170)/5);
        }
        else {
            Crashlytics.log(1, "frequency", "Unknown frequency " + frequency);
            channel = -2;
        }
        return channel;
    }

    /**
     * The bounds are exclusive, so exactly 2400 or 2500 is not treated as 2.4 GHz.
     */
    public static boolean is2GhzFrequency(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    public static boolean is5GhzFrequency(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

    public static WifiConfiguration findConfigBySsid(String ssid, List<WifiConfiguration> configs) {
        // Saved configurations keep the SSID in config form, so the input is converted first; the
        // method returns the first match, or null if none match.
        ssid = PskHelper.toConfigSsid(ssid);
        for (WifiConfiguration config : configs) {
            if (config.SSID.equals(ssid)) {
                return config;
            }
        }
        return null;
    }

}
