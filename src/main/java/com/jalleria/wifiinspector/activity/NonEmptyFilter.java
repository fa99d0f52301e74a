/*
 * Singleton RxJava predicate that lets a scan list through the stream built in
 * MainActivity.startScan only when MainActivity.hasScanResults finds it non-null and non-empty.
 */
package com.jalleria.wifiinspector.activity;

import android.net.wifi.ScanResult;

import java.util.List;

import rx.functions.Func1;

final class NonEmptyFilter implements Func1<List<ScanResult>, Boolean> {
    private static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

    private NonEmptyFilter() {
    }

    public static Func1<List<ScanResult>, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(List<ScanResult> results) {
        return MainActivity.hasScanResults(results);
    }
}
