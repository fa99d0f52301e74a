/*
 * Forwards the disconnect dialog's positive button to the fragment's DisconnectListener.
 */
package com.jalleria.wifiinspector.dialog;

import android.content.DialogInterface;

class DisconnectDialogConfirmListener implements DialogInterface.OnClickListener {

    final WifiDisconnectDialogFragment fragment;
    DisconnectDialogConfirmListener(WifiDisconnectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is cleared in onDetach, so a click arriving after detach makes no call.
        if (fragment.listener != null) {
            fragment.listener.disconnect();
        }
    }
}
