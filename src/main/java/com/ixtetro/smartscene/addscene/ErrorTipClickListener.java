/*
 * Shows the device error tip when a row's error icon is tapped, using the plug captured when the
 * row was bound.
 */
package com.ixtetro.smartscene.addscene;

import android.view.View;

import com.ixtetro.wifi.plug.WifiPlug;

class ErrorTipClickListener implements View.OnClickListener
{
    
    private final SmartTasksAdapter adapter;
    private final WifiPlug plug;
    
    public ErrorTipClickListener(SmartTasksAdapter adapter, WifiPlug plug)
    {
        this.adapter = adapter;
        this.plug = plug;
    }
    
    @Override
    public void onClick(View v)
    {
        // The tip anchors at the tapped view itself, and a null plug gives the not-found text.
        adapter.showDeviceTip(v, plug);
    }
}
