/*
 * Fastjson bean for a firmware release: a numeric version, a device type and sub type, a published
 * URL and its log text.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class PlugFirmwareInfo implements IJsonable {

	/**
	 * An int here, unlike PlugDevice.version, which is a String.
	 */
	@JSONField(name = "version")
	int version;

	@JSONField(name = "device_type")
	int device_type;

	// 子类型
	@JSONField(name = "sub_type")
	int sub_type;

	// 发布URL
	@JSONField(name = "url")
	String url;

	// 日志文本
	@JSONField(name = "log")
	String log;

	public int getDevice_type() {
		return device_type;
	}

	public String getLog() {
		return log;
	}

	public int getSub_type() {
		return sub_type;
	}

	public String getUrl() {
		return url;
	}

	public int getVersion() {
		return version;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public void setSub_type(int sub_type) {
		this.sub_type = sub_type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
