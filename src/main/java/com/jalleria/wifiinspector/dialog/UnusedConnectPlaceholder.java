/*
 * Empty package-private class with no members or behaviour.
 */
package com.jalleria.wifiinspector.dialog;

class UnusedConnectPlaceholder {
}
