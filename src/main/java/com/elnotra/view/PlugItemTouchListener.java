/*
 * Touch listener for one plug row that picks its behaviour from the plug's state. For state 1 it
 * collapses an opened row on finger-up and records that the user closed it. For states 0 and 4, a
 * finger-up starts a reconnect through the adapter. Rows in other states still consume every
 * touch.
 */
package com.elnotra.view;

import android.view.MotionEvent;
import android.view.View;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class PlugItemTouchListener implements View.OnTouchListener {

    final DeviceListAdapter adapter;

    final int position;

    final ExpandableLayoutItem item;

    PlugItemTouchListener(DeviceListAdapter adapter, int position, ExpandableLayoutItem item) {
        super();

        this.adapter = adapter;

        this.position = position;
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, android.view.MotionEvent event) {

        // position is fixed when the listener is built, so it must still index the same plug in
        // adapter.wifiPlugs when the touch arrives.
        if (adapter.wifiPlugs.get(position) != null && adapter.wifiPlugs.get(position).getState() == 1) {
            if (item.isOpened() && event.getAction() == MotionEvent.ACTION_UP) {
                item.hide();
                // Closing is recorded in two places: the plug config's open flag and the item's
                // close-by-user mark.
                WifiPlugManager.getInstance().getPlugConfig().setWifiplugopen(false);
                ExpandableLayoutState.setCloseByUser(item, true);
            }
            // For state 1 it consumes only ACTION_DOWN while isOpened() is true; the hide above already
            // ran on UP.
            return item.isOpened() && event.getAction() == MotionEvent.ACTION_DOWN;
        } else if (adapter.wifiPlugs.get(position).getState() == 0 || adapter.wifiPlugs.get(position).getState() == 4) {

            // Only ACTION_UP calls connectPlug, so one tap reconnects once even though down and
            // move events are also consumed.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                adapter.connectPlug(adapter.wifiPlugs.get(position));
            }
            return true;
        }
        // Any other state, such as 2 set by PlugToggleClickListener while connecting, swallows the
        // touch without acting.
        return true;
    }
}
