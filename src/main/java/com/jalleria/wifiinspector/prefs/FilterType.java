/*
 * Chooses which access points the Nearby list keeps and ties each choice to its toolbar menu item.
 * The ordinal is what gets saved, so ALL is stored as 0 and OPEN as 1.
 */
package com.jalleria.wifiinspector.prefs;

import com.jalleria.wifiinspector.R;
import com.jalleria.wifiinspector.model.AccessPoint;
import com.jalleria.wifiinspector.model.SecurityType;

/**
 * Which access points the Nearby tab lists; stored by ordinal.
 */
public enum FilterType {
    ALL(R.id.action_filter_all),
    OPEN(R.id.action_filter_open);

    private final int menuId;

    FilterType(int menuId) {
        this.menuId = menuId;
    }

    /**
     * An ordinal outside 0..1 throws ArrayIndexOutOfBoundsException. Reordering the constants
     * changes what saved values mean.
     */
    public static FilterType fromOrdinal(int ordinal) {
        return values()[ordinal];
    }

    public int getMenuId() {
        return menuId;
    }

    public boolean matches(AccessPoint accessPoint) {
        return this == ALL || accessPoint.getSecurity() == SecurityType.OPEN;
    }
}
