/*
 * Click listener for a plug row's power toggle that starts a connection attempt. Without a network
 * it only shows a toast. Otherwise it gives the row a busy look, sets the plug's state to 2 and
 * disables the toggle while its frame animation plays. It then starts PlugConnectRunnable on a new
 * thread, and the connect chain later redraws this same holder through setItemState.
 */
package com.elnotra.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.wifi.plug.WifiPlug;

class PlugToggleClickListener implements View.OnClickListener {

    final DeviceListAdapter adapter;

    final int position;

    final WifiPlugItemViews holder;

    PlugToggleClickListener(DeviceListAdapter adapter, int position, WifiPlugItemViews holder) {
        super();

        this.adapter = adapter;

        this.position = position;

        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        if (!DeviceUtil.isNetAvailable()) {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.webservice_base_msg_no_net),
                    Toast.LENGTH_SHORT).show();
        } else {

            WifiPlug plug = adapter.wifiPlugs.get(position);

            // Device type 1 keeps the save button visible and gives it a fixed text label; other
            // types hide the button.
            if (plug.getDevice_type() == 1) {
                holder.saveButton.setText("正在连接");
            } else {
                holder.saveButton.setVisibility(View.GONE);
            }

            holder.arrowIcon.setVisibility(View.VISIBLE);

            holder.arrowIcon.setAnimation(adapter.scanAnimation);

            holder.arrowIcon.startAnimation(adapter.scanAnimation);

            // State 2 marks the plug as busy; PlugItemTouchListener consumes touches on such a row
            // without reconnecting.
            adapter.wifiPlugs.get(position).setState(2);
            holder.powerToggle.setEnabled(false);
            holder.powerToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            // getBackground() returns the drawable just set from anim_wifiplug_toggle, which is
            // cast and started so its frames play.
            AnimationDrawable anim = (AnimationDrawable) holder.powerToggle.getBackground();
            anim.start();

            // plug was read from the list before the thread starts, so the connection works on
            // that object even if the list changes later.
            new Thread(new PlugConnectRunnable(this, plug)).start();
        }
    }
}
