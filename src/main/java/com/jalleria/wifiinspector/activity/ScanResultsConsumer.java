/*
 * Subscriber action for the scan stream built in MainActivity.startScan: each emitted list,
 * delivered on the main thread, goes to updateScanResults, which rebuilds the stored results and
 * refreshes the tabs.
 */
package com.jalleria.wifiinspector.activity;

import android.net.wifi.ScanResult;

import java.util.List;

import rx.functions.Action1;

final class ScanResultsConsumer implements Action1<List<ScanResult>> {
    private final MainActivity activity;

    public static Action1<List<ScanResult>> create(MainActivity activity) {
        return new ScanResultsConsumer(activity);
    }

    private ScanResultsConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<ScanResult> results) {
        this.activity.updateScanResults(results);
    }
}
