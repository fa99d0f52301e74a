/*
 * Static string helpers that check and quote WPA keys and convert SSIDs between the quoted
 * configuration form and the plain display form.
 */
package com.jalleria.wifiinspector.util;

/**
 * WPA pre-shared keys and SSIDs in the forms WifiConfiguration and WifiInfo use.
 */
public class PskHelper {

    /**
     * A WPA passphrase of 8 to 63 characters, or a raw key of 64 hex digits.
     */
    public static boolean isPskPassword(String password) {
        // && binds tighter than ||. So "short" (5 chars) fails, the 11-char "newpassword" passes,
        // and 64 characters pass only if all are hex digits.
        return password.length() >= 8 && password.length() <= 63 || isHexKey(password);
    }

    public static boolean isHexKey(String password) {
        return password.matches("[0-9A-Fa-f]{64}");
    }

    public static String quoteKey(String key) {
        return "\"" + key + "\"";
    }

    /**
     * WifiInfo gives an SSID that decodes as UTF-8 in double quotes; the quotes are dropped for
     * display.
     */
    public static String toDisplaySsid(String ssid) {
        // The length check keeps a lone quote character from being stripped to nothing.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * WifiConfiguration.SSID holds the SSID in double quotes.
     */
    public static String toConfigSsid(String ssid) {
        return quoteKey(ssid);
    }
}
