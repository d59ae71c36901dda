/*
 * Describes one room's setup, saved in tb_room_config. It is a named configuration that ties a
 * remote and a provider, chosen by province and city, to a list of channel numbers. Both the ids
 * and the full Remote and Provider objects are held, and nothing here keeps each pair in step, so
 * callers set both together. obtainChannelNumMap turns the channel list into a lookup by channel
 * id that holds only the enabled entries.
 */
package com.ixtetro.star.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Table(name = "tb_room_config")
public class RoomConfig implements IJsonable {

	@JSONField(name = "id")
	int id;

	@JSONField(name = "config_name")
	String config_name;

	@JSONField(name = "remote_id")
	String remote_id;

	@JSONField(name = "province_id")
	int province_id;

	@JSONField(name = "city_id")
	int city_id;

	@JSONField(name = "provider_id")
	int provider_id;

	// 是否启用
	@JSONField(name = "enable")
	boolean enable;

	@JSONField(name = "remote")
	Remote remote;

	@JSONField(name = "provider")
	Provider provider;

	@JSONField(name = "channelNums")
	List<ChannelNum> channelNums;

	public List<ChannelNum> getChannelNums() {
		return channelNums;
	}

	public int getCity_id() {
		return city_id;
	}

	public String getConfig_name() {
		return config_name;
	}

	public int getId() {
		return id;
	}

	public Provider getProvider() {
		return provider;
	}

	public int getProvider_id() {
		return provider_id;
	}

	public int getProvince_id() {
		return province_id;
	}

	public Remote getRemote() {
		return remote;
	}

	public String getRemote_id() {
		return remote_id;
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Builds a new map on every call, so changes to the result do not touch channelNums. A null
	 * list gives an empty map, and disabled entries are skipped. If two enabled entries share a
	 * channel_id, the later one wins. For example, (channel 5, num 10) followed by (channel 5, num
	 * 12) leaves channel 5 mapped to the num 12 entry.
	 */
	public Map<Integer, ChannelNum> obtainChannelNumMap() {
		Map<Integer, ChannelNum> channel_num_map = new HashMap<Integer, ChannelNum>();
		if(channelNums != null){
			for (ChannelNum channelNum : channelNums) {
				if(channelNum.isEnable())
					channel_num_map.put(channelNum.getChannel_id(), channelNum);
			}
		}
		Logger.d("RoomConfig", "obtainChannelNumMap..............channel_num_map.size=" + channel_num_map.size());
		return channel_num_map;
	}

	public void setChannelNums(List<ChannelNum> channelNums) {
		this.channelNums = channelNums;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public void setConfig_name(String config_name) {
		this.config_name = config_name;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	public void setProvider_id(int provider_id) {
		this.provider_id = provider_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public void setRemote(Remote remote) {
		this.remote = remote;
	}

	public void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

}
