/*
 * Hosts the tabbed Wi-Fi screens and holds the scan data and WifiManager access that their
 * fragments and dialogs use. onStart checks coarse location, then startScan builds an RxJava
 * stream whose sampled, non-empty access-point lists reach updateScanResults on the main thread
 * through ScanResultsConsumer. That call rebuilds the shared, sorted AccessPoint list and asks the
 * pager adapter to refresh its fragments. A WifiStateReceiver, registered from onStart to onStop,
 * triggers the same refresh when the network connects or disconnects. Fragments read state through
 * the public getters, and the dialog callbacks connect or disconnect by calling WifiManager
 * directly.
 */
package com.jalleria.wifiinspector.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.github.pwittchen.reactivewifi.ReactiveWifi;
import com.google.android.gms.ads.AdView;
import com.jalleria.wifiinspector.R;
import com.jalleria.wifiinspector.dialog.WifiConnectListener;
import com.jalleria.wifiinspector.dialog.DisconnectListener;
import com.jalleria.wifiinspector.model.AccessPoint;
import com.jalleria.wifiinspector.prefs.WifiPreferences;
import com.jalleria.wifiinspector.ui.SectionsPagerAdapter;
import com.jalleria.wifiinspector.util.AdHelper;
import com.jalleria.wifiinspector.util.PermissionUtil;
import com.jalleria.wifiinspector.util.PskHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements WifiConnectListener, DisconnectListener {
    /**
     * Package-visible so WifiStateReceiver can call refreshFragments on it; it is set in onCreate,
     * so broadcasts and scan updates rely on onCreate having run.
     */
    SectionsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private AdView adView;
    private WifiStateReceiver wifiReceiver;
    /**
     * When true the pager is disabled and the menu offers unlocking; it starts false, so swiping
     * is unlocked at launch.
     */
    private boolean locked;
    private Subscription scanSubscription;
    /**
     * One list instance for the activity's lifetime, cleared and refilled in place, so callers of
     * getScanResults see the latest results through the same reference.
     */
    private List<AccessPoint> scanResults;
    private WifiManager wifiManager;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Icon and title describe what a tap would do: while locked, the open-lock icon and the
        // unlock text are shown.
        menu.findItem(R.id.action_lock).setIcon(locked ? R.drawable.ic_lock_open_white_24dp : R.drawable.ic_lock_white_24dp);
        menu.findItem(R.id.action_lock).setTitle(locked ? R.string.unlock_swiping : R.string.lock_swiping);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                openSettings();
                return true;
            case R.id.action_lock:
                toggleLock();
                // Makes the system call onPrepareOptionsMenu again so the lock item matches the
                // new state.
                invalidateOptionsMenu();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(AdHelper.buildAdRequest());
        // Created once here but registered only between onStart and onStop, so Wi-Fi state
        // broadcasts are handled only while the activity is started.
        wifiReceiver = new WifiStateReceiver(this);
        scanResults = new ArrayList<>();
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without coarse location no scan starts here; it starts from onRequestPermissionsResult
        // once granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkLocationPermission();
        } else {
            startScan();
        }
        // onStop unregisters it, so the two calls must stay paired; unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The subscription is null until the first startScan, which runs only once the location
        // permission is granted.
        if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
            scanSubscription.unsubscribe();
        }
        unregisterReceiver(wifiReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wifiManager = null;
        adView.destroy();
    }

    private void checkLocationPermission() {
        if (PermissionUtil.shouldShowLocationPermissionRationale(this)) {
            // The message stays until the user taps OK, which asks for the permission again.
            Snackbar.make(findViewById(R.id.coordinator), R.string.location_permission_needed, Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, RequestPermissionListener.create(this)).show();
        } else {
            PermissionUtil.requestLocationPermission(this);
        }
    }

    /**
     * Takes a View so RequestPermissionListener can forward its click; the view itself is not
     * used.
     */
    void requestLocationPermission(View view) {
        PermissionUtil.requestLocationPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 1 is handled; any other code returns without action.
            case 1:
                if (PermissionUtil.isPermissionGranted(grantResults)) {
                    startScan();
                    return;
                } else {
                    Snackbar.make(findViewById(R.id.coordinator), R.string.location_permission_features_missing, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.ok, NoOpClickListener.getInstance())
                            .show();
                    return;
                }
            default:
                return;
        }
    }

    static void noOp(View v) {
    }

    private void startScan() {
        // Shows the results the system already holds before the first periodic result arrives,
        // also in tabs that already have their views.
        updateScanResults(wifiManager.getScanResults());
        // Cancels any earlier stream first, so reaching startScan again, from onStart or from a
        // permission grant, leaves one active subscription.
        if (scanSubscription != null) {
            scanSubscription.unsubscribe();
        }
        // The interval is read once here, so a changed setting applies at the next startScan.
        // sample passes on only the latest list per interval (with 10 seconds, at most one update
        // every 10 seconds), empty lists are dropped, work subscribes on the io scheduler and
        // results arrive on the main thread where views may be touched.
        scanSubscription = new ReactiveWifi()
                .observeWifiAccessPoints(this)
                .sample(WifiPreferences.getRefreshInterval(this), TimeUnit.SECONDS)
                .filter(NonEmptyFilter.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ScanResultsConsumer.create(this));
    }

    /**
     * Returns a boxed Boolean to fit NonEmptyFilter's Func1 signature; null and empty lists both
     * give false.
     */
    static Boolean hasScanResults(List<ScanResult> results) {
        return !(results == null || results.isEmpty());
    }

    /**
     * Stored results must be rebuilt before the fragments refresh, because the fragments read them
     * through getScanResults.
     */
    void updateScanResults(List<ScanResult> results) {
        storeScanResults(results);
        pagerAdapter.refreshFragments();
    }

    private void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void toggleLock() {
        this.locked = !this.locked;
        this.viewPager.setEnabled(!this.locked);
    }

    private void storeScanResults(List<ScanResult> results) {
        scanResults.clear();
        for (ScanResult result : results) {
            scanResults.add(new AccessPoint(result));
        }
        // Sorts in descending order of AccessPoint's own natural ordering, the reverse of its
        // compareTo.
        Collections.sort(scanResults, Collections.reverseOrder());
    }

    public WifiInfo getConnectionInfo() {
        return this.wifiManager.getConnectionInfo();
    }

    public DhcpInfo getDhcpInfo() {
        return this.wifiManager.getDhcpInfo();
    }

    /**
     * Returns the live list, not a copy; its contents change whenever new scan results arrive.
     */
    public List<AccessPoint> getScanResults() {
        return scanResults;
    }

    public List<WifiConfiguration> getConfiguredNetworks() {
        return this.wifiManager.getConfiguredNetworks();
    }

    @Override
    public void connectNew(AccessPoint accessPoint, String password) {
        // The access point's security type builds the configuration from SSID and password. The
        // new network id is then enabled with the other networks disabled, the connection is
        // restarted and the configuration persisted.
        WifiConfiguration wifiConfiguration = accessPoint.getSecurity().createConfiguration(accessPoint.getSsid(), password);
        int netId = this.wifiManager.addNetwork(wifiConfiguration);
        this.wifiManager.disconnect();
        this.wifiManager.enableNetwork(netId, true);
        this.wifiManager.reconnect();
        this.wifiManager.saveConfiguration();
    }

    @Override
    public void connectSaved(WifiConfiguration wifiConfiguration) {
        applyConfiguration(wifiConfiguration);
    }

    @Override
    public void saveAndConnect(WifiConfiguration wifiConfiguration, String password) {
        // Only PSK-style passwords are written into preSharedKey: non-hex values go through
        // PskHelper.quoteKey, hex keys are stored as given. Any other password leaves the
        // configuration unchanged before it is applied.
        if (PskHelper.isPskPassword(password)) {
            wifiConfiguration.preSharedKey = !PskHelper.isHexKey(password) ? PskHelper.quoteKey(password) : password;
        }
        applyConfiguration(wifiConfiguration);
    }

    private void applyConfiguration(WifiConfiguration configuration) {
        this.wifiManager.disconnect();
        int netId = this.wifiManager.updateNetwork(configuration);
        // updateNetwork returns -1 when the update fails, as for a configuration the system does
        // not yet hold, so the configuration is added instead.
        if (netId == -1) {
            netId = this.wifiManager.addNetwork(configuration);
        }
        this.wifiManager.enableNetwork(netId, true);
        this.wifiManager.reconnect();
        this.wifiManager.saveConfiguration();
    }

    @Override
    public void disconnect() {
        this.wifiManager.disconnect();
    }
}
