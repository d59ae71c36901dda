/*
 * Queries a wifi plug's device info on the calling thread and reports the outcome on the default
 * EventBus. On code 0 it copies the reported name, MAC, IP, serial and version onto the plug, sets
 * state 1, saves the plug and posts event 12001. Every other code sets a failure state and posts
 * event 12002 with the plug.
 */
package com.ixtetro.socket.connect;

import com.welraro.sdk.ConnectListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

public class PlugConnector implements Runnable {

	String token;
	WifiPlug wifiPlug;
	WifiPlugApi connection;

	public PlugConnector(String token, WifiPlug wifiPlug) {
		this.wifiPlug = wifiPlug;
		this.token = token;
	}

	@Override
	public void run() {
		connection = WifiPlugApi.getInstance(token, wifiPlug, IControlApplication.getAppContext());
		connection.queryDevice(new ConnectListener() {

			@Override
			public void onConnectResult(int code, PlugInfo plugInfo) {
				// 连接成功时code为0
				if (code == 0) {
					wifiPlug.setName(plugInfo.getName());
					wifiPlug.setMac(plugInfo.getMac());
					wifiPlug.setIp(plugInfo.getIp());
					wifiPlug.setSn(plugInfo.getSn());
					wifiPlug.setVersion(plugInfo.getVersion());

					Event event = new Event();
					event.setId(12001);

					// The state is set before saving, so the stored plug carries state 1.
					wifiPlug.setState(1);
					WifiPlugManager.savePlug(wifiPlug, IControlApplication.getAppContext());
					event.setObject(wifiPlug);
					EventBus.getDefault().post(event);
				} else if (code == 1002) {
					wifiPlug.setState(3);
					Event event = new Event();
					event.setId(12002);
					event.setObject(wifiPlug);
					EventBus.getDefault().post(event);
				} else {
					if (connection.isConnected()) {
						wifiPlug.setState(0);
					} else {
						wifiPlug.setState(4);
					}
					Event event = new Event();
					event.setId(12002);
					event.setObject(wifiPlug);
					EventBus.getDefault().post(event);
				}
			}
		});
	}
}
