/*
 * Plain holder for one infrared pattern: header bytes, signal bytes, a frequency and a flag that
 * records whether the pattern was encrypted.
 */
package com.ixtetro.plug.bean;

public class IrPattern {

	//头部
	private byte[] desc;
	 
	// 红外数据
	private byte[] infared;
	
	//频率
	private int freq;

	// 标识本对象是否已经加密完毕
	private boolean encrypted = false;
	
	public byte[] getDesc() {
		return desc;
	}

	public int getFreq() {
		return freq;
	}

	public byte[] getInfared() {
		return infared;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setDesc(byte[] desc) {
		this.desc = desc;
	}

	/**
	 * The flag changes only through this setter; the class itself never transforms desc or
	 * infared.
	 */
	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public void setFreq(int freq) {
		this.freq = freq;
	}

	public void setInfared(byte[] infared) {
		this.infared = infared;
	}

}
