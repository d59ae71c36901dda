/*
 * Applies a WIFI_RELAY on result. Code 0 sets wifi to 1. Other codes uncheck the mode toggle and
 * show the control error; code -1 also sets state 0 or 4, according to the API's connection
 * status, and redraws the list.
 */
package com.elnotra.view;

import com.igenhao.wlokky.R;

class WifiOnResultTask implements Runnable {

    final WifiOnCallback owner;
    final int       resultCode;

    WifiOnResultTask(WifiOnCallback callback, int resultCode) {
        this.owner = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {

        // The null check is on plug, but the updates go to targetPlug; WifiToggleListener takes
        // both from the same list index.
        if (owner.wifiTask.plug != null) {
            if (resultCode == 0) {
                owner.wifiTask.targetPlug.setWifi(1);
            } else {
                if (resultCode == -1) {
                    if (owner.plug.isConnected()) {
                        owner.wifiTask.targetPlug.setState(0);
                    } else {
                        owner.wifiTask.targetPlug.setState(4);
                    }
                    owner.wifiTask.listener.adapter.notifyDataSetChanged();
                }
                owner.wifiTask.listener.holder.modeToggle.setChecked(false);
                DeviceListAdapter.showControlError(owner.wifiTask.listener.adapter.context, resultCode);
            }
            owner.wifiTask.listener.holder.modeToggle.setEnabled(true);
            owner.wifiTask.listener.holder.modeToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
        }
    }
}
