/*
 * Exercises MainActivity end to end on Robolectric. setUp replaces RxJava's io and computation
 * schedulers and loads the WifiManager shadow with four scan results, a connection to Home and
 * DHCP info. Each test then calls start to create the activity and reads the Nearby list, tabs,
 * dialogs and snackbars through the helpers. Virtual time in the TestScheduler and idling the main
 * looper decide when queued work runs, so every assertion after a broadcast or click follows an
 * idle or an advanceTimeBy. tearDown undoes the scheduler hooks so they do not leak into later
 * tests.
 */
package com.jalleria.wifiinspector;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.ShadowBaseAdView;
import com.jalleria.wifiinspector.activity.MainActivity;
import com.jalleria.wifiinspector.ui.LockableViewPager;
import com.jalleria.wifiinspector.ui.TextWithTitle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * What MainActivity does, driven through its screen with Robolectric's Wi-Fi shadow as the
 * device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class MainActivityTest {
    /**
     * Expected list order, strongest signal first, given setUp's levels of -40, -70, -80 and -90.
     * The scan with a null SSID shows as "(Unknown)".
     */
    private static final List<String> ALL = Arrays.asList("Home", "Cafe", "Office", "(Unknown)");
    private static final String PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Stands in for the computation scheduler, so timed operators fire only when a test calls
     * advanceTimeBy.
     */
    private final TestScheduler time = new TestScheduler();
    private Application app;
    private WifiManager wifi;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Lets a test see that the app made the WifiManager disconnect; the shadow has no record. */
    @Implements(WifiManager.class)
    public static class DisconnectRecordingWifiManager extends ShadowWifiManager {
        int disconnects;

        @Implementation
        protected boolean disconnect() {
            disconnects++;
            return true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // io work runs synchronously on the calling thread. These hooks must be set before start
        // so the activity's subscriptions pick them up.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> time);
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService("wifi");
        // The frequencies make the rows differ. 2437 MHz shows as channel 6, while the row for
        // 3000 MHz hides its channel text.
        shadowOf(wifi).setScanResults(Arrays.asList(
                scan("Cafe", "00:00:00:00:00:02", "[ESS]", 5180, -70),
                scan("Home", "00:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", 2437, -40),
                scan("Office", "00:00:00:00:00:03", "[WPA2-PSK-CCMP]", 3000, -80),
                scan(null, "00:00:00:00:00:04", "[ESS]", 2412, -90)));
        // The BSSID matches Home's scan result, which makes row 0 the connected access point: it
        // gets tinted and opens a disconnect dialog.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("00:00:00:00:00:01");
        shadowOf(info).setSSID("Home");
        shadowOf(info).setMacAddress("02:00:00:00:00:09");
        shadowOf(info).setNetworkId(7);
        shadowOf(info).setRssi(-40);
        shadowOf(info).setLinkSpeed(54);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        AndroidSchedulers.reset();
    }

    static ScanResult scan(String ssid, String bssid, String capabilities, int frequency, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.frequency = frequency;
        result.level = level;
        return result;
    }

    /**
     * Permission must be granted before setup, which takes the activity through create, start and
     * resume. Idling then runs what that queued on the main looper, so the list is filled.
     */
    private void start(boolean permitted) {
        if (permitted) {
            shadowOf(app).grantPermissions(PERMISSION);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.list);
    }

    /**
     * Returns null when the view is not VISIBLE, which lets assertNull check that a field is
     * hidden.
     */
    private String rowText(int position, int id) {
        TextView view = list().getChildAt(position).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private List<String> ssids() {
        List<String> ssids = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            ssids.add(rowText(i, R.id.ssid));
        }
        return ssids;
    }

    /**
     * Returns null once no snackbar is on screen.
     */
    private TextView snackbarText() {
        return activity.findViewById(android.support.design.R.id.snackbar_text);
    }

    /**
     * Runs the item's action as if it were tapped, then idles so the resulting list change lands.
     */
    private void clickMenu(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Takes ShadowDialog's record of the most recently shown dialog and casts it to the support
     * AlertDialog.
     */
    private AlertDialog tapRow(int position) {
        list().getChildAt(position).performClick();
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void startsWithToolbarTabsAndAdBanner() {
        start(true);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_lock));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Nearby", tabs.getTabAt(0).getText());
        assertEquals("Connection", tabs.getTabAt(1).getText());
        assertEquals("DHCP", tabs.getTabAt(2).getText());
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
        assertEquals(TabLayout.GRAVITY_CENTER, tabs.getTabGravity());

        // The ad view's state follows the activity lifecycle: resumed after setup, then paused and
        // destroyed along with the activity.
        ShadowBaseAdView ad = Shadow.extract(activity.findViewById(R.id.adView));
        assertNotNull(ad.getRequest());
        assertEquals("resumed", ad.getState());
        controller.pause();
        assertEquals("paused", ad.getState());
        controller.stop().destroy();
        assertEquals("destroyed", ad.getState());
    }

    @Test
    public void asksForLocationAndScansOnGrantOrExplainsDenial() {
        start(false);
        // Without the permission, the activity asks on start with request code 1 and shows no
        // rows.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, list().getChildCount());

        // -1 is PERMISSION_DENIED: a snackbar explains the missing features, its action dismisses
        // it, and the list stays empty. The later 0 is PERMISSION_GRANTED and triggers the scan.
        activity.onRequestPermissionsResult(1, new String[]{PERMISSION}, new int[]{-1});
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.location_permission_features_missing), snackbarText().getText().toString());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(snackbarText());
        assertEquals(0, list().getChildCount());

        activity.onRequestPermissionsResult(1, new String[]{PERMISSION}, new int[]{0});
        shadowOf(getMainLooper()).idle();
        assertEquals(ALL, ssids());
    }

    @Test
    public void rationaleSnackbarAsksAgain() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // When a rationale should be shown, start shows the rationale snackbar instead of
        // requesting. Only the snackbar's action sends the request.
        pm.setShouldShowRequestPermissionRationale(PERMISSION, true);
        start(false);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(activity.getString(R.string.location_permission_needed), snackbarText().getText().toString());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void scanRefreshesAtMostOncePerIntervalAndStopsWithTheActivity() {
        // The interval is written before start so the activity reads 5 seconds.
        app.getSharedPreferences("WifiInspector", 0).edit().putInt("refreshInterval", 5).apply();
        start(true);
        assertEquals(ALL, ssids());

        // New results arrive with the scan broadcast. At 4 seconds the old four rows remain; at 5
        // the list switches to the single Near row.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Near", "00:00:00:00:00:04", "[ESS]", 2412, -30)));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        time.advanceTimeBy(4, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertEquals(4, list().getChildCount());
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Near"), ssids());

        // An empty result set does not clear the rows, even after a full interval.
        shadowOf(wifi).setScanResults(new ArrayList<ScanResult>());
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Near"), ssids());

        // The scan receiver is registered only between start and stop.
        controller.stop();
        assertEquals(0, scanReceivers());
        controller.restart();
        assertEquals(1, scanReceivers());
    }

    private int scanReceivers() {
        return shadowOf(app).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).size();
    }

    @Test
    public void rowsShowTheAccessPointAndTintOnlyTheConnectedOne() {
        // Fixes the shadow's signal level at half of whatever scale is asked for, so the connected
        // row's drawable level is a known 2.
        ShadowWifiManager.setSignalLevelInPercent(0.5f);
        start(true);
        assertEquals("00:00:00:00:00:01", rowText(0, R.id.macAddress));
        assertEquals("Channel 6", rowText(0, R.id.channel));
        assertEquals("2437 MHz", rowText(0, R.id.frequency));
        assertEquals("WPA/WPA2 PSK", rowText(0, R.id.security));
        assertEquals("-40 dBm", rowText(0, R.id.rssi));
        // Cafe at row 1 is open, so its security text is hidden. Office at row 2 is on 3000 MHz,
        // so its channel is hidden.
        assertNull(rowText(1, R.id.security));
        assertNull(rowText(2, R.id.channel));
        ImageView connected = list().getChildAt(0).findViewById(R.id.wifiLevel);
        ImageView open = list().getChildAt(1).findViewById(R.id.wifiLevel);
        assertEquals(2, connected.getDrawable().getLevel());
        assertEquals(R.drawable.wifi_level_locked, shadowOf(connected.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.wifi_level_unlocked, shadowOf(open.getDrawable()).getCreatedFromResId());
        // Only the connected row's icon gets a color filter.
        assertNotNull(connected.getColorFilter());
        assertNull(open.getColorFilter());
    }

    @Test
    public void filterMenuKeepsOnlyOpenNetworksAndIsSaved() {
        start(true);
        // Cafe and the null-SSID scan count as open because their capabilities "[ESS]" name no
        // WEP, PSK or EAP. The filter's ordinal, 1, is saved and its menu item is checked.
        clickMenu(R.id.action_filter_open);
        assertEquals(Arrays.asList("Cafe", "(Unknown)"), ssids());
        assertEquals(1, app.getSharedPreferences("WifiInspector", 0).getInt("nearbyFilter", -1));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_filter_open).isChecked());
        assertFalse(toolbar.getMenu().findItem(R.id.action_filter_all).isChecked());
        clickMenu(R.id.action_filter_all);
        assertEquals(ALL, ssids());
        assertEquals(0, app.getSharedPreferences("WifiInspector", 0).getInt("nearbyFilter", -1));
    }

    @Test
    public void connectDialogAddsANewNetworkOrCancels() {
        start(true);
        // Office at row 2 is PSK and not saved, so the dialog asks for a password and hides the
        // update checkbox.
        AlertDialog dialog = tapRow(2);
        assertEquals("Office", title(dialog));
        EditText password = dialog.findViewById(R.id.connectPassword);
        assertEquals(View.VISIBLE, password.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.updatePassword).getVisibility());
        password.setText("secret123");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The new configuration holds the SSID and key in quotes. It is enabled with a second
        // argument of true, and the configuration is saved.
        WifiConfiguration added = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"Office\"", added.SSID);
        assertEquals("\"secret123\"", added.preSharedKey);
        assertEquals(added.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        assertTrue(shadowOf(wifi).getLastEnabledNetwork().second);
        assertTrue(shadowOf(wifi).wasConfigurationSaved());

        // Cafe is open, so there is no password field. Cancelling dismisses the dialog, removes
        // its fragment and adds no network.
        dialog = tapRow(1);
        assertEquals(View.GONE, dialog.findViewById(R.id.connectPassword).getVisibility());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WifiConnectorDialogFragment"));
        assertEquals(1, wifi.getConfiguredNetworks().size());
    }

    /**
     * For a saved network, the update checkbox is visible and the password field stays hidden
     * until the box is checked. The text is set even while the field is hidden. Returns the last
     * configured network.
     */
    private WifiConfiguration connectSaved(boolean updatePassword, String password) {
        AlertDialog dialog = tapRow(2);
        CheckBox update = dialog.findViewById(R.id.updatePassword);
        View field = dialog.findViewById(R.id.connectPassword);
        assertEquals(View.VISIBLE, update.getVisibility());
        assertEquals(View.GONE, field.getVisibility());
        update.setChecked(updatePassword);
        assertEquals(updatePassword ? View.VISIBLE : View.GONE, field.getVisibility());
        ((EditText) field).setText(password);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        return wifi.getConfiguredNetworks().get(wifi.getConfiguredNetworks().size() - 1);
    }

    @Test
    public void connectDialogReusesASavedNetworkAndUpdatesOnlyPskPasswords() {
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"Office\"";
        saved.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        saved.preSharedKey = "\"oldpassword\"";
        int id = wifi.addNetwork(saved);
        start(true);

        // Without the checkbox, the old key stays and the saved id is enabled.
        assertEquals("\"oldpassword\"", connectSaved(false, "ignored1").preSharedKey);
        assertEquals(id, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        assertEquals("\"newpassword\"", connectSaved(true, "newpassword").preSharedKey);
        // A 64-digit hex key is stored bare. "short" then fails the PSK length rule, so the hex
        // key is kept. All four connections reuse the one saved configuration.
        String hex = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
        assertEquals(hex, connectSaved(true, hex).preSharedKey);
        assertEquals(hex, connectSaved(true, "short").preSharedKey);
        assertEquals(1, wifi.getConfiguredNetworks().size());

        // Once the shadow refuses updates to the saved id, connecting adds a second configuration
        // and enables that one instead.
        shadowOf(wifi).setUpdateNetworkPermission(id, false);
        WifiConfiguration added = connectSaved(false, "");
        assertEquals(2, wifi.getConfiguredNetworks().size());
        assertEquals(added.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }

    @Test
    @Config(shadows = DisconnectRecordingWifiManager.class)
    public void disconnectDialogDisconnectsTheConnectedNetwork() {
        start(true);
        DisconnectRecordingWifiManager shadow = Shadow.extract(wifi);
        // Home is the connected row, so tapping it opens a disconnect dialog titled with its SSID.
        // Cancel leaves the connection alone; the positive button calls disconnect once.
        AlertDialog dialog = tapRow(0);
        assertEquals("Home", title(dialog));
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(0, shadow.disconnects);
        click(tapRow(0), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadow.disconnects);
    }

    /**
     * Selecting the tab and idling makes the pager create its fragment. The fragment is then found
     * by FragmentPagerAdapter's tag "android:switcher:<pager id>:<position>".
     */
    private String tabText(int tab, int id) {
        ((LockableViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab);
        shadowOf(getMainLooper()).idle();
        View view = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView();
        return ((TextWithTitle) view.findViewById(id)).getText().toString();
    }

    @Test
    public void connectionTabShowsTheWifiInfo() {
        start(true);
        assertEquals("00:00:00:00:00:01", tabText(1, R.id.bssid));
        assertEquals("Home", tabText(1, R.id.wifiSsid));
        assertEquals("192.168.1.20", tabText(1, R.id.ipAddress));
        assertEquals("COMPLETED", tabText(1, R.id.supplicantState));
        assertEquals("02:00:00:00:00:09", tabText(1, R.id.macAddress));
        assertEquals("7", tabText(1, R.id.networkId));
        assertEquals("-40 dBm", tabText(1, R.id.rssi));
        assertEquals("54", tabText(1, R.id.linkSpeed));
        // The values echo the WifiInfo from setUp; hiddenSsid was never set and reads false.
        assertEquals("false", tabText(1, R.id.hiddenSsid));
    }

    @Test
    public void dhcpTabShowsDottedAddresses() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x1401A8C0;
        dhcp.gateway = 0x0101A8C0;
        dhcp.netmask = 0x0000FFFF;
        dhcp.dns1 = 0x08080808;
        dhcp.dns2 = 0;
        dhcp.serverAddress = 0xC801A8C0;
        dhcp.leaseDuration = 86400;
        shadowOf(wifi).setDhcpInfo(dhcp);
        start(true);
        assertEquals("192.168.1.20", tabText(2, R.id.ipAddress));
        assertEquals("192.168.1.1", tabText(2, R.id.gateway));
        assertEquals("255.255.0.0", tabText(2, R.id.netmask));
        assertEquals("8.8.8.8", tabText(2, R.id.dns1));
        assertEquals("0.0.0.0", tabText(2, R.id.dns2));
        assertEquals("192.168.1.200", tabText(2, R.id.serverAddress));
        assertEquals("86400", tabText(2, R.id.leaseDuration));
    }

    /**
     * Sets the connection info first, so a tab refreshed by the broadcast reads the new SSID. The
     * NetworkInfo is of type 1, TYPE_WIFI, and carries the given detailed state.
     */
    private void sendStateChange(NetworkInfo.DetailedState state, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(state, 1, 0, true, true));
        app.sendBroadcast(intent);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void wifiStateChangesAreLoggedAndRefreshTabsOnConnectOrDisconnect() {
        start(true);
        assertEquals("Home", tabText(1, R.id.wifiSsid));
        // CONNECTING is logged under WifiStateReceiver but leaves the tab unchanged. CONNECTED and
        // DISCONNECTED refresh it.
        sendStateChange(NetworkInfo.DetailedState.CONNECTING, "Cafe");
        assertEquals("Home", tabText(1, R.id.wifiSsid));
        assertFalse(ShadowLog.getLogsForTag("WifiStateReceiver").isEmpty());
        sendStateChange(NetworkInfo.DetailedState.CONNECTED, "Cafe");
        assertEquals("Cafe", tabText(1, R.id.wifiSsid));
        sendStateChange(NetworkInfo.DetailedState.DISCONNECTED, "<unknown ssid>");
        assertEquals("<unknown ssid>", tabText(1, R.id.wifiSsid));
    }

    /**
     * Drags from 90% to 10% of the pager's width in eight 10 ms moves and returns the page
     * reached. For a 400 px pager, the finger goes down at 360, steps 36 px at a time to 72 and
     * lifts at 36.
     */
    private int swipeLeft() {
        LockableViewPager pager = activity.findViewById(R.id.viewPager);
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x / 10, y, 0));
        shadowOf(getMainLooper()).idle();
        return pager.getCurrentItem();
    }

    @Test
    public void lockItemStopsAndRestoresSwiping() {
        start(true);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Locking renames the item to "Unlock swiping", and a swipe then stays on page 0.
        // Unlocking restores paging to page 1.
        clickMenu(R.id.action_lock);
        assertEquals("Unlock swiping", toolbar.getMenu().findItem(R.id.action_lock).getTitle());
        assertEquals(0, swipeLeft());
        clickMenu(R.id.action_lock);
        assertEquals("Lock swiping", toolbar.getMenu().findItem(R.id.action_lock).getTitle());
        assertEquals(1, swipeLeft());
    }
}
