package com.jalleria.wifiinspector;

import android.Manifest;
import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import com.jalleria.wifiinspector.activity.MainActivity;
import com.jalleria.wifiinspector.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) app.getSystemService("wifi");
        shadowOf(wm).setScanResults(new java.util.ArrayList<android.net.wifi.ScanResult>());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertNotNull(main.findViewById(R.id.toolbar));
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertNotNull(settings.findViewById(R.id.version));
    }
}
