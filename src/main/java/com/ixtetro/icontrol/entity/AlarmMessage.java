/*
 * Holds one alarm record as a plain bean: nine private fields, each read and written only through
 * its own getter and setter, with no checks, defaults or derived values. An unset int field reads
 * as 0 and an unset object field reads as null.
 */
package com.ixtetro.icontrol.entity;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class AlarmMessage implements IJsonable {
	private String id;
	private int alarm_type;
	private String device;
	/**
	 * The getter hands out and the setter keeps this same array, so a caller that changes the
	 * array's bytes changes this record too.
	 */
	private byte[] rf_device;
	private int device_type;
	/**
	 * Date is mutable and is neither copied in nor copied out, so it is shared with callers in the
	 * same way as rf_device.
	 */
	private Date time;
	private String msg;
	private String content;
	private int type;

	public int getAlarm_type() {
		return alarm_type;
	}

	public String getContent() {
		return content;
	}

	public String getDevice() {
		return device;
	}

	public int getDevice_type() {
		return device_type;
	}

	public String getId() {
		return id;
	}

	public String getMsg() {
		return msg;
	}

	public byte[] getRf_device() {
		return rf_device;
	}

	public Date getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public void setAlarm_type(int alarm_type) {
		this.alarm_type = alarm_type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRf_device(byte[] rf_device) {
		this.rf_device = rf_device;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

}
