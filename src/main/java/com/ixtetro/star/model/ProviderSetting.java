/*
 * Records one provider choice for a province and city, the remote id used with it, and the channel
 * numbers to apply, as a JSON object with no table mapping. UserSettings holds a list of these
 * under settings. A key missing from the input leaves its field at the Java default, so ids read
 * back as 0 and remote_id and nums as null.
 */
package com.ixtetro.star.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class ProviderSetting implements IJsonable {

	@JSONField(name = "provider_id")
	int provider_id;

	@JSONField(name = "city_id")
	int city_id;

	@JSONField(name = "province_id")
	int province_id;
	
	@JSONField(name = "remote_id")
	String remote_id;
	

	@JSONField(name = "nums")
	List<ChannelNum> nums;


	public int getCity_id() {
		return city_id;
	}

	public List<ChannelNum> getNums() {
		return nums;
	}

	public int getProvider_id() {
		return provider_id;
	}

	public int getProvince_id() {
		return province_id;
	}

	public String getRemote_id() {
		return remote_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public void setNums(List<ChannelNum> nums) {
		this.nums = nums;
	}

	public void setProvider_id(int provider_id) {
		this.provider_id = provider_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

}
