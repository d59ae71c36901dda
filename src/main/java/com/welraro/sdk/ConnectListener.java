/*
 * Subclasses implement onConnectResult. onDevice forwards each result to it unchanged, so it
 * receives exactly what DeviceCallback delivers.
 */
package com.welraro.sdk;

import com.ixtetro.plug.bean.PlugInfo;
import com.welraro.callback.DeviceCallback;

/**
 * The answer to connecting to a plug: the error code and the plug's information.
 */
public abstract class ConnectListener extends DeviceCallback {

	public abstract void onConnectResult(int code, PlugInfo plugInfo);

	@Override
	public void onDevice(int errorCode, PlugInfo info) {
		onConnectResult(errorCode, info);
	}
}
