/*
 * Runs on a new thread from WifiToggleListener and sends ON on the WIFI_RELAY channel, with a
 * WifiOnCallback carrying the result back.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

class WifiOnTask implements Runnable {

    final WifiToggleListener listener;
    final WifiPlug plug;
    /**
     * The command is sent to this plug and the result task updates it, while plug only decides
     * whether the result is applied.
     */
    final WifiPlug targetPlug;

    WifiOnTask(WifiToggleListener listener, WifiPlug targetPlug, WifiPlug plug) {
        this.listener = listener;
        this.plug = plug;
        this.targetPlug = targetPlug;
    }

    @Override
    public void run() {

        WifiPlugApi plugApi = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), targetPlug, listener.adapter.context);
        plugApi.sendSwitch(DeviceType.WIFI_RELAY, PlugCode.ON, new WifiOnCallback(this, plugApi));
    }
}
