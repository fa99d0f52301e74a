/*
 * Settings screen showing the refresh interval and the app version. Tapping the interval row opens
 * IntervalPickerDialogFragment. When the user confirms, the dialog stores the new value and calls
 * back onIntervalChanged, which rereads the preference and rewrites the row text.
 */
package com.jalleria.wifiinspector.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalleria.wifiinspector.R;
import com.jalleria.wifiinspector.dialog.IntervalListener;
import com.jalleria.wifiinspector.dialog.IntervalPickerDialogFragment;
import com.jalleria.wifiinspector.prefs.WifiPreferences;
import com.jalleria.wifiinspector.ui.TextWithTitle;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, IntervalListener {
    private TextWithTitle intervalView;

    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.intervalView = (TextWithTitle) findViewById(R.id.refreshInterval);
        this.intervalView.setOnClickListener(this);
        this.versionView = (TextView) findViewById(R.id.version);
        this.versionView.setText(getString(R.string.version, "1.4"));
        // Fills the interval row on first display, through the same path a confirmed change uses.
        onIntervalChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refreshInterval:
                showIntervalPicker();
                return;
            default:
                return;
        }
    }

    private void showIntervalPicker() {
        // The dialog casts this activity to IntervalListener in onAttach, which is why the class
        // implements it.
        new IntervalPickerDialogFragment().show(getSupportFragmentManager(), "NumberPickerDialogFragment");
    }

    @Override
    public void onIntervalChanged() {
        int seconds = WifiPreferences.getRefreshInterval(this);
        // The singular string is used only for exactly 1 second; for example 10 uses the plural
        // form.
        this.intervalView.setText(getString(seconds == 1 ? R.string.refresh_interval_body_one : R.string.refresh_interval_body_many, seconds));
    }
}
