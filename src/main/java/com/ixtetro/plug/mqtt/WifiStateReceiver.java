/*
 * Turns the two registered Wi-Fi broadcasts into state on the owning PlugLanSearcher: scan results
 * finish, retry or fail a pending startSearch, and network-state changes set or clear the
 * connected flags that waitForNetwork polls. It runs on the main thread, since it is registered
 * without a handler.
 */
package com.ixtetro.plug.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

class WifiStateReceiver extends BroadcastReceiver {
    final PlugLanSearcher owner;

    WifiStateReceiver(PlugLanSearcher searcher) {
        owner = searcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) owner.mContext.getSystemService(Context.WIFI_SERVICE);
        if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            if (owner.scanPending && owner.scanCallback != null) {
                // The first scan broadcast cancels the 6 s timeout, so from then on only further
                // broadcasts settle the search.
                owner.mainHandler.removeCallbacks(owner.scanTimeoutTask);
                if (!owner.scanForPlugs()) {
                    // When scanRetries is 0, 1 or 2, another scan is started, so at most three
                    // rescans follow the one startSearch made; at 3 the search reports 100 and
                    // ends.
                    if (owner.scanRetries < 3) {
                        Log.e("PlugConfig", "startScan again...i=" + owner.scanRetries);
                        owner.scanRetries++;
                        wifiManager.startScan();
                        return;
                    }
                    owner.scanCallback.onPlugsFound(100, null);
                    owner.scanCallback = null;
                    owner.scanPending = false;
                }
            }
        } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo netInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                WifiInfo connectionInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                // The null checks cover broadcasts that arrive before connectToPlugAp or
                // configurePlug has recorded the ids; the original network is tested first.
                if (owner.originNetId != null && connectionInfo.getNetworkId() == owner.originNetId) {
                    Log.e("PlugConfig", "originNetId connected");
                    owner.originConnected = true;
                } else if (owner.plugNetId != null && connectionInfo.getNetworkId() == owner.plugNetId) {
                    Log.e("PlugConfig", "plugNetId connected");
                    owner.plugConnected = true;
                }
            } else if (netInfo.getState() == NetworkInfo.State.DISCONNECTED) {
                owner.originConnected = false;
                owner.plugConnected = false;
            }
        }
    }
}
