/*
 * Receives a WIFI_RELAY on command's result code and posts a WifiOnResultTask to the adapter's
 * handler with the WifiPlugApi, whose connection the task checks on failure.
 */
package com.elnotra.view;

import com.welraro.callback.ProgressListener;
import com.ixtetro.wifi.plug.WifiPlugApi;

class WifiOnCallback extends ProgressListener {
    final WifiOnTask wifiTask;
    final WifiPlugApi plug;
    WifiOnCallback(WifiOnTask wifiTask, WifiPlugApi plug) {
        this.wifiTask = wifiTask;
        this.plug = plug;
    }

    @Override
    public void onErrorCode(int resultCode) {
        wifiTask.listener.adapter.handler.post(new WifiOnResultTask(WifiOnCallback.this, resultCode));
    }
}
