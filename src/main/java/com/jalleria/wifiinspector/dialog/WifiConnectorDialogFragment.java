/*
 * Builds the dialog for joining an access point. newInstance stores the AccessPoint and an
 * optional saved WifiConfiguration in the arguments. onAttach casts the host activity to
 * WifiConnectListener. onCreateDialog inflates the layout, sets which inputs are visible and wires
 * up the confirm and cancel listeners. Those listeners read the package-private fields
 * passwordInput, updatePasswordBox and connectListener directly. Whether a config was passed
 * decides both which inputs are visible and which call the confirm button makes.
 */
package com.jalleria.wifiinspector.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalleria.wifiinspector.R;
import com.jalleria.wifiinspector.model.AccessPoint;
import com.jalleria.wifiinspector.model.SecurityType;

public class WifiConnectorDialogFragment extends AppCompatDialogFragment {

    /**
     * The keys are prefixed with the class name and are package-private, so
     * ConnectDialogConfirmListener can read the same arguments.
     */
    static final String KEY_CURRENT_AP = "WifiConnectorDialogFragment.KEY_CURRENT_AP";
    static final String KEY_WIFI_CONFIG = "WifiConnectorDialogFragment.KEY_WIFI_CONFIG";

    private TextView statusText;
    EditText passwordInput;
    CheckBox updatePasswordBox;

    WifiConnectListener connectListener;

    /**
     * Passing a null config marks a network with no saved configuration, and the confirm listener
     * then takes the connectNew path.
     */
    public static WifiConnectorDialogFragment newInstance(AccessPoint ap, WifiConfiguration config) {
        WifiConnectorDialogFragment fragment = new WifiConnectorDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CURRENT_AP, ap);
        args.putParcelable(KEY_WIFI_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach avoids holding the old activity after the fragment
        // leaves it.
        this.connectListener = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement WifiConnectListener.
        connectListener = (WifiConnectListener)activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogLayout = View.inflate(getActivity(), R.layout.fragment_wificonnector, null);
        passwordInput = (EditText)dialogLayout.findViewById(R.id.connectPassword);
        updatePasswordBox = (CheckBox)dialogLayout.findViewById(R.id.updatePassword);
        statusText = (TextView)dialogLayout.findViewById(R.id.connectText);

        AccessPoint ap = (AccessPoint)getArguments().getSerializable(KEY_CURRENT_AP);
        WifiConfiguration config = getArguments().getParcelable(KEY_WIFI_CONFIG);
        // For a saved network, the checkbox listener controls the password field, and the checkbox
        // itself is hidden for open networks since they have no password to update.
        if (config != null) {
            SecurityType security = SecurityType.fromConfiguration(config);
            updatePasswordBox.setVisibility(security == SecurityType.OPEN ? View.GONE : View.VISIBLE);
            updatePasswordBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        }
        else {
            passwordInput.setVisibility(ap.getSecurity() == SecurityType.OPEN ? View.GONE : View.VISIBLE);
        }

        // The title uses the access point's SSID, which AccessPoint has already replaced with
        // (Unknown) when it was empty.
        return
            new AlertDialog.Builder(getActivity(), R.style.AppCompatDialogStyle)
                .setTitle(ap.getSsid())
                .setPositiveButton(R.string.connect, new ConnectDialogConfirmListener(this))
                .setNegativeButton(R.string.cancel, new ConnectDialogCancelListener(this))
                .setView(dialogLayout)
                .create();
    }
}
