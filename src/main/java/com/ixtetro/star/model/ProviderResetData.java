/*
 * Pairs one provider with its channel number list as a single JSON object, under the keys
 * reset_provider and nums, with no table mapping.
 */
package com.ixtetro.star.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class ProviderResetData implements IJsonable {

	@JSONField(name = "reset_provider")
	Provider reset_provider;

	@JSONField(name = "nums")
	List<ChannelNum> nums;

	public List<ChannelNum> getNums() {
		return nums;
	}

	public Provider getReset_provider() {
		return reset_provider;
	}

	public void setNums(List<ChannelNum> nums) {
		this.nums = nums;
	}

	public void setReset_provider(Provider reset_provider) {
		this.reset_provider = reset_provider;
	}

}
