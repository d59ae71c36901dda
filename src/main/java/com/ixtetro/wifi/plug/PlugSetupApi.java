/*
 * Both setup calls return void, so a caller learns how each one went only through the listener it
 * passes in.
 */
package com.ixtetro.wifi.plug;

/**
 * Adding a plug and configuring its Wi-Fi, with the date formats and tag from PlugDateFormats.
 */
public interface PlugSetupApi extends PlugDateFormats {

    void addDevice(WifiPlug socket, PlugEnableListener listener);

    void startConfig(String ssid, String password, SwitchStateListener listener);
}
