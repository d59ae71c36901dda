/*
 * Applies a switch-status answer to the plug on adapter.handler. Type 0 stores the three switch
 * flags as 1 or 0, sets state 1 and marks the plug checked. It then redraws the row as active and
 * announces the plug through Event 90001, a refresh broadcast and a name upload, as
 * PlugPowerOnRunnable does. Any other type sets state 0 or 4 from the client's link and redraws
 * the row as inactive.
 */
package com.elnotra.view;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

class PlugStateUpdateRunnable implements Runnable {

    final PlugStateCallback parent;

    final int type;

    final boolean powerOn;

    final boolean usbOn;

    final boolean wifiOn;

    PlugStateUpdateRunnable(PlugStateCallback parent, int type, boolean powerOn, boolean usbOn, boolean wifiOn) {

        super();

        this.parent = parent;
        this.type = type;
        this.powerOn = powerOn;
        this.usbOn = usbOn;
        this.wifiOn = wifiOn;
    }

    @Override
    public void run() {
        WifiPlug plug = parent.parent.parentRunnable.plug;
        if (type == 0) {
            // Each boolean maps to an int: powerOn true gives setPower(1), and false gives
            // setPower(0).
            plug.setPower(powerOn ? 1 : 0);
            plug.setUsb(usbOn ? 1 : 0);
            plug.setWifi(wifiOn ? 1 : 0);
            plug.setState(1);
            WifiPlugManager.markChecked(plug, IControlApplication.getAppContext());
            parent.parent.parentRunnable.parentListener.adapter.setItemState(true, plug, parent.parent.parentRunnable.parentListener.holder);
            Event event = new Event();
            event.setId(90001);
            event.setObject(plug);
            EventBus.getDefault().post(event);
            parent.parent.parentRunnable.parentListener.adapter.sendRefreshBroadcast();
            WifiPlugFragment.uploadPlugName(plug);
        } else {
            // A client that is still connected gives state 0, and one that is not gives 4.
            if (parent.client.isConnected()) {
                plug.setState(0);
            } else {
                plug.setState(4);
            }
            parent.parent.parentRunnable.parentListener.adapter.setItemState(false, plug, parent.parent.parentRunnable.parentListener.holder);
        }
        // This runs after both branches, so the manager receives the plug's latest state whether
        // the query succeeded or not.
        WifiPlugManager.getInstance().updatePlug(plug);
    }
}
