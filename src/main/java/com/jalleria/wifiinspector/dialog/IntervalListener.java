/*
 * Callback an activity implements to hear that the refresh interval preference has changed.
 */
package com.jalleria.wifiinspector.dialog;

public interface IntervalListener {
    void onIntervalChanged();
}
