/*
 * Sends OFF on the WIFI_RELAY channel from a thread started by WifiToggleListener.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

class WifiOffTask implements Runnable {
    final WifiToggleListener listener;
    final WifiPlug           plug;

    WifiOffTask(WifiToggleListener listener, WifiPlug plug) {
        this.listener = listener;
        this.plug = plug;
    }

    @Override
    public void run() {
        // Builds the API for the plug now at the listener's position, read again at run time; the
        // plug field is used only by the result task.
        WifiPlugApi plugApi = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), listener.adapter.wifiPlugs.get(listener.position),
                listener.adapter.context);
        plugApi.sendSwitch(DeviceType.WIFI_RELAY, PlugCode.OFF, new WifiOffCallback(this, plugApi));
    }
}
