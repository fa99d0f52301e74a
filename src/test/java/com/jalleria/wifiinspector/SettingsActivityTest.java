/*
 * Robolectric tests for the settings screen. They follow the toolbar's settings item from
 * MainActivity to SettingsActivity, then check the version text, the refresh-interval row and the
 * up arrow back to MainActivity. The refresh interval is changed through a NumberPicker dialog: OK
 * writes the value to WifiPreferences and updates the row. A value picked without OK survives
 * recreation of the activity but is not saved. onIntervalChanged rereads the preference into the
 * row.
 */
package com.jalleria.wifiinspector;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalleria.wifiinspector.activity.MainActivity;
import com.jalleria.wifiinspector.activity.SettingsActivity;
import com.jalleria.wifiinspector.prefs.WifiPreferences;
import com.jalleria.wifiinspector.ui.TextWithTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsItemOpensSettingsWithVersionIntervalAndUpArrow() {
        Application app = RuntimeEnvironment.getApplication();
        // MainActivity is set up with location access granted and an empty scan list, so it starts
        // with no access points to show; "wifi" is the value of Context.WIFI_SERVICE.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((WifiManager) app.getSystemService("wifi")).setScanResults(new ArrayList<ScanResult>());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        // Robolectric only records the started intent, so the settings screen is then built from
        // that same intent to test the real navigation.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals("Version 1.4", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        // Each test starts with empty preferences, so this is the default interval.
        assertEquals("10 seconds", ((TextWithTitle) settings.findViewById(R.id.refreshInterval)).getText().toString());
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), settings.getSupportParentActivityIntent().getComponent().getClassName());
    }

    /**
     * The click only posts the dialog; idling the main looper runs that work before the latest
     * dialog's picker is read.
     */
    private static NumberPicker openPicker(SettingsActivity settings) {
        settings.findViewById(R.id.refreshInterval).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker);
    }

    @Test
    public void intervalPickerSavesOnOkAndKeepsItsValueAcrossRecreation() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        NumberPicker picker = openPicker(settings);
        // The picker starts at the saved or default interval and is bounded to 5..60.
        assertEquals(10, picker.getValue());
        assertEquals(5, picker.getMinValue());
        assertEquals(60, picker.getMaxValue());
        picker.setValue(30);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(30, WifiPreferences.getRefreshInterval(settings));
        TextWithTitle interval = settings.findViewById(R.id.refreshInterval);
        assertEquals("30 seconds", interval.getText().toString());

        // 45 is picked without OK, so after recreate the restored dialog must still show 45 while
        // the preference stays 30.
        openPicker(settings).setValue(45);
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        assertEquals(45, ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker)).getValue());
        assertEquals(30, WifiPreferences.getRefreshInterval(settings));

        // 1 is written directly, below the picker's minimum of 5, and the row must still show it,
        // with the singular "second".
        WifiPreferences.setRefreshInterval(settings, 1);
        // controller.get() now returns the recreated activity, not the earlier settings instance.
        controller.get().onIntervalChanged();
        interval = controller.get().findViewById(R.id.refreshInterval);
        assertEquals("1 second", interval.getText().toString());
    }
}
