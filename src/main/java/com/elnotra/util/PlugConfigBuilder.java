/*
 * Assembles the network settings for a Wi-Fi plug: its MAC, the SSID and password given, the BSSID
 * of the phone's current Wi-Fi connection, and the cached province and city when a location is
 * known. buildAndDispatch passes each built result to onPlugConfigReady, an empty method that a
 * subclass can override to act on it.
 */
package com.elnotra.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugNetInfo;

public class PlugConfigBuilder {
    private Context mContext;

    public PlugConfigBuilder(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null!");
        }
        this.mContext = context;
    }

    public WifiPlugNetInfo buildPlugConfig(WifiPlug wifiPlug, String ssid, String wifiPass) {
        if (wifiPlug == null) {
            // A null plug yields null, and buildAndDispatch then skips the callback.
            return null;
        }

        WifiPlugNetInfo wifiPlugNetInfo = new WifiPlugNetInfo();
        wifiPlugNetInfo.setMac(wifiPlug.getMac());
        wifiPlugNetInfo.setSsid(ssid);
        wifiPlugNetInfo.setPass(wifiPass);
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        wifiPlugNetInfo.setBssid(wifiInfo.getBSSID());
        LocationCache cache = LocationCache.getInstance(mContext);
        // Without a cached location, province and city stay unset.
        if (cache != null && cache.getLocation() != null) {
            wifiPlugNetInfo.setProvince(cache.getLocation().getProvince());
            wifiPlugNetInfo.setCity(cache.getLocation().getCity());
        }
        return wifiPlugNetInfo;
    }

    public void buildAndDispatch(WifiPlug wifiPlug, final String ssid, final String wifiPass) {
        WifiPlugNetInfo info = buildPlugConfig(wifiPlug, ssid, wifiPass);
        if (info != null) {
            onPlugConfigReady(info);
        }
    }

    public void onPlugConfigReady(final WifiPlugNetInfo info) {

    }
}
