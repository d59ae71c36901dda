/*
 * Opens the timer task screen for the plug at this row's position, first storing that plug as the
 * plug config's current plug so that it is selected before the activity starts.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class TimerButtonListener implements View.OnClickListener {

    final DeviceListAdapter adapter;
    final int position;

    TimerButtonListener(DeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent(adapter.context, IxtetroWifiPlugTimerTaskActivity.class);
        WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(adapter.wifiPlugs.get(position));
        adapter.context.startActivity(data);
    }
}
