/*
 * Bundles a device mac, a remote id, a provider id, a city id and a channel number list into one
 * JSON object with no table mapping. Unlike the other models, its fields are private, so fastjson
 * reads and fills them through the getters and setters, using the keys set by JSONField.
 */
package com.ixtetro.star.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class RemoteUploadData implements IJsonable {

	@JSONField(name = "city_id")
	private int city_id;

	@JSONField(name = "mac")
	private String mac;

	@JSONField(name = "nums")
	private List<ChannelNum> nums;

	@JSONField(name = "provider_id")
	private int provider_id;

	@JSONField(name = "remote_id")
	private String remote_id;

	public int getCity_id() {
		return city_id;
	}

	public String getMac() {
		return mac;
	}

	public List<ChannelNum> getNums() {
		return nums;
	}

	public int getProvider_id() {
		return provider_id;
	}

	public String getRemote_id() {
		return remote_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setNums(List<ChannelNum> nums) {
		this.nums = nums;
	}

	public void setProvider_id(int provider_id) {
		this.provider_id = provider_id;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

}
