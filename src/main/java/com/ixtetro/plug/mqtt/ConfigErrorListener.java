package com.ixtetro.plug.mqtt;

import android.net.wifi.WifiManager;

import com.welraro.callback.ItemChangeCallback;
import com.welraro.callback.ProgressListener;

/**
 * Any error code after sending the config leads back to the origin network. Only if that succeeds
 * are the search tasks started, and the caller blocks in runSearchTasks.
 */
class ConfigErrorListener extends ProgressListener {
    final PlugLanSearcher owner;
    private final ItemChangeCallback callback;
    private final String deviceId;
    private final WifiManager wifiManager;

    ConfigErrorListener(PlugLanSearcher searcher, WifiManager manager, ItemChangeCallback itemCallback, String id) {
        owner = searcher;
        wifiManager = manager;
        callback = itemCallback;
        deviceId = id;
    }

    @Override
    public void onErrorCode(int code) {
        if (owner.restoreOriginNetwork(wifiManager, callback)) {
            owner.runSearchTasks(callback, deviceId);
        }
    }
}
