/*
 * Row view for one access point. bind fills the labels from an AccessPoint and tints the signal
 * icon when the row's BSSID equals the fragment's current connection BSSID. A click opens a
 * disconnect dialog for the connected row. Otherwise it opens a connect dialog, handing over the
 * saved configuration found by SSID among MainActivity's configured networks.
 */
package com.jalleria.wifiinspector.dialog;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalleria.wifiinspector.R;
import com.jalleria.wifiinspector.activity.MainActivity;
import com.jalleria.wifiinspector.model.AccessPoint;
import com.jalleria.wifiinspector.util.FrequencyUtil;

class AccessPointViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set by bind and read by onClick and isConnected, so the row must be bound before it is
     * clicked.
     */
    private AccessPoint accessPoint;
    private final TextView channelView;
    private final TextView frequencyView;
    final NearbyFragment fragment;
    private final ImageView levelView;
    private final TextView macView;
    private final TextView rssiView;
    private final TextView securityView;
    private final TextView ssidView;

    public AccessPointViewHolder(NearbyFragment frag, View view) {
        super(view);
        this.fragment = frag;
        view.setOnClickListener(this);
        this.ssidView = (TextView) view.findViewById(R.id.ssid);
        this.rssiView = (TextView) view.findViewById(R.id.rssi);
        this.macView = (TextView) view.findViewById(R.id.macAddress);
        this.channelView = (TextView) view.findViewById(R.id.channel);
        this.frequencyView = (TextView) view.findViewById(R.id.frequency);
        this.securityView = (TextView) view.findViewById(R.id.security);
        this.levelView = (ImageView) view.findViewById(R.id.wifiLevel);
    }

    public void bind(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
        this.ssidView.setText(accessPoint.getSsid());
        this.macView.setText(accessPoint.getBssid());
        int channel = accessPoint.getChannel();
        this.channelView.setText(this.fragment.getActivity().getString(R.string.channel, channel));
        // A channel of 0 or below is hidden.
        this.channelView.setVisibility(channel > 0 ? View.VISIBLE : View.GONE);
        this.frequencyView.setText(this.fragment.getActivity().getString(R.string.frequency, accessPoint.getFrequency()));
        String label = accessPoint.getSecurity().getLabel();
        // A null label is treated as no security: the security text is hidden and the unlocked
        // icon is used.
        if (label != null) {
            this.securityView.setText(label);
            this.securityView.setVisibility(View.VISIBLE);
        } else {
            this.securityView.setVisibility(View.GONE);
        }
        this.levelView.setImageResource(label != null ? R.drawable.wifi_level_locked : R.drawable.wifi_level_unlocked);
        // RSSI is mapped onto five levels, 0 to 4, for the level-list drawable; for example -50
        // dBm gives level 4 and -100 dBm gives 0.
        this.levelView.setImageLevel(WifiManager.calculateSignalLevel(accessPoint.getLevel(), 5));
        if (isConnected()) {
            this.levelView.setColorFilter(ContextCompat.getColor(this.fragment.getContext(), R.color.wifi_connected_tint));
        } else {
            // Holders are reused for other rows, so the tint must be cleared explicitly or a
            // previously connected row's tint would remain.
            this.levelView.setColorFilter(null);
        }
        this.rssiView.setText(this.fragment.getActivity().getString(R.string.rssi, accessPoint.getLevel()));
    }

    @Override
    public void onClick(View view) {
        if (isConnected()) {
            WifiDisconnectDialogFragment.newInstance(this.accessPoint).show(this.fragment.getFragmentManager(), "WifiDisconnectDialogFragment");
            return;
        }
        // The configuration is looked up by SSID, not BSSID, so any saved network with the same
        // name is handed to the connect dialog.
        WifiConfiguration config = FrequencyUtil.findConfigBySsid(this.accessPoint.getSsid(), ((MainActivity) this.fragment.getActivity()).getConfiguredNetworks());
        WifiConnectorDialogFragment.newInstance(this.accessPoint, config).show(this.fragment.getFragmentManager(), "WifiConnectorDialogFragment");
    }

    private boolean isConnected() {
        // Each link is null-checked because connection info or its BSSID can be missing; matching
        // is by BSSID, so another access point with the same SSID is not marked connected.
        return this.fragment.connectionInfo != null && this.fragment.connectionInfo.getBSSID() != null && this.fragment.connectionInfo.getBSSID().equals(this.accessPoint.getBssid());
    }
}
