/*
 * Extends WifiPlug with an upload or download progress code and a method that fills the plug from
 * a PlugDeviceInfo record.
 */
package com.ixtetro.wifi.plug;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.PlugDeviceInfo;

public class WifiPlugUploadInfo extends WifiPlug {
    public static final int STATE_UPLOAD_DOWNLOAD_ERROR = -1;
    public static final int STATE_UPLOAD_DOWNLOAD = 0;
    public static final int STATE_UPLOAD_DOWNLOAD_OK = 1;
    public static final int STATE_UPLOAD_DOWNLOAD_ING = 2;
    public static final int STATE_UPLOAD_DOWNLOAD_WAIT = 3;
    /**
     * Holds one of the STATE_UPLOAD_DOWNLOAD codes from -1 to 3, and defaults to 0.
     */
    int loadState;

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    /**
     * Writes group, token, remote id, Wi-Fi name and a display name from plugDevice into this same
     * object, sets upload to true and returns this for chaining.
     */
    public WifiPlugUploadInfo cloneFromWifiPlug(PlugDeviceInfo plugDevice) {
        setGroup(plugDevice.getGroup());
        setToken(plugDevice.getDevice_token());
        setRemote_id(plugDevice.getRemote_id());
        setWifissid(plugDevice.getWifi_name());

        // Device type 2 gets the ubang_menu label as its fallback name, every other type gets
        // ixtetro_wifiplug; the fallback is used only when the name is null or empty.
        if (plugDevice.getDevice_type() == 2) {
            // Example: a type 2 device named "" gets the ubang_menu string, while any device named
            // "Desk" keeps "Desk"; the application instance is only reached when the name is
            // missing.
            setName(plugDevice.getDevice_name() != null && !plugDevice.getDevice_name().equals("") ? plugDevice.getDevice_name() : IControlApplication.getOrCreateInstance().getString(R.string.ubang_menu));
        } else {
            setName(plugDevice.getDevice_name() != null && !plugDevice.getDevice_name().equals("") ? plugDevice.getDevice_name() : IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_wifiplug));
        }
        setUpload(true);
        return this;
    }
}
