/*
 * Handles clicks on a row's power toggle, taking the checked state seen in onClick as the
 * requested state. With no network it reverts the toggle, shows a toast and sends nothing.
 * Otherwise it locks the toggle behind an animated background and starts a thread running
 * PowerOnTask or PowerOffTask, whose result task later restores it.
 */
package com.elnotra.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.wifi.plug.WifiPlug;

class PowerToggleListener implements View.OnClickListener {

    final DeviceListAdapter   adapter;
    final int                 position;
    final WifiPlugItemViews holder;

    PowerToggleListener(DeviceListAdapter adapter, int position, WifiPlugItemViews holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The plug is looked up by the position captured at construction, so the listener must
        // belong to the row that currently shows that index.
        WifiPlug plug = adapter.wifiPlugs.get(position);
        if (holder.powerToggle.isChecked()) {
            if (!DeviceUtil.isNetworkConnected()) {
                // Undo the check the user just made, since no command is sent without a network.
                holder.powerToggle.setChecked(false);
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT)
                        .show();
            } else {
                holder.powerToggle.setChecked(true);
                // Disabling the toggle blocks a second command until PowerOnResultTask enables it
                // again.
                holder.powerToggle.setEnabled(false);
                holder.powerToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                // getBackground returns the drawable just set above, which the cast expects to be
                // an AnimationDrawable.
                AnimationDrawable ad = (AnimationDrawable) holder.powerToggle.getBackground();
                ad.start();
                new Thread(new PowerOnTask(PowerToggleListener.this, plug)).start();
            }
        } else {
            if (!DeviceUtil.isNetworkConnected()) {
                holder.powerToggle.setChecked(true);
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT)
                        .show();
            } else {
                holder.powerToggle.setChecked(false);
                holder.powerToggle.setEnabled(false);
                holder.powerToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                AnimationDrawable ad = (AnimationDrawable) holder.powerToggle.getBackground();
                ad.start();
                new Thread(new PowerOffTask(PowerToggleListener.this, plug)).start();
            }
        }
    }
}
