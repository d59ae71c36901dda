/*
 * A Runnable that runs Wi-Fi setup with the stored SSID and password on the BroadlinkPlugManager
 * singleton, made with the manager's context. It routes the result to the listener's onPowerState
 * through PlugConfigCallback.
 */
package com.ixtetro.wifi.plug.broadlink;

import com.ixtetro.wifi.plug.SocketPowerListener;

class PlugConfigTask implements Runnable {
	final String ssid;
	final String password;
	final SocketPowerListener listener;

	final WifiPlugManager manager;

	PlugConfigTask(WifiPlugManager manager, String ssid, String password, SocketPowerListener listener) {
		this.manager = manager;
		this.ssid = ssid;
		this.password = password;
		this.listener = listener;
	}

	@Override
	public void run() {

		BroadlinkPlugManager.getInstance(manager.mContext).startConfig(ssid, password, new PlugConfigCallback(this));

	}
}
