/*
 * Handles clicks on a row's mode toggle, which drives the plug's WIFI_RELAY channel, taking the
 * checked state seen in onClick as the requested state. Offline, it reverts the toggle and shows a
 * toast. Online, it disables the toggle behind an animated background and starts WifiOnTask or
 * WifiOffTask on a new thread, whose result task restores it.
 */
package com.elnotra.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.wifi.plug.WifiPlug;

class WifiToggleListener implements View.OnClickListener {

    final DeviceListAdapter    adapter;
    final int                 position;
    final WifiPlugItemViews holder;

    WifiToggleListener(DeviceListAdapter adapter, int position, WifiPlugItemViews holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        WifiPlug plug = adapter.wifiPlugs.get(position);
        if (holder.modeToggle.isChecked()) {
            if (!DeviceUtil.isNetworkConnected()) {
                // Undo the user's check, since no ON command can go out without a network.
                holder.modeToggle.setChecked(false);
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT)
                        .show();
            } else {
                holder.modeToggle.setChecked(true);
                holder.modeToggle.setEnabled(false);
                holder.modeToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                AnimationDrawable ad = (AnimationDrawable) holder.modeToggle.getBackground();
                ad.start();
                // Read from the same index as plug above; WifiOnTask sends to this one, and its
                // result task only null-checks plug.
                WifiPlug targetPlug = adapter.wifiPlugs.get(position);
                new Thread(new WifiOnTask(WifiToggleListener.this, targetPlug, plug)).start();
            }
        } else {
            if (!DeviceUtil.isNetworkConnected()) {
                holder.modeToggle.setChecked(true);
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT)
                        .show();
            } else {
                holder.modeToggle.setChecked(false);
                holder.modeToggle.setEnabled(false);
                holder.modeToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                AnimationDrawable ad = (AnimationDrawable) holder.modeToggle.getBackground();
                ad.start();
                // Unlike the on branch, only plug is passed here; WifiOffTask reads the list at
                // the position itself when it runs.
                new Thread(new WifiOffTask(WifiToggleListener.this, plug)).start();
            }
        }
    }
}
