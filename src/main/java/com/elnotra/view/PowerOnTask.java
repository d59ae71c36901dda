/*
 * Runs on a new thread started by PowerToggleListener, where it obtains a WifiPlugApi for the
 * current user's token and the plug, and switches the STRONGCURRENT channel ON with a
 * PowerOnCallback to carry the result back.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

class PowerOnTask implements Runnable {

    final PowerToggleListener listener;
    final WifiPlug            plug;

    PowerOnTask(PowerToggleListener listener, WifiPlug plug) {
        this.listener = listener;
        this.plug = plug;
    }

    @Override
    public void run() {
        WifiPlugApi plugApi = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), plug,
                listener.adapter.context);
        plugApi.sendSwitch(DeviceType.STRONGCURRENT, PlugCode.ON, new PowerOnCallback(this, plugApi));
    }
}
