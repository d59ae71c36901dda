/*
 * Each reader builds the same device_state request for the plug's MAC and keeps one field of the
 * reply. Four reads therefore mean four separate round trips, which need not agree if the plug
 * changes between them.
 */
package com.ixtetro.wifi.plug.broadlink;

import com.elnotra.app.IControlApplication;
import com.ixtetro.wifi.plug.WifiPlug;

import org.json.JSONObject;

/**
 * Reads a Broadlink plug's USB, power, Wi-Fi and lock flags with one device_state request each,
 * dispatched through BroadlinkPlugManager. A failed request, or a reply without code 0, reads as
 * false.
 */
class BroadlinkDeviceState {

	static boolean readUsbStatus(WifiPlug plug) {
		return read(plug, "usb");
	}

	static boolean readPowerStatus(WifiPlug plug) {
		return read(plug, "power");
	}

	static boolean readWifiStatus(WifiPlug plug) {
		return read(plug, "wifi");
	}

	static boolean readLockStatus(WifiPlug plug) {
		return read(plug, "lock");
	}

	private static boolean read(WifiPlug plug, String flag) {
		try {
			JSONObject request = new JSONObject();
			request.put("api_id", 13);
			request.put("command", "device_state");
			request.put("mac", plug.getMac());
			// Reply text that is not a JSON object makes this constructor throw, and the catch
			// below turns that into false.
			JSONObject reply = new JSONObject(BroadlinkPlugManager.getInstance(IControlApplication.getAppContext()).dispatch(request));
			// A missing flag defaults to 0, so a reply with code 0 but without the named field
			// still reads false.
			return reply.optInt("code", -1) == 0 && reply.optInt(flag, 0) == 1;
		} catch (Exception e) {
			return false;
		}
	}
}
