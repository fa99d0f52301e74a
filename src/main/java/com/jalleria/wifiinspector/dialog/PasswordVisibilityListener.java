/*
 * Ties the connect dialog's password field to the update-password checkbox, so the field is shown
 * only while the box is ticked.
 */
package com.jalleria.wifiinspector.dialog;

import android.view.View;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final WifiConnectorDialogFragment fragment;
    PasswordVisibilityListener(WifiConnectorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // GONE rather than INVISIBLE takes the field out of the layout, so the dialog shrinks when
        // the box is unticked.
        fragment.passwordInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
