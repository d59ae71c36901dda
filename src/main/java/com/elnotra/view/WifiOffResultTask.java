/*
 * Applies a WIFI_RELAY off result to the plug and its row's mode toggle. Code 0 sets the plug's
 * wifi value to 0. Other codes re-check the toggle and show the control error; code -1 also sets
 * state 0 when the API reports a connection, else 4, and redraws the list.
 */
package com.elnotra.view;

import com.igenhao.wlokky.R;

class WifiOffResultTask implements Runnable {

    final WifiOffCallback owner;
    final int             resultCode;

    WifiOffResultTask(WifiOffCallback callback, int resultCode) {
        this.owner = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {

        if (owner.wifiOffTask.plug != null) {
            if (resultCode == 0) {
                owner.wifiOffTask.plug.setWifi(0);
            } else {
                if (resultCode == -1) {
                    if (owner.plug.isConnected()) {
                        owner.wifiOffTask.plug.setState(0);
                    } else {
                        owner.wifiOffTask.plug.setState(4);
                    }
                    owner.wifiOffTask.listener.adapter.notifyDataSetChanged();
                }
                owner.wifiOffTask.listener.holder.modeToggle.setChecked(true);
                DeviceListAdapter.showControlError(owner.wifiOffTask.listener.adapter.context, resultCode);
            }
            // Runs after either branch to re-enable the toggle that WifiToggleListener locked.
            owner.wifiOffTask.listener.holder.modeToggle.setEnabled(true);
            owner.wifiOffTask.listener.holder.modeToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
        }
    }
}
