/*
 * Receives a WIFI_RELAY off command's result code and posts a WifiOffResultTask to the adapter's
 * handler, handing over the WifiPlugApi whose connection that task checks on failure.
 */
package com.elnotra.view;

import com.welraro.callback.ProgressListener;
import com.ixtetro.wifi.plug.WifiPlugApi;

class WifiOffCallback extends ProgressListener {
    final WifiOffTask wifiOffTask;
    final WifiPlugApi plug;

    WifiOffCallback(WifiOffTask wifiOffTask, WifiPlugApi plug) {
        this.wifiOffTask = wifiOffTask;
        this.plug = plug;
    }

    @Override
    public void onErrorCode(int resultCode) {
        wifiOffTask.listener.adapter.handler.post(new WifiOffResultTask(WifiOffCallback.this, resultCode));

    }
}
