/*
 * Stand-in for the Wi-Fi access-point stream library, which no registry serves: a subscription
 * asks the WifiManager for a scan, emits its scan results each time the system broadcasts that
 * new ones are available, and unregisters its receiver on unsubscribe.
 */
package com.github.pwittchen.reactivewifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class ReactiveWifi {

    public Observable<List<ScanResult>> observeWifiAccessPoints(final Context context) {
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return Observable.create(new Observable.OnSubscribe<List<ScanResult>>() {
            @Override
            public void call(final Subscriber<? super List<ScanResult>> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        // No new scan is asked for here: the next one comes from the system.
                        subscriber.onNext(wifiManager.getScanResults());
                    }
                };
                // Only scan-results broadcasts are heard here, unlike ReactiveWifi, which also
                // emits on WifiManager.RSSI_CHANGED_ACTION.
                context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        context.unregisterReceiver(receiver);
                    }
                }));
                // A scan is asked for on every subscription, whereas ReactiveWifi asks once when
                // the observable is built.
                wifiManager.startScan();
            }
        });
    }
}
