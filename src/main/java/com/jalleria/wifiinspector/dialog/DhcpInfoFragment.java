/*
 * Tab that shows DHCP details taken from MainActivity.getDhcpInfo. Each address int becomes dotted
 * text through formatAddress, while the lease duration is printed as a plain number. refresh reads
 * fresh info and rewrites all seven views; onCreateView calls it once the views are found, so the
 * views must exist before any refresh.
 */
package com.jalleria.wifiinspector.dialog;

import android.net.DhcpInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalleria.wifiinspector.R;
import com.jalleria.wifiinspector.activity.MainActivity;
import com.jalleria.wifiinspector.activity.Refreshable;
import com.jalleria.wifiinspector.ui.TextWithTitle;

import org.apache.commons.lang3.ArrayUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

public class DhcpInfoFragment extends Fragment implements Refreshable {
    private TextWithTitle dns1View;
    private TextWithTitle dns2View;
    private TextWithTitle gatewayView;
    private TextWithTitle ipView;
    private TextWithTitle leaseView;
    private TextWithTitle netmaskView;
    private TextWithTitle serverView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dhcpinfo, container, false);
        this.dns1View = (TextWithTitle) view.findViewById(R.id.dns1);
        this.dns2View = (TextWithTitle) view.findViewById(R.id.dns2);
        this.gatewayView = (TextWithTitle) view.findViewById(R.id.gateway);
        this.ipView = (TextWithTitle) view.findViewById(R.id.ipAddress);
        this.leaseView = (TextWithTitle) view.findViewById(R.id.leaseDuration);
        this.netmaskView = (TextWithTitle) view.findViewById(R.id.netmask);
        this.serverView = (TextWithTitle) view.findViewById(R.id.serverAddress);
        refresh();
        return view;
    }

    public void showDhcpInfo(DhcpInfo info) {
        this.dns1View.setText(formatAddress(info.dns1));
        this.dns2View.setText(formatAddress(info.dns2));
        this.gatewayView.setText(formatAddress(info.gateway));
        this.ipView.setText(formatAddress(info.ipAddress));
        // Printed as the raw integer with no unit conversion.
        this.leaseView.setText(Integer.toString(info.leaseDuration));
        this.netmaskView.setText(formatAddress(info.netmask));
        this.serverView.setText(formatAddress(info.serverAddress));
    }

    /**
     * The int holds the address's first octet in its lowest byte, so its four big-endian bytes are
     * reversed; 0 shows as 0.0.0.0.
     */
    private String formatAddress(int ipAddress) {
        // ByteBuffer writes big-endian, so reversing yields the octets in order; for example
        // 0x0101A8C0 becomes bytes 01 01 A8 C0, reversed to C0 A8 01 01, shown as 192.168.1.1.
        byte[] addressBytes = ByteBuffer.allocate(4).putInt(ipAddress).array();
        ArrayUtils.reverse(addressBytes);
        String formattedIp = null;
        try {
            // getByAddress with a 4-byte array does no name lookup; the catch and the "Unknown"
            // fallback cover the checked exception it declares.
            formattedIp = InetAddress.getByAddress(addressBytes).getHostAddress();
        } catch (UnknownHostException e) {
        }
        return formattedIp == null ? "Unknown" : formattedIp;
    }

    @Override
    public void refresh() {
        // Needs the fragment attached to MainActivity, since the cast and the getter supply the
        // data.
        showDhcpInfo(((MainActivity) getActivity()).getDhcpInfo());
    }
}
