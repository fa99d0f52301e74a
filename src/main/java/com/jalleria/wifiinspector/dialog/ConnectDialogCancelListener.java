/*
 * Closes the connect dialog when its negative button is pressed, without calling the connect
 * listener, so nothing is saved or joined.
 */
package com.jalleria.wifiinspector.dialog;

import android.content.DialogInterface;

class ConnectDialogCancelListener implements DialogInterface.OnClickListener {

    final WifiConnectorDialogFragment fragment;
    ConnectDialogCancelListener(WifiConnectorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismiss();
    }
}
