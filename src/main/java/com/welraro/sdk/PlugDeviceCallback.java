package com.welraro.sdk;

import com.ixtetro.plug.bean.PlugDevice;

/**
 * Receives the plug a LAN search found: 0 and the plug, or an error code and null.
 */
public interface PlugDeviceCallback {
	void onPlugDevice(int retCode, PlugDevice plugdevice);
}
