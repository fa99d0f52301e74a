/*
 * Robolectric tests that pin down the conversions the screens rely on: Wi-Fi frequency to channel
 * number, security type read from scan capability strings and from saved configurations, which
 * passwords count as PSK or hex keys, and SSID quoting. The configuration test runs each security
 * type both ways, building a WifiConfiguration with createConfiguration and expecting
 * fromConfiguration to give back the same type.
 */
package com.jalleria.wifiinspector;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;

import com.jalleria.wifiinspector.model.SecurityType;
import com.jalleria.wifiinspector.util.FrequencyUtil;
import com.jalleria.wifiinspector.util.PskHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalleria.wifiinspector.MainActivityTest.scan;
import static org.junit.Assert.*;

/**
 * The rules behind the screens: channels, security types and PSK forms.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * 64 characters, all hex digits in mixed case, so the PSK checks see both upper- and
     * lower-case digits accepted.
     */
    private static final String HEX = "0123456789abcdef0123456789ABCDEF0123456789abcdef0123456789abcdef";

    @Test
    public void channelsFollowTheBands() {
        // For 2.4 GHz the expected channels fit (f - 2407) / 5, for example (2437 - 2407) / 5 = 6;
        // 2484 is expected to give 14, which that formula would not.
        assertEquals(1, FrequencyUtil.channelForFrequency(2412));
        assertEquals(6, FrequencyUtil.channelForFrequency(2437));
        assertEquals(14, FrequencyUtil.channelForFrequency(2484));
        // The 5 GHz cases fit (f - 5000) / 5: 5035 gives 7, 5180 gives 36, 5825 gives 165.
        assertEquals(7, FrequencyUtil.channelForFrequency(5035));
        assertEquals(16, FrequencyUtil.channelForFrequency(5080));
        assertEquals(36, FrequencyUtil.channelForFrequency(5180));
        assertEquals(161, FrequencyUtil.channelForFrequency(5805));
        assertEquals(165, FrequencyUtil.channelForFrequency(5825));
        // 5100 would give 20 by that formula but must return -2, a value kept apart from the -1
        // expected for 2400 and 5900.
        assertEquals(-2, FrequencyUtil.channelForFrequency(5100));
        assertEquals(-1, FrequencyUtil.channelForFrequency(2400));
        assertEquals(-1, FrequencyUtil.channelForFrequency(5900));
    }

    /**
     * Every argument but the capabilities string is fixed, so the string alone decides the type.
     */
    private static SecurityType fromCapabilities(String capabilities) {
        return SecurityType.fromScanResult(scan("a", "b", capabilities, 2412, -50));
    }

    @Test
    public void securityTypeIsReadFromScanCapabilities() {
        assertEquals(SecurityType.WEP, fromCapabilities("[WEP][ESS]"));
        assertEquals(SecurityType.PSK, fromCapabilities("[WPA2-PSK-CCMP][ESS]"));
        assertEquals(SecurityType.EAP, fromCapabilities("[WPA2-EAP-CCMP][ESS]"));
        // A string with only [ESS] and no security tag must give OPEN.
        assertEquals(SecurityType.OPEN, fromCapabilities("[ESS]"));
        assertNull(SecurityType.OPEN.getLabel());
    }

    @Test
    public void pskPasswordsAndSsidForms() {
        // Under the WPA rule, 7 characters are too short and 8 are enough; the 63-character
        // substring passes as a passphrase; 64 characters pass only if all are hex, so the 'g'
        // version fails; 65 characters always fail.
        assertFalse(PskHelper.isPskPassword("1234567"));
        assertTrue(PskHelper.isPskPassword("12345678"));
        assertTrue(PskHelper.isPskPassword(HEX.substring(1)));
        assertTrue(PskHelper.isPskPassword(HEX));
        assertFalse(PskHelper.isPskPassword(HEX.replace('a', 'g')));
        assertFalse(PskHelper.isPskPassword(HEX + "0"));
        assertTrue(PskHelper.isHexKey(HEX));
        // isHexKey demands all 64 characters, so the 63-character substring fails here even though
        // it is a valid passphrase.
        assertFalse(PskHelper.isHexKey(HEX.substring(1)));
        assertEquals("Home", PskHelper.toDisplaySsid("\"Home\""));
        // A value without surrounding quotes comes back unchanged.
        assertEquals("<unknown ssid>", PskHelper.toDisplaySsid("<unknown ssid>"));
        assertEquals("\"Home\"", PskHelper.toConfigSsid("Home"));
    }

    @Test
    public void configurationsAreBuiltAndReadForEachSecurityType() {
        WifiConfiguration open = SecurityType.OPEN.createConfiguration("Net", "");
        assertEquals("\"Net\"", open.SSID);
        assertTrue(open.allowedKeyManagement.get(KeyMgmt.NONE));
        assertEquals(SecurityType.OPEN, SecurityType.fromConfiguration(open));

        WifiConfiguration wep = SecurityType.WEP.createConfiguration("Net", "abcde");
        // A 5-character WEP key is stored in quotes, while the 10 hex digits on the next line are
        // stored bare.
        assertEquals("\"abcde\"", wep.wepKeys[0]);
        assertEquals("0123456789", SecurityType.WEP.createConfiguration("Net", "0123456789").wepKeys[0]);
        assertEquals(SecurityType.WEP, SecurityType.fromConfiguration(wep));

        WifiConfiguration psk = SecurityType.PSK.createConfiguration("Net", "password");
        assertEquals("\"password\"", psk.preSharedKey);
        // A passphrase is quoted, but a 64-digit hex key is stored exactly as given.
        assertEquals(HEX, SecurityType.PSK.createConfiguration("Net", HEX).preSharedKey);
        assertEquals(SecurityType.PSK, SecurityType.fromConfiguration(psk));

        WifiConfiguration eap = SecurityType.EAP.createConfiguration("Net", "password");
        assertTrue(eap.allowedKeyManagement.get(KeyMgmt.IEEE8021X));
        // For EAP the password goes unquoted into enterpriseConfig rather than into preSharedKey.
        assertEquals("password", eap.enterpriseConfig.getPassword());
        assertEquals(SecurityType.EAP, SecurityType.fromConfiguration(eap));
    }
}
