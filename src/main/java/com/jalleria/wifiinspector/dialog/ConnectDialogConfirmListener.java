/*
 * Handles the connect dialog's positive button by reading the fragment's arguments and inputs,
 * then making one of three WifiConnectListener calls.
 */
package com.jalleria.wifiinspector.dialog;

import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;

import com.jalleria.wifiinspector.model.AccessPoint;

class ConnectDialogConfirmListener implements DialogInterface.OnClickListener {

    final WifiConnectorDialogFragment fragment;
    ConnectDialogConfirmListener(WifiConnectorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WifiConfiguration config = fragment.getArguments().getParcelable(WifiConnectorDialogFragment.KEY_WIFI_CONFIG);
        String password = fragment.passwordInput.getText().toString();
        // A null configuration means the network has none saved, so the access point from the
        // arguments is joined with whatever was typed; for an open network the password field is
        // hidden and the typed text may be empty.
        if (config == null) {
            fragment.connectListener.connectNew((AccessPoint)fragment.getArguments().getSerializable(WifiConnectorDialogFragment.KEY_CURRENT_AP), password);
        }
        else if (fragment.updatePasswordBox.isChecked()) {
            fragment.connectListener.saveAndConnect(config, password);
        }
        else {
            fragment.connectListener.connectSaved(config);
        }
    }
}
