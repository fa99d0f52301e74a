/*
 * Positive-button handler of the interval picker: it saves the picker's current value as the
 * refresh interval, then notifies the attached IntervalListener, if any, so the settings text
 * updates. The listener is null once the dialog is detached.
 */
package com.jalleria.wifiinspector.dialog;

import android.content.DialogInterface;

import com.jalleria.wifiinspector.prefs.WifiPreferences;

class IntervalOkListener implements DialogInterface.OnClickListener {
    final IntervalPickerDialogFragment dialog;

    IntervalOkListener(IntervalPickerDialogFragment frag) {
        this.dialog = frag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        WifiPreferences.setRefreshInterval(this.dialog.getActivity(), this.dialog.picker.getValue());
        if (this.dialog.listener != null) {
            this.dialog.listener.onIntervalChanged();
        }
    }
}
