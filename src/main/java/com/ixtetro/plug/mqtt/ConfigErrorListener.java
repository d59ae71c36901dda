/*
 * Continues configuration after sendConfig: whatever code arrives, it moves the phone back to its
 * original network and, only if that succeeds, runs the two search tasks for the device id;
 * otherwise restoreOriginNetwork has already reported 100.
 */
package com.ixtetro.plug.mqtt;

import android.net.wifi.WifiManager;

import com.welraro.callback.PlugConfiguredCallback;
import com.welraro.callback.ProgressListener;

class ConfigErrorListener extends ProgressListener {
    final PlugLanSearcher owner;
    private final PlugConfiguredCallback callback;
    private final String deviceId;
    private final WifiManager wifiManager;

    ConfigErrorListener(PlugLanSearcher searcher, WifiManager manager, PlugConfiguredCallback configuredCallback, String id) {
        owner = searcher;
        wifiManager = manager;
        callback = configuredCallback;
        deviceId = id;
    }

    @Override
    public void onErrorCode(int code) {
        if (owner.restoreOriginNetwork(wifiManager, callback)) {
            owner.runSearchTasks(callback, deviceId);
        }
    }
}
