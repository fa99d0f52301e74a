/*
 * Empty package-private class that declares no fields or methods.
 */
package com.jalleria.wifiinspector.activity;

class UnusedPlaceholder {
}
