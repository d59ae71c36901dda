package com.ixtetro.wifi.plug.broadlink;

import com.ixtetro.net.request.SaveLocationListener;
import com.ixtetro.wifi.plug.WifiPlug;

final class PlugLocationCallback implements SaveLocationListener {
	final WifiPlug plug;

	PlugLocationCallback(WifiPlug addedPlug) {
		this.plug = addedPlug;
	}

	@Override
	public void onSaveLocation(int resultCode) {
		plug.setSavedLocation(true);
		WifiPlugManager.getInstance().saveDevice(plug);
	}
}
