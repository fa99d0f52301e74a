/*
 * Classifies an access point's security from either a scan result's capabilities text or a saved
 * WifiConfiguration, and builds a fresh WifiConfiguration for a chosen type. Both classifiers test
 * in a fixed order, so the first match wins. createConfiguration relies on PskHelper to quote the
 * SSID and to decide whether a key is stored bare or in quotes.
 */
package com.jalleria.wifiinspector.model;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.jalleria.wifiinspector.util.PskHelper;

/**
 * How an access point is secured, read from a scan result's capabilities or a saved
 * configuration, and the configuration that connects to it.
 */
public enum SecurityType {
    OPEN(null),
    WEP("WEP"),
    PSK("WPA/WPA2 PSK"),
    EAP("802.1x EAP");

    private final String label;

    SecurityType(String label) {
        this.label = label;
    }

    /**
     * Null for an open network.
     */
    public String getLabel() {
        return label;
    }

    public static SecurityType fromScanResult(ScanResult result) {
        String capabilities = result.capabilities;
        // Order matters here. Capabilities that name both PSK and EAP count as PSK, and text
        // naming none of the three, such as "[ESS]", counts as OPEN.
        if (capabilities.contains("WEP")) {
            return WEP;
        } else if (capabilities.contains("PSK")) {
            return PSK;
        } else if (capabilities.contains("EAP")) {
            return EAP;
        }
        return OPEN;
    }

    public static SecurityType fromConfiguration(WifiConfiguration config) {
        // Key management flags are checked before the WEP key slot, so WPA_PSK wins even when
        // wepKeys[0] is filled. With no flag set and no first WEP key, the network is OPEN.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return PSK;
        } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return EAP;
        }
        return config.wepKeys[0] != null ? WEP : OPEN;
    }

    /**
     * WEP and PSK match the password against a pattern, so it must be non-null for them; OPEN
     * ignores it. For PSK, "secret123" becomes "\"secret123\"", while a 64-digit hex key is stored
     * unquoted.
     */
    public WifiConfiguration createConfiguration(String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = PskHelper.toConfigSsid(ssid);
        switch (this) {
            case OPEN:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WEP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                // A WEP key of 10, 26 or 58 hex digits is stored bare, a text key in quotes.
                config.wepKeys[0] = password.matches("([0-9A-Fa-f]{10}|[0-9A-Fa-f]{26}|[0-9A-Fa-f]{58})") ? password : PskHelper.quoteKey(password);
                config.wepTxKeyIndex = 0;
                break;
            case PSK:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.preSharedKey = PskHelper.isHexKey(password) ? password : PskHelper.quoteKey(password);
                break;
            case EAP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                config.enterpriseConfig.setPassword(password);
                break;
        }
        return config;
    }
}
