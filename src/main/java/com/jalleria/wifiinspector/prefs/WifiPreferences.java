/*
 * Reads and writes two settings in the private shared preferences file WifiInspector. They are the
 * refresh interval, which defaults to 10, and the nearby-list filter, which is stored as its
 * FilterType ordinal and defaults to ALL.
 */
package com.jalleria.wifiinspector.prefs;

import android.content.Context;

public class WifiPreferences {

    public static int getRefreshInterval(Context context) {
        return context.getSharedPreferences("WifiInspector", Context.MODE_PRIVATE)
                .getInt("refreshInterval", 10);
    }

    /**
     * apply commits in the background, so the caller is not blocked and gets no failure result.
     */
    public static void setRefreshInterval(Context context, int refreshInterval) {
        context.getSharedPreferences("WifiInspector", Context.MODE_PRIVATE)
                .edit()
                .putInt("refreshInterval", refreshInterval)
                .apply();
    }

    public static FilterType getNearbyFilter(Context context) {
        // Storing the ordinal means that reordering the FilterType constants changes what saved
        // values mean.
        int ordinal = context.getSharedPreferences("WifiInspector", Context.MODE_PRIVATE)
                .getInt("nearbyFilter", FilterType.ALL.ordinal());
        return FilterType.fromOrdinal(ordinal);
    }

    public static void setNearbyFilter(Context context, FilterType filter) {
        context.getSharedPreferences("WifiInspector", Context.MODE_PRIVATE)
                .edit()
                .putInt("nearbyFilter", filter.ordinal())
                .apply();
    }
}
