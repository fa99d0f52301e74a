/*
 * Shows the fields of the current Wi-Fi connection as rows of titled text. onCreateView inflates
 * the layout, looks up each row and then fills them at once through refresh. refresh pulls a
 * WifiInfo from the hosting MainActivity and hands it to showWifiInfo. The rows must be set before
 * refresh runs, and the fragment must be hosted by MainActivity for the cast to succeed.
 */
package com.jalleria.wifiinspector.dialog;

import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalleria.wifiinspector.R;
import com.jalleria.wifiinspector.activity.MainActivity;
import com.jalleria.wifiinspector.activity.Refreshable;
import com.jalleria.wifiinspector.ui.TextWithTitle;
import com.jalleria.wifiinspector.util.PskHelper;

public class ConnectionInfoFragment extends Fragment implements Refreshable {

    /**
     * There is one row per shown WifiInfo property, and all are null until onCreateView runs.
     */
    private TextWithTitle
        bssidView,
        ssidView,
        ipAddressView,
        supplicantStateView,
        macAddressView,
        networkIdView,
        rssiView,
        linkSpeedView,
        hiddenSsidView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wificonnection, container, false);
        bssidView = (TextWithTitle)v.findViewById(R.id.bssid);
        ssidView = (TextWithTitle)v.findViewById(R.id.wifiSsid);
        ipAddressView = (TextWithTitle)v.findViewById(R.id.ipAddress);
        supplicantStateView = (TextWithTitle)v.findViewById(R.id.supplicantState);
        macAddressView = (TextWithTitle)v.findViewById(R.id.macAddress);
        networkIdView = (TextWithTitle)v.findViewById(R.id.networkId);
        rssiView = (TextWithTitle)v.findViewById(R.id.rssi);
        linkSpeedView = (TextWithTitle)v.findViewById(R.id.linkSpeed);
        hiddenSsidView = (TextWithTitle)v.findViewById(R.id.hiddenSsid);

        // Filling the rows here means the first draw already shows data instead of waiting for the
        // next external refresh.
        refresh();

        return v;
    }

    public void showWifiInfo(WifiInfo info) {
        bssidView.setText(info.getBSSID());
        // PskHelper converts the SSID as WifiInfo reports it into its display form.
        ssidView.setText(PskHelper.toDisplaySsid(info.getSSID()));
        // Formatter.formatIpAddress turns the packed int address into dotted text.
        ipAddressView.setText(Formatter.formatIpAddress(info.getIpAddress()));
        supplicantStateView.setText(info.getSupplicantState().name());
        macAddressView.setText(info.getMacAddress());
        networkIdView.setText(Integer.toString(info.getNetworkId()));
        // RSSI gets a unit suffix, for example -60 dBm, while link speed and network id are
        // printed as bare numbers.
        rssiView.setText(info.getRssi() + " dBm");
        linkSpeedView.setText(Integer.toString(info.getLinkSpeed()));
        hiddenSsidView.setText(Boolean.toString(info.getHiddenSSID()));
    }

    @Override
    public void refresh() {
        showWifiInfo(((MainActivity)getActivity()).getConnectionInfo());
    }
}
