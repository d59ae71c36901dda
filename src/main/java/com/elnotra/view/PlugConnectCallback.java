/*
 * Receives the answer to the device query started by PlugConnectRunnable and picks the plug's next
 * step. On state 0 it copies the reported name, MAC, IP, serial and version into the shared
 * WifiPlug. It then posts PlugPowerOnRunnable for device type 1, or opens a second WifiPlugApi
 * connection and queries switch status for other types. Any other state sets the plug's state from
 * the first connection's link and posts PlugRefreshRunnable.
 */
package com.elnotra.view;

import com.welraro.callback.DeviceCallback;
import com.elnotra.util.VariableManager;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.wifi.plug.WifiPlugApi;

class PlugConnectCallback extends DeviceCallback {

    final PlugConnectRunnable parentRunnable;

    final WifiPlugApi connection;

    PlugConnectCallback(PlugConnectRunnable parentRunnable, WifiPlugApi connection) {
        super();

        this.parentRunnable = parentRunnable;
        this.connection = connection;
    }

    @Override
    public void onDevice(int state, PlugInfo plugInfo) {

        if (state == 0) {
            // The plug written here is the parent runnable's object, so the runnables posted below
            // read these same values.
            parentRunnable.plug.setName(plugInfo.getName());
            parentRunnable.plug.setMac(plugInfo.getMac());
            parentRunnable.plug.setIp(plugInfo.getIp());
            parentRunnable.plug.setSn(plugInfo.getSn());
            parentRunnable.plug.setVersion(plugInfo.getVersion());
            if (parentRunnable.plug.getDevice_type() == 1) {
                parentRunnable.parentListener.adapter.handler.post(new PlugPowerOnRunnable(this));
            } else {
                // The second connection uses the same user token, plug and context as the first.
                // PlugStateCallback keeps it so its link can be checked later.
                WifiPlugApi subConnection =
                        WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), parentRunnable.plug,
                                parentRunnable.parentListener.adapter.context);
                subConnection.querySwitchStatus(new PlugStateCallback(this, subConnection));
            }
        } else {
            // A live link gives state 0 and a dropped one gives 4. PlugItemTouchListener treats
            // both as states in which a tap reconnects.
            if (connection.isConnected()) {
                parentRunnable.plug.setState(0);
            } else {
                parentRunnable.plug.setState(4);
            }
            parentRunnable.parentListener.adapter.handler.post(new PlugRefreshRunnable(this));
        }
    }
}
