/*
 * Closes the disconnect dialog on its negative button without calling the DisconnectListener, so
 * the current connection stays up.
 */
package com.jalleria.wifiinspector.dialog;

import android.content.DialogInterface;

class DisconnectDialogCancelListener implements DialogInterface.OnClickListener {

    final WifiDisconnectDialogFragment fragment;
    DisconnectDialogCancelListener(WifiDisconnectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismiss();
    }
}
