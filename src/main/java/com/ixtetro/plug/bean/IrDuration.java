/*
 * Holds one infrared segment: header bytes, a duration, the signal bytes and a frequency.
 * IrProfile.encrypted rewrites the signal bytes and sets freq to 0.
 */
package com.ixtetro.plug.bean;

import com.ixtetro.IJsonable;

public class IrDuration implements IJsonable {
 	
	//头部
	byte[] desc;
	
	int duration;
	
	// 发送的红外信号数据
	byte[] infared;
	
	// 频率，默认38000
	int freq = 38000;
	
	public byte[] getDesc() {
		return desc;
	}
	public int getDuration() {
		return duration;
	}
	/**
	 * Returns 38000 unless setFreq changed it, and 0 after IrProfile.encrypted has run over this
	 * segment.
	 */
	public int getFreq() {
		return freq;
	}
	public byte[] getInfared() {
		return infared;
	}
	public void setDesc(byte[] desc) {
		this.desc = desc;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setFreq(int freq) {
		this.freq = freq;
	}
	public void setInfared(byte[] infared) {
		this.infared = infared;
	}
	
}
