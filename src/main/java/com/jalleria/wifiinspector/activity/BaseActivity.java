package com.jalleria.wifiinspector.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's activities; each sets its own toolbar as the support action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
