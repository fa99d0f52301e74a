/*
 * Callback the disconnect dialog makes on its host activity once confirmed.
 */
package com.jalleria.wifiinspector.dialog;

public interface DisconnectListener {
  public void disconnect();
}
