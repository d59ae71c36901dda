/*
 * Records one viewing event for tb_watch_rec: the channel, the show, when viewing began and ended,
 * the timestamps et and pt, and the device identity. in_time defaults to the moment the object is
 * built, so a record created ahead of the real start needs setIn_time.
 */
package com.ixtetro.star.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.IxtetroSdk;

import java.util.Date;

@Table(name = "tb_watch_rec")
public class WatchRecord implements IJsonable {

	@JSONField(name = "id")
	int id;

	@JSONField(name = "channel_id")
	int channel_id;

	@JSONField(name = "tvshow_id")
	int tvshow_id;

	/**
	 * Set at construction; out_time stays null until it is set, so a record that is still open has
	 * no end time.
	 */
	@JSONField(name = "in_time")
	Date in_time = new Date();

	@JSONField(name = "out_time")
	Date out_time;

	@JSONField(name = "et")
	Date et;

	@JSONField(name = "pt")
	Date pt;
	
	/**
	 * Device and imei are read when the object is constructed, which needs IxtetroSdk's app context
	 * to be ready. Records made before that point can fail.
	 */
	@JSONField(name = "device")
	String device = DeviceUtil.getDevice();
	
	@JSONField(name = "imei")
	String imei = DeviceUtil.getImei(IxtetroSdk.getAppContext());
	
	/**
	 * Action type codes for a show: -1 cancels an order, 0 places an order and 1 switches. No
	 * field in this class stores them.
	 */
	public static final int ACTION_TYPE_ONE_TVSHOW_CANCEL_ORDER = -1;
	public static final int ACTION_TYPE_ONE_TVSHOW_ORDER = 0;
	public static final int ACTION_TYPE_ONE_TVSHOW_SWITCH = 1;
	public int getChannel_id() {
		return channel_id;
	}

	public String getDevice() {
		return device;
	}

	public Date getEt() {
		return et;
	}

	public int getId() {
		return id;
	}

	public String getImei() {
		return imei;
	}

	public Date getIn_time() {
		return in_time;
	}

	public Date getOut_time() {
		return out_time;
	}

	public Date getPt() {
		return pt;
	}

	public int getTvshow_id() {
		return tvshow_id;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setEt(Date et) {
		this.et = et;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setIn_time(Date in_time) {
		this.in_time = in_time;
	}

	public void setOut_time(Date out_time) {
		this.out_time = out_time;
	}

	public void setPt(Date pt) {
		this.pt = pt;
	}

	public void setTvshow_id(int tvshow_id) {
		this.tvshow_id = tvshow_id;
	}

	
}
