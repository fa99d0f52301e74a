/*
 * Callbacks the connect dialog makes on its host activity, one for each case: saved network, saved
 * network with a new password, and new network.
 */
package com.jalleria.wifiinspector.dialog;

import android.net.wifi.WifiConfiguration;

import com.jalleria.wifiinspector.model.AccessPoint;

public interface WifiConnectListener {
  public void connectSaved(WifiConfiguration config);
  public void saveAndConnect(WifiConfiguration config, String password);
  public void connectNew(AccessPoint ap, String password);
}
