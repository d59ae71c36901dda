/*
 * Once a plug's location is saved, marks the plug as having a saved location and stores it through
 * the WifiPlugManager singleton; resultCode is not read.
 */
package com.ixtetro.wifi.plug.broadlink;

import com.ixtetro.net.request.LocationCallback;
import com.ixtetro.wifi.plug.WifiPlug;

final class PlugLocationCallback implements LocationCallback {
	final WifiPlug plug;

	PlugLocationCallback(WifiPlug addedPlug) {
		this.plug = addedPlug;
	}

	@Override
	public void onLocationSaved(int resultCode) {
		plug.setSavedLocation(true);
		WifiPlugManager.getInstance().saveDevice(plug);
	}
}
