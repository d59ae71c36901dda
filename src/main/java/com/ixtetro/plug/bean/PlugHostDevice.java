/*
 * Fastjson bean that pairs a host token with a device token, along with the Wi-Fi name, device
 * type, remote id and a level. Every field is private and has plain accessors.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class PlugHostDevice implements IJsonable {

	/**
	 * host_token and device_token are separate keys; nothing here checks that either is set or
	 * that they differ.
	 */
	@JSONField(name = "host_token")
	private String host_token;

	@JSONField(name = "device_token")
	private String device_token;

	@JSONField(name = "wifi_name")
	private String wifi_name;

	@JSONField(name = "device_type")
	private int device_type;

	@JSONField(name = "remote_id")
	private String remote_id;

	/**
	 * A primitive int, so it reads as 0 when the JSON omits level.
	 */
	@JSONField(name = "level")
	private int level;

	public String getDevice_token() {
		return device_token;
	}

	public int getDevice_type() {
		return device_type;
	}

	public String getHost_token() {
		return host_token;
	}

	public int getLevel() {
		return level;
	}

	public String getRemote_id() {
		return remote_id;
	}

	public String getWifi_name() {
		return wifi_name;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public void setHost_token(String host_token) {
		this.host_token = host_token;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	public void setWifi_name(String wifi_name) {
		this.wifi_name = wifi_name;
	}

	
	
}
