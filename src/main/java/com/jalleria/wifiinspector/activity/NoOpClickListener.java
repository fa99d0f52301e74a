/*
 * A shared, stateless click listener whose clicks go to MainActivity.noOp and so do nothing; the
 * Snackbar OK action uses it only to be dismissed.
 */
package com.jalleria.wifiinspector.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    private static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        MainActivity.noOp(v);
    }
}
