/*
 * Runs on a new thread started by PowerToggleListener: it gets a WifiPlugApi for the current
 * user's token and the chosen plug, then sends OFF on the STRONGCURRENT channel, with
 * PowerOffCallback receiving the result.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

class PowerOffTask implements Runnable {
    final PowerToggleListener listener;
    final WifiPlug plug;
    PowerOffTask(PowerToggleListener listener,WifiPlug plug) {
        this.listener = listener;
        this.plug = plug;
    }
    @Override
    public void run() {
        WifiPlugApi plugApi = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), plug, listener.adapter.context);
        plugApi.sendSwitch(DeviceType.STRONGCURRENT, PlugCode.OFF, new PowerOffCallback(this, plugApi));
    }
}
