/*
 * Contract for tab fragments that reload their displayed data from MainActivity when asked.
 */
package com.jalleria.wifiinspector.activity;

public interface Refreshable {
    void refresh();
}
