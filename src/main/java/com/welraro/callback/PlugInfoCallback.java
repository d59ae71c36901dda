/*
 * Subclasses implement onPlugInfo, which receives whatever onDevice is given, with the error code
 * passed on as code.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.PlugInfo;

/**
 * The plug's information when connecting to it, read as DeviceCallback reads it.
 */
public abstract class PlugInfoCallback extends DeviceCallback {

	public abstract void onPlugInfo(int code, PlugInfo plugInfo);

	@Override
	public void onDevice(int errorCode, PlugInfo info) {
		onPlugInfo(errorCode, info);
	}
}
