package com.jalleria.wifiinspector.activity;

import java.util.List;

import rx.functions.Func1;

/**
 * Stream predicate that passes only lists that are non-null and non-empty.
 */
final class NonEmptyFilter implements Func1 {
    private static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

    private NonEmptyFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return MainActivity.hasScanResults((List) obj);
    }
}
