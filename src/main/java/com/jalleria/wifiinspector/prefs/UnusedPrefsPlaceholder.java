/*
 * Empty package-private class with no members or behaviour.
 */
package com.jalleria.wifiinspector.prefs;

class UnusedPrefsPlaceholder {
}
