/*
 * Requests info for one Wi-Fi plug using the current user's token, and passes itself to a
 * PlugConnectCallback that reads its plug, showError flag, drive and manager when the reply
 * arrives.
 */
package com.elnotra.dev;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

class PlugConnectTask implements Runnable {

    final WifiPlug plug;
    final boolean showError;
    final IrDrive remoteDevice;
    final IrDeviceManager manager;

    PlugConnectTask(IrDeviceManager manager, WifiPlug plug, boolean showError, IrDrive remoteDevice) {
        this.manager = manager;
        this.plug = plug;
        this.showError = showError;
        this.remoteDevice = remoteDevice;
    }

    @Override
    public void run() {
        // With no current user nothing is requested, so no callback, event or toast follows.
        if (VariableManager.getInstance().getCurrentUser() != null) {
            WifiPlugApi
                    .create(VariableManager.getInstance().getCurrentUser().getToken(),
                            plug, IControlApplication.getAppContext()).requestPlugInfo(
                    new PlugConnectCallback(this));
        }
    }
}
