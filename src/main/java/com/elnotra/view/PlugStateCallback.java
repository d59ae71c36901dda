/*
 * Receives the switch-status answer from the second WifiPlugApi connection and posts all four
 * values to adapter.handler as a PlugStateUpdateRunnable. The client is kept so that runnable can
 * check the link.
 */
package com.elnotra.view;

import com.welraro.callback.SwitchStatusCallback;
import com.ixtetro.wifi.plug.WifiPlugApi;

class PlugStateCallback extends SwitchStatusCallback {

    final PlugConnectCallback parent;

    final WifiPlugApi client;

    PlugStateCallback(PlugConnectCallback parent, WifiPlugApi client) {
        super();

        this.parent = parent;
        this.client = client;
    }

    @Override
    public void onSwitchStatus(int type, boolean powerOn, boolean usbOn, boolean wifiOn) {
        parent.parentRunnable.parentListener.adapter.handler.post(new PlugStateUpdateRunnable(this, type, powerOn, usbOn, wifiOn));
    }
}
