/*
 * Handles the server's reply to deleting a user from a plug. Result codes 10000, 10003 and 10010
 * clear the plug locally: it is removed from WifiPlugManager, its RF devices are dropped by the
 * plug's token, the plug state is replaced by a fresh WifiPlugState, and no device stays current.
 * Every other code sends event 32006 with no object attached.
 */
package com.ixtetro.wifi.plug.broadlink;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.rfdevice.RfDeviceManager;
import com.ixtetro.net.request.DeleteUserCallback;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

class PlugResultCallback implements DeleteUserCallback {
	final WifiPlugManager manager;
	final WifiPlug plug;
	final String userId;

	PlugResultCallback(WifiPlugManager manager, WifiPlug plug, String userId) {
		this.manager = manager;
		this.plug = plug;
		this.userId = userId;
	}

	@Override
	public void onUserDeleted(int resultCode) {
		switch (resultCode) {
			case 10000:
			case 10003:
			case 10010: {

				WifiPlugManager.getInstance().removeDevice(plug);

				RfDeviceManager.getInstance().removeAllByOwner(plug.getToken());

				WifiPlugState state = new WifiPlugState();

				WifiPlugManager.getInstance().setState(state);
				DeviceManager.getInstance().setCurrentDevice(null);

				// Only a group-1 networked plug also drops the user as its main account (deleteMainAccount),
				// and event 32005 is sent from that request's listener instead of here.
				if (plug.getGroup() == 1 && plug.isNet()) {
					WifiPlugApi wifiPlugApi = WifiPlugApi.create(userId, plug, IControlApplication.getOrCreateInstance());
					// PlugDownloadListener sends the event only from onErrorCode, attaching this
					// callback's plug.
					wifiPlugApi.deleteMainAccount(userId, new PlugDownloadListener(this));
				} else {
					Event event = new Event();
					event.setId(32005);
					event.setObject(plug);
					event.send();
				}

				break;
			}
			default: {
				Event event = new Event(32006);
				event.send();
			}
		}
	}

}
