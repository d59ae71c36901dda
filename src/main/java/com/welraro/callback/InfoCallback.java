/*
 * Subclasses implement onInfo instead of onDevice, and every device result is forwarded to it with
 * its arguments unchanged.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.PlugInfo;

/**
 * The plug's information, read as DeviceCallback reads it.
 */
public abstract class InfoCallback extends DeviceCallback {

	public abstract void onInfo(int errorCode, PlugInfo info);

	@Override
	public void onDevice(int errorCode, PlugInfo info) {
		onInfo(errorCode, info);
	}
}
