/*
 * Keeps an MQTT connection for one device and forwards the heartbeat records it publishes to
 * registered listeners. connect starts connectRunnable on a new thread, which builds a client with
 * file persistence in a per-token folder, attaches mqttCallback and subscribes to the device's
 * streams topic. mqttCallback parses each message with parseStreams and routes it to onPlugEvent
 * or onPlugData by the first record's id. disconnect closes and drops the client, so a later
 * connect builds a fresh one.
 */
package com.ixtetro.plug.mqtt;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ibm.micro.client.mqttv3.MqttCallback;
import com.ibm.micro.client.mqttv3.MqttClient;
import com.ibm.micro.client.mqttv3.MqttConnectOptions;
import com.ibm.micro.client.mqttv3.MqttDefaultFilePersistence;
import com.ibm.micro.client.mqttv3.MqttDeliveryToken;
import com.ibm.micro.client.mqttv3.MqttMessage;
import com.ibm.micro.client.mqttv3.MqttTopic;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.bean.PlugRecord;
import com.ixtetro.plug.util.PlugUtils;
import com.ixtetro.icontrol.log.IxtetroSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlugHeartBeatHandler {
	
	/**
	 * The constructor replaces this with 15 random characters plus the suffix beat, so each
	 * handler connects under a random id.
	 */
	String CLIENT_ID = "mqttv3";    // ClientID

	/**
	 * Placeholder value. The constructor overwrites it with the device's token, and a null token
	 * puts the literal text null into the topic.
	 */
	String topic = "v1/feeds/${DEVICE_TOKEN}/streams/#";

	/** The plugs' broker; in test mode the one on the local server's host. */
	static final String BROKER = IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl.replace("http://", "tcp://") + ":1883" : "tcp://mqtt.yueju.example:1883";

	MqttClient client;

	Context mContext;

	List<HeartBeatListener> listeners = new ArrayList<HeartBeatListener>();

	PlugDevice device;

	public PlugHeartBeatHandler(PlugDevice targetDevice, Context context) {
		this.device = targetDevice;
		this.mContext = context;
		topic = "v1/feeds/" + device.getToken() + "/streams/#";
		Log.e("PlugHeartBeatHandler", "PlugHeartBeat plug token:" + targetDevice.getToken());
		CLIENT_ID = PlugUtils.generateRandomString(15) + "beat";
	}

	/**
	 * 解析mqtt中的数据流
	 * @param message
	 * @return 解析失败时返回null
	 */
	private List<PlugRecord> parseStreams(MqttMessage message) {
		// A payload that is not JSON throws into the catch and leaves record null. messageArrived
		// treats a null result as nothing to deliver.
		List<PlugRecord> record = null;
		try {
			JSONObject object = JSONObject.parseObject(new String(message.getPayload()));
			List<PlugRecord> deviceList = new ArrayList<PlugRecord>();
			record = JSONArray.parseArray(object.getString("streams"), PlugRecord.class);
		}
		catch (Exception e) {
			Log.e("PlugHeartBeatHandler", "parse mqtt response error:" + e);
		}
		return record;
	}

	// 连接操作的runnable
	Runnable connectRunnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				// create a new MQTT client
				String tempDir = mContext.getFilesDir().getAbsolutePath() + "/yueju/socket/beat/" + device.getToken();
				File file = new File(tempDir);
				if (! file.exists()) {
					file.mkdirs();
				}
				System.out.println("dir = " + tempDir);
				client = new MqttClient(BROKER, CLIENT_ID, new MqttDefaultFilePersistence(tempDir));
				client.setCallback(mqttCallback);

				MqttConnectOptions options = new MqttConnectOptions();
				// Keep-alive is 30 seconds. With clean session off, the broker keeps session state
				// for this client id between connections.
				options.setKeepAliveInterval(30);
				options.setCleanSession(false);
				// create a new MQTT connection
				client.connect(options);
				// QoS comes from the system property QoS, with 1 as the default. A non-numeric
				// value throws NumberFormatException and ends in the catch below, like a failed
				// connect.
				client.subscribe(topic, Integer.parseInt(System.getProperty("QoS", "1")));

			}catch (Exception e) {
				// Failures are only logged. client may stay assigned but unconnected, and a later
				// connect tries again because isConnected is false.
				Log.e("PlugHeartBeatHandler", "mqtt connect server failed!");
				e.printStackTrace();

			}
		}
	};
	
	// 全部的心跳相关的回调消息
	MqttCallback mqttCallback = new MqttCallback() {
	
		/**
		 * 收到推送
		 */
		@Override
		public void messageArrived(MqttTopic topic, MqttMessage message) {

			List<PlugRecord> records = parseStreams(message);
			if (records != null) {
				Log.e("PlugHeartBeatHandler", "token:" + device.getToken() + "heart beat data:" + JSON.toJSONString(records));
			}
			// A null result from a parse failure and an empty list are both dropped without
			// calling any listener.
			if (records == null || records.isEmpty()) {
				return;
			}
			// Only the first record decides the route: ids 1301, 1302 and 1303 go to onPlugEvent,
			// and every other id goes to onPlugData. The whole list is passed along with response
			// code 0.
			if(records.get(0).getId() == 1302 || records.get(0).getId() == 1301 || records.get(0).getId() == 1303){
				for(HeartBeatListener l : listeners) {
					l.onPlugEvent(0, records, device.getToken());
				}
			}else{
				for(HeartBeatListener l : listeners) {
					l.onPlugData(0, records, device.getToken());
				}
			}
		}
		
		@Override
		public void deliveryComplete(MqttDeliveryToken token) {
			
		}
		
		@Override
		public void connectionLost(Throwable cause) {
			// This only logs. Reconnecting is left to a later connect call.
			Log.e("PlugHeartBeatHandler", "connection lost...");
		}
	};

	/**
	 * Each call starts a new, unpooled thread.
	 */
	private void runAsync(Runnable r) {
		new Thread(r).start();
	} 

	/**
	 * Listeners are called in the order they were added. Adding the same listener twice means it
	 * is called twice per message.
	 */
	public void addListener(HeartBeatListener l) {
		listeners.add(l);
	}

	public void clearListeners() {
		listeners.clear();
	}

	public void removeListener(HeartBeatListener l) {
		listeners.remove(l);
	}

	/**
	 * Starts a connection attempt only when there is no client or the client is not connected. It
	 * returns at once, before the connection is made.
	 */
	public void connect() {
		if (client == null || !client.isConnected()) {
			runAsync(connectRunnable);
		}
	}
	
	/**
	 * Always clears client, even when disconnect throws or the client was already down, so the
	 * next connect builds a new client and persistence.
	 */
	public synchronized void disconnect() {
		try {
			// 仍在连接时才断开
			if (client != null && client.isConnected()) {
				client.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		client = null;
	}
	
	public boolean isConnected() {
		return client != null && client.isConnected();
	}
}
