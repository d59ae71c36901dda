/*
 * Wraps BLNetwork as a process-wide singleton that initializes the network once, then sends JSON
 * requests to add a plug and to run Wi-Fi setup. getInstance and every request synchronize on one
 * static lock, so requests made through this class run one at a time, and getInstance waits while
 * one is in flight. addDevice and startConfig answer through their listeners: true only when the
 * reply parses and its "code" is 0, false otherwise.
 */
package com.ixtetro.wifi.plug.broadlink;

import android.content.Context;
import android.util.Log;

import cn.com.broadlink.blnetwork.BLNetwork;

import com.ixtetro.wifi.plug.PlugEnableListener;
import com.ixtetro.wifi.plug.PlugSetupApi;
import com.ixtetro.wifi.plug.SwitchStateListener;
import com.ixtetro.wifi.plug.WifiPlug;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadlinkPlugManager implements PlugSetupApi {

	/**
	 * Built on the first getInstance call; the Context given on later calls is ignored.
	 */
	private static BroadlinkPlugManager instance;
	BLNetwork blNetwork;

	private static final Object lock = new Object();
	private BroadlinkPlugManager(Context context) {
		blNetwork = BLNetwork.getInstanceBLNetwork(context);
		init();
	}

	public static BroadlinkPlugManager getInstance(Context context) {
		synchronized (lock) {
			if (instance == null) {
				instance = new BroadlinkPlugManager(context);
			}
			return instance;
		}
	}

	/**
	 * Runs from the constructor, inside getInstance's lock. It sleeps 500 ms while still holding
	 * the lock, so any request queued behind it waits at least that long; failures are only
	 * printed and the instance is created anyway.
	 */
	private void init() {
		synchronized (lock) {
			JSONObject jsonBusiness = new JSONObject();
			try {
				jsonBusiness.put("api_id", 1);
				jsonBusiness.put("command", "network_init");
				jsonBusiness.put("license", "YOUR_BROADLINK_LICENSE");

				String request = jsonBusiness.toString();
				// the request carries the license, so only the command is logged
				Log.d(TAG, "start..#####......request = " + jsonBusiness.optString("command"));
				String responce = blNetwork.requestDispatch(request);
				Log.w(TAG, "start..#####......response = " + responce);
				Thread.sleep(500);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Sends one request under the lock and gives back the network's JSON reply. */
	String dispatch(JSONObject request) {
		synchronized (lock) {
			return blNetwork.requestDispatch(request.toString());
		}
	}

	@Override
	public void addDevice(WifiPlug socket, PlugEnableListener listener) {
		// A null plug gives false at once, without taking the lock or sending anything.
		if (socket == null) {
			listener.onPlugEnabled(false);
			return;
		}
		synchronized (lock) {
			boolean enabled = false;
			try {
				JSONObject jsonBusiness = new JSONObject();

				jsonBusiness.put("api_id", 12);
				jsonBusiness.put("command", "device_add");

				jsonBusiness.put("mac", socket.getMac());
				jsonBusiness.put("type", socket.getType());
				jsonBusiness.put("name", socket.getName());
				jsonBusiness.put("lock", socket.getLock());
				jsonBusiness.put("password", socket.getPassword());
				jsonBusiness.put("id", socket.getId());
				jsonBusiness.put("subdevice", socket.getSubdevice());
				jsonBusiness.put("key", socket.getKey());

				String request = jsonBusiness.toString();
				// the request carries the device password and key, so only the command is logged
				Log.d(TAG, "addDevices..#####......request = " + jsonBusiness.optString("command"));
				String responce = blNetwork.requestDispatch(request);
				Log.w(TAG, "addDevices..#####......response = " + responce);
				// A null or non-JSON reply, or one lacking an int "code", throws here and ends in
				// the catch with false.
				JSONObject jsonObject = new JSONObject(responce);
				int code = jsonObject.getInt("code");
				if (code == 0) {
					enabled = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				listener.onPlugEnabled(false);
				return;
			} catch (Error e) {
				// The listener hears false before the Error is rethrown, so it isn't left waiting.
				listener.onPlugEnabled(false);
				throw e;
			}
			// The listener runs while the lock is held, so other threads' requests wait until it
			// returns.
			listener.onPlugEnabled(enabled);
		}
	}

	@Override
	public void startConfig(String ssid, String password, SwitchStateListener listener) {
		if((ssid==null)||(password==null)){
			listener.onSwitchState(false);
			return;
		}
		// The calling thread blocks here until the network replies; PlugConfigTask runs this as a
		// Runnable.
		synchronized (lock) {
			boolean enabled = false;
			try {
				JSONObject jsonBusiness = new JSONObject();
				jsonBusiness.put("api_id", 10000);
				jsonBusiness.put("command", "easyconfig");
				jsonBusiness.put("ssid", ssid);
				jsonBusiness.put("password", password);
				jsonBusiness.put("broadlinkv2", 1);

				String request = jsonBusiness.toString();
				// the request carries the Wi-Fi password, so only the command is logged
				Log.d(TAG, "config..#####......request = " + jsonBusiness.optString("command"));
				String responce = blNetwork.requestDispatch(request);
				Log.w(TAG, "config..#####......response = " + responce);

				JSONObject jsonObject = new JSONObject(responce);
				int code = jsonObject.getInt("code");

				if (code == 0) {
					enabled = true;
				}
			} catch (Exception e) {
				e.printStackTrace();

				listener.onSwitchState(false);
				return;
			} catch (Error e) {
				listener.onSwitchState(false);
				throw e;
			}
			listener.onSwitchState(enabled);
		}
	}
}
