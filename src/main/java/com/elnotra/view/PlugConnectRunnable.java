package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

/**
 * Runs off the UI thread, because WifiPlugApi.getInstance is called with the current user's token and
 * may block.
 */
class PlugConnectRunnable implements Runnable {

    final PlugToggleClickListener parentListener;

    final WifiPlug plug;

    PlugConnectRunnable(PlugToggleClickListener parent, WifiPlug plug) {
        super();

        this.parentListener = parent;
        this.plug = plug;
    }

    @Override
    public void run() {
        WifiPlugApi connection = WifiPlugApi
                .getInstance(VariableManager.getInstance().getCurrentUser().getToken(), plug, parentListener.adapter.context);
        // Everything after this happens in PlugConnectCallback; this runnable keeps no reference
        // to the connection.
        connection.queryDevice(new PlugConnectCallback(this, connection));
    }
}
