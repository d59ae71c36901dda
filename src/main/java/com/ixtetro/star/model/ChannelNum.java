/*
 * Holds one channel's number entry, stored in tb_channel_num and exchanged as JSON.
 * RoomConfig.obtainChannelNumMap keys the enabled entries by channel_id, and ProviderSetting,
 * ProviderResetData and RemoteUploadData each carry lists of these entries.
 */
package com.ixtetro.star.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

/**
 * The JSON type annotation lists id and cfg_id as ignored, so fastjson leaves them out of
 * serialized output even though they have field names.
 */
@Table(name = "tb_channel_num")
@JSONType(ignores = {"id", "cfg_id", "enale"})
public class ChannelNum implements IJsonable {

	@JSONField(name = "id")
	int id;

	@JSONField(name = "cfg_id")
	int cfg_id;

	@JSONField(name = "channel_id")
	int channel_id;

	@JSONField(name = "num")
	int num;

	@JSONField(name = "enable")
	boolean enable;

	public int getCfg_id() {
		return cfg_id;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public int getId() {
		return id;
	}

	public int getNum() {
		return num;
	}

	// RoomConfig.obtainChannelNumMap keeps only entries for which this returns true.
	public boolean isEnable() {
		return enable;
	}

	public void setCfg_id(int cfg_id) {
		this.cfg_id = cfg_id;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
