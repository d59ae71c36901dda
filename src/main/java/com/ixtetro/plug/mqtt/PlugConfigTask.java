/*
 * Waits over MQTT for a device to report in, listening on two topics built from its MAC address.
 * Whichever topic delivers a payload, parseResponse turns the first stream value into a PlugDevice
 * and reports it, or a failure, through the search listener. call only sets up the listeners and
 * returns, so results arrive later through the listener path.
 */
package com.ixtetro.plug.mqtt;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * mqtt等待插座接入。
 */
class PlugConfigTask implements Callable {
	
	// 关联的搜索实例
	final PlugLanSearcher service;
	
	String mac;
	
	PlugSearchListener callback;

	public PlugConfigTask(PlugLanSearcher service, PlugSearchListener callback, String mac) {
		this.service = service;
		this.callback = callback;
		this.mac = mac;
	}

	/**
	 * Success is reported as onSearchResult(1, 0, device) and every failure as onSearchResult(1,
	 * 100, null). An empty streams array makes get(0) throw, and a device with a null name throws
	 * on contains. Both cases land in the catch and end as the failure report.
	 */
	protected void parseResponse(String payload, final PlugSearchListener callback) {
		try {
			Log.e("PlugConfig", "mqtt wait plug " + payload );
			JSONObject object = JSONObject.parseObject(payload);
			if (object != null) {
				List<PlugDevice> deviceList = new ArrayList<PlugDevice>();
				List<PlugResponse> responses = JSONArray.parseArray(object.getString("streams"), PlugResponse.class);
				// 取第一个
				PlugDevice device = JSON.parseObject(responses.get(0).getValue().toString(), PlugDevice.class);
				if(device != null ){
					// Names that contain one of two markers are swapped for fixed display names
					// before the device is reported; other names pass through unchanged.
					if (device.getName().contains("TianJia")) {
						device.setName("悦居智能遥控插座");
					} else if (device.getName().contains("TJMB")) {
						device.setName("悦居超级面板");
					}
					this.callback.onSearchResult(1, 0, device);
					return;
				}
			}
		}
		catch (Exception e) {
			Log.e("PlugConfig", "parse mqtt response error:" + e);
		}
		this.callback.onSearchResult(1, 100, null);
	}

	@Override
	public Integer call() {
		return waitForPlug();
	}

	/**
	 * 开启对插座mac地址的监听，等待mac地址的状态更新
	 * @return
	 */
	public Integer waitForPlug() {
		Log.e("PlugConfig", "wait plug on mqtt, original net connected = " + service.originConnected);
		// 监听，等待插座上线
		String topic = "v1/feeds/" + mac + "/#";
		new MqttMessageWaiter(topic, new MessageListener() {
			@Override
			public void onMessage(String payload) {
				parseResponse(payload, callback);
			}
		}, 100000L, service.mContext);

		MqttManager manager = MqttManager.getInstance(service.mContext);
		manager.connectNow(0L);

		// 等待ustick设备上线
		String ustickTopic = "ustick/version1/" + mac + "/#";
		// Registered after connectNow, alongside the waiter above. If both topics deliver,
		// parseResponse runs more than once and the listener gets more than one result.
		manager.subscribe(ustickTopic, new MqttListener() {
			@Override
			public void onMessage(String topic, String payload) {
				Log.e("PlugConfig", "onReceive");
				// Unsubscribes before parsing, so later messages on this topic are not handled
				// again.
				manager.unsubscribe(ustickTopic);
				parseResponse(payload, callback);
			}

			@Override
			public void onConnected() {
				Log.e("PlugConfig", "onconnet");
			}
		});
		// Returns 0 as soon as the listeners are set, whether or not any device has reported.
		return 0;
	}

}
