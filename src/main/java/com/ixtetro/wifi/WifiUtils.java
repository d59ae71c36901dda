/*
 * Reads the phone's current Wi-Fi connection through WifiManager: the SSID without surrounding
 * quotes, the BSSID without colons, whether Wi-Fi is enabled, and whether a given SSID matches the
 * phone's network. getConnectedSsid and getConnectedBssid take a Context and return an empty
 * string when any step yields null. isWifiConnected and isSameWifiAsPhone use the application
 * context from IControlApplication. isSameWifiAsPhone checks in order: Wi-Fi state, then
 * frequency, then an exact SSID match.
 */
package com.ixtetro.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.log.Logger;

public class WifiUtils {
    static final String TAG = WifiUtils.class.getName();

    public static String getConnectedSsid(Context context) {
        WifiManager wifiManager;
        WifiInfo wifiInfo;
        if (context == null) {
            return "";
        }

        wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }

        wifiInfo = wifiManager.getConnectionInfo();
        String ssidString = "";
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return ssidString;
        }

        Log.d(TAG, "getConnectedWifiSSID..#####....wifiInfo.ssid = " + wifiInfo.getSSID());
        Log.d(TAG, "getConnectedWifiSSID..#####....wifiInfo.IpAddress = " + wifiInfo.getIpAddress());
        Log.d(TAG, "getConnectedWifiSSID..#####....wifiInfo.MacAddress = " + wifiInfo.getMacAddress());

        String curInfoStr = "" + wifiInfo.toString();
        Log.w(TAG, "getConnectedWifiSSID..#####....curInfoStr = " + curInfoStr);

        String curSsidStr = "" + wifiInfo.getSSID();
        Log.w(TAG, "getConnectedWifiSSID..#####....curSsidStr = " + curSsidStr);

        // When the full info string already contains the SSID as given, only its surrounding
        // quotes are removed; otherwise all quotes are stripped.
        if (curInfoStr.contains(curSsidStr)) {
            // For example "\"Home\"" becomes "Home"; the length check keeps a lone quote character
            // from reaching substring(1, 0), which would throw.
            if (curSsidStr.length() > 1 && curSsidStr.startsWith("\"") && curSsidStr.endsWith("\"")) {
                return curSsidStr.substring(1, curSsidStr.length() - 1);
            }
            return curSsidStr;
        }

        // Removes every quote, wherever it sits; for example a"b becomes ab.
        return curSsidStr.replaceAll("\"", "");
    }

    public static String getConnectedBssid(Context context) {
        String setBssidStr = "";
        if (context == null) {
            return setBssidStr;
        }

        // Unlike getConnectedSsid, this looks up the service on the given context itself rather
        // than on its application context.
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return setBssidStr;
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String bssidStr = "";
        // The null check is on the SSID; a null BSSID is turned into "" on its own just below.
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return bssidStr;
        } else {
            bssidStr = wifiInfo.getBSSID();
            if (bssidStr == null) {
                bssidStr = "";
            }

            // For example "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
            setBssidStr = bssidStr.replace(":", "");
        }

        return setBssidStr;
    }

    public static boolean isSameWifiAsPhone(String ssid) {
        Logger.e(TAG, "isWifiSameWithPhone ---------------------> plug wifi:" + ssid);
        // Returns false only when Wi-Fi is not enabled; isWifiConnected returns true when no
        // WifiManager is found.
        if (!isWifiConnected())
            return false;

        if (ssid == null || ssid.trim().equals("")) {
            return false;
        }

        WifiManager wifiManager = (WifiManager)IControlApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

       // On API 21 and later, a frequency above 3000 MHz makes the answer false whatever the SSID:
       // 5180 is rejected, while 2437 goes on to the SSID comparison.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && wifiInfo.getFrequency() > 3000) {
            return false;
        } else {

            // Compared exactly against the unquoted SSID from getConnectedSsid.
            return getConnectedSsid(IControlApplication.getAppContext()).equals(ssid);
        }
    }

    /**
     * Checks only that Wi-Fi is switched on, not that a network is joined; a missing WifiManager
     * counts as enabled.
     */
    public static boolean isWifiConnected() {
        WifiManager wifiManager = (WifiManager)IControlApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager == null || wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED)
            return true;
        else {
            return false;
        }
    }
}
