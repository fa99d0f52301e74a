/*
 * Stand-in for Crashlytics, which no registry serves: log(priority, tag, message) writes the
 * message to the Android log instead of a crash report.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
