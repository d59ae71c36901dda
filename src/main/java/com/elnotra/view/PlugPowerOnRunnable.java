/*
 * Runs on adapter.handler when a device-type-1 plug answers its query, without any switch query.
 * It sets power, USB, Wi-Fi and state to 1 and records the plug as checked. It then redraws the
 * row as active, announces the plug through Event 90001 and a refresh broadcast, and uploads its
 * name.
 */
package com.elnotra.view;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

class PlugPowerOnRunnable implements Runnable {
    final PlugConnectCallback parent;

    PlugPowerOnRunnable(PlugConnectCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        WifiPlug plug = parent.parentRunnable.plug;
        plug.setPower(1);
        plug.setUsb(1);
        plug.setWifi(1);
        plug.setState(1);
        WifiPlugManager.markChecked(plug, IControlApplication.getAppContext());
        // The holder is the row views captured by the originating PlugToggleClickListener, so the
        // redraw targets the row that was tapped.
        parent.parentRunnable.parentListener.adapter.setItemState(true, plug, parent.parentRunnable.parentListener.holder);
        Event event = new Event();
        event.setId(90001);
        event.setObject(plug);
        EventBus.getDefault().post(event);
        parent.parentRunnable.parentListener.adapter.sendRefreshBroadcast();
        WifiPlugFragment.uploadPlugName(plug);
    }
}
