/*
 * Handles clicks on a row's USB switch toggle, taking the checked state seen in onClick as the
 * requested state. With no network it reverts the toggle, shows a toast and sends nothing.
 * Otherwise it disables the toggle, starts its animated background and runs UsbOnTask or
 * UsbOffTask on a new thread, leaving the result task to re-enable it.
 */
package com.elnotra.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.wifi.plug.WifiPlug;

class UsbToggleListener implements View.OnClickListener {

    final DeviceListAdapter    adapter;
    final int                 position;
    final WifiPlugItemViews holder;

    UsbToggleListener(DeviceListAdapter adapter, int position, WifiPlugItemViews holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The plug is read once here and passed to the task, so the command targets the plug at
        // this position at click time.
        WifiPlug plug = adapter.wifiPlugs.get(position);

        if (holder.switchToggle.isChecked()) {
            if (!DeviceUtil.isNetworkConnected()) {
                holder.switchToggle.setChecked(false);
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT)
                        .show();
            } else {
                holder.switchToggle.setChecked(true);
                // Stays disabled until UsbOnResultTask re-enables it, so repeated taps cannot
                // start overlapping commands.
                holder.switchToggle.setEnabled(false);
                holder.switchToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                AnimationDrawable ad = (AnimationDrawable) holder.switchToggle.getBackground();
                ad.start();
                new Thread(new UsbOnTask(UsbToggleListener.this, plug)).start();
            }
        } else {
            if (!DeviceUtil.isNetworkConnected()) {
                // The off request was never sent, so the switch goes back to checked.
                holder.switchToggle.setChecked(true);
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT)
                        .show();
            } else {
                holder.switchToggle.setChecked(false);
                holder.switchToggle.setEnabled(false);
                holder.switchToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                AnimationDrawable ad = (AnimationDrawable) holder.switchToggle.getBackground();
                ad.start();
                new Thread(new UsbOffTask(UsbToggleListener.this, plug)).start();
            }
        }
    }
}
