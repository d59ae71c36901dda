/*
 * Handles each reply in the log-reading loop that sendConfigToPlug starts for cached type-2
 * devices. A non-empty batch is saved, and then either the next request goes out through
 * fetchLogPage or, at the last page index, sendConfig ends the loop. An error or empty reply also
 * goes straight to sendConfig, so the Wi-Fi settings are sent whichever way the loop stops.
 */
package com.ixtetro.plug.mqtt;

import android.net.wifi.WifiManager;
import android.util.Log;

import com.welraro.callback.PlugConfiguredCallback;
import com.welraro.callback.PlugLogCallback;
import com.ixtetro.plug.bean.PlugLogEntry;
import com.ixtetro.plug.util.PlugUtils;

import java.util.List;

class LogPageCallback extends PlugLogCallback {
    final PlugLanSearcher owner;
    private final PlugCoapCommunicator coap;
    private final PlugConfiguredCallback callback;
    private final String deviceId;
    private final String wifiSsid;
    private final String wifiBssid;
    private final String wifiPassword;
    private final WifiManager wifiManager;
    private final int pageIndex;

    LogPageCallback(PlugLanSearcher searcher, int page, PlugCoapCommunicator coapCommunicator, String ssid, String bssid, String pass, WifiManager manager, PlugConfiguredCallback configuredCallback, String id) {
        owner = searcher;
        pageIndex = page;
        coap = coapCommunicator;
        wifiSsid = ssid;
        wifiBssid = bssid;
        wifiPassword = pass;
        wifiManager = manager;
        callback = configuredCallback;
        deviceId = id;
    }

    @Override
    public void onLogEntries(int code, List<PlugLogEntry> list) {
        if (code != 0 || list == null || list.size() <= 0) {
            Log.e("PlugConfig", "get ubang log over,errcode=" + code + ",page=" + pageIndex);
            owner.sendConfig(coap, wifiSsid, wifiBssid, wifiPassword, wifiManager, callback, deviceId);
            return;
        }
        Log.e("PlugConfig", "get ubang log page=" + pageIndex + ",size=" + list.size());
        PlugUtils.saveLogs(owner.mContext, list);
        // pageIndex starts at 0, so when every reply is non-empty, indices 0 to 6 are saved (seven
        // batches) and the reply at index 6 triggers sendConfig.
        if (pageIndex < 6) {
            owner.fetchLogPage(coap, pageIndex + 1, wifiSsid, wifiBssid, wifiPassword, wifiManager, callback, deviceId);
        } else {
            owner.sendConfig(coap, wifiSsid, wifiBssid, wifiPassword, wifiManager, callback, deviceId);
        }
    }
}
