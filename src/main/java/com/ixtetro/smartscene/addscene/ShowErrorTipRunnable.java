/*
 * Delayed task that bindDevice posts 800 ms after binding, to show the error tip for a row whose
 * plug was found but is not in state 1.
 */
package com.ixtetro.smartscene.addscene;

import com.ixtetro.wifi.plug.WifiPlug;

class ShowErrorTipRunnable implements Runnable
{
    
    private final SmartTasksAdapter adapter;
    private final SmartTasksAdapter.DeviceViewHolder holder;
    private final WifiPlug plug;
    
    public ShowErrorTipRunnable(SmartTasksAdapter adapter, SmartTasksAdapter.DeviceViewHolder holder, WifiPlug plug)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.plug = plug;
    }
    
    @Override
    public void run()
    {
        // Text choice and placement are left to showDeviceTip; the plug state is not checked again
        // here.
        adapter.showDeviceTip(holder.imgError, plug);
    }
}
