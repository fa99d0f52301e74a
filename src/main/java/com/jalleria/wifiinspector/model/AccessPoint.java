/*
 * Holds one Wi-Fi scan result as a fixed snapshot, with the channel and security type worked out
 * once in the constructor. It is Serializable so it can travel in fragment argument bundles. Its
 * ordering is by signal level, using WifiManager.compareSignalLevel.
 */
package com.jalleria.wifiinspector.model;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.jalleria.wifiinspector.util.FrequencyUtil;

import java.io.Serializable;

public class AccessPoint implements Serializable, Comparable<AccessPoint> {

    private final String bssid;
    private final String ssid;
    private final int frequency;
    private final int channel;
    private final int level;
    private final SecurityType security;

    /**
     * Natural order is by signal strength, so an ascending sort puts weaker access points first.
     */
    @Override
    public int compareTo(AccessPoint o) {
        return compareSignal(o);
    }

    public AccessPoint(ScanResult result) {
        bssid = result.BSSID;
        // TextUtils.isEmpty covers both null and empty SSIDs, and either is stored as (Unknown).
        ssid = TextUtils.isEmpty(result.SSID) ? "(Unknown)" : result.SSID;
        frequency = result.frequency;
        // An unrecognised frequency gives -1 or -2 here instead of throwing.
        channel = FrequencyUtil.channelForFrequency(result.frequency);
        level = result.level;
        security = SecurityType.fromScanResult(result);
    }

    public String getBssid() {
        return bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getChannel() {
        return channel;
    }

    public int getLevel() {
        return level;
    }

    public SecurityType getSecurity() {
        return security;
    }

    public int compareSignal(AccessPoint ap) { return WifiManager.compareSignalLevel(level, ap.level); }
}
