/*
 * Fastjson bean for a device entry: its token, type, sub type, name, group, Wi-Fi name, remote id
 * and a list of PlugCode entries.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

public class PlugDeviceInfo implements IJsonable {
	
	/**
	 * JSONField fixes each key, so renaming a Java field leaves the wire names unchanged.
	 */
	@JSONField(name = "device_token")
	String device_token;
	
	@JSONField(name = "device_type")
	int device_type;
	
	@JSONField(name = "device_name")
	String device_name;

	/**
	 * A primitive int, so it stays 0 when the JSON has no group key.
	 */
	@JSONField(name = "group")
	int group;
	
	@JSONField(name = "wifi_name")
	String wifi_name;
	
	@JSONField(name = "sub_type")
	int sub_type;
	
	/**
	 * The list is kept exactly as parsed or set, and the getter hands out that same list object.
	 */
	@JSONField(name = "rf_devices")
	List<PlugCode> rf_devices;
	
	@JSONField(name = "remote_id")
	String remote_id;

	public String getDevice_name() {
		return device_name;
	}

	public String getDevice_token() {
		return device_token;
	}

	public int getDevice_type() {
		return device_type;
	}

	public int getGroup() {
		return group;
	}

	public String getRemote_id() {
		return remote_id;
	}

	public List<PlugCode> getRf_devices() {
		return rf_devices;
	}

	public int getSub_type() {
		return sub_type;
	}

	public String getWifi_name() {
		return wifi_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	public void setRf_devices(List<PlugCode> rf_devices) {
		this.rf_devices = rf_devices;
	}

	public void setSub_type(int sub_type) {
		this.sub_type = sub_type;
	}

	public void setWifi_name(String wifi_name) {
		this.wifi_name = wifi_name;
	}
}
