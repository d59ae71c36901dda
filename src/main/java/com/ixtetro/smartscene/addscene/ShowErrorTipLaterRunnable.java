/*
 * Delayed task that bindDevice posts for a row with no matching plug, to show the error tip at
 * that holder's error icon.
 */
package com.ixtetro.smartscene.addscene;

import com.ixtetro.wifi.plug.WifiPlug;

class ShowErrorTipLaterRunnable implements Runnable
{
    
    private final SmartTasksAdapter adapter;
    private final SmartTasksAdapter.DeviceViewHolder holder;
    private final WifiPlug plug;
    
    public ShowErrorTipLaterRunnable(SmartTasksAdapter adapter, SmartTasksAdapter.DeviceViewHolder holder, WifiPlug plug)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.plug = plug;
    }
    
    @Override
    public void run()
    {
        // holder.imgError is read when this runs, so the tip anchors at whatever that holder shows
        // at that moment.
        adapter.showDeviceTip(holder.imgError, plug);
    }
}
