/*
 * Value object for one received infrared signal, as returned by the wrappers' getIrData. The raw
 * signal bytes, carrier frequency, quality and id are public through getters, while type and
 * version are readable only inside the package.
 */
package com.elnotra.dev;

/**
 * 红外学习返回的数据
 */
public final class IControlIRData {
	byte[] buffer;

	int freq;

	private int id;

	/**
	 * Stays -1 only when the no-argument constructor is used; every other constructor overwrites
	 * it.
	 */
	private int type = -1;

	private int version = 0;

	private int quality;

	private boolean valid = true;

	private boolean enabled = true;

	IControlIRData() {
	}

	IControlIRData(int type, int freq, int quality, byte[] data, int id,
			int version, boolean valid, boolean enabled) {
		this.type = type;
		this.freq = freq;
		this.quality = quality;
		this.buffer = data;
		this.id = id;
		this.version = version;
		this.valid = valid;
		this.enabled = enabled;
	}

	/**
	 * 版本类型为2.
	 * 
	 * @param freq
	 *            载波频率
	 * @param quality
	 *            信号质量
	 * @param data
	 *            红外信号数据
	 */
	IControlIRData(int freq, int quality, byte[] data) {
		// The three- and four-argument forms both pin type to 5, version to 2 and both flags to
		// true; the four-argument form differs only in keeping the given id instead of 0.
		this.type = 5;
		this.freq = freq;
		this.quality = quality;
		this.buffer = data;
		this.id = 0;
		this.version = 2;
		this.valid = true;
		this.enabled = true;
	}

	/**
	 * 版本类型为2.
	 * 
	 * @param freq
	 *            载波频率
	 * @param quality
	 *            信号质量
	 * @param data
	 *            红外信号数据
	 */
	IControlIRData(int freq, int quality, byte[] data, int id) {
		this.type = 5;
		this.freq = freq;
		this.quality = quality;
		this.buffer = data;
		this.id = id;
		this.version = 2;
		this.valid = true;
		this.enabled = true;
	}

	/**
	 * 返回红外信号数据
	 * 
	 * @return 红外信号数据
	 */
	public byte[] getBuffer() {
		return buffer;
	}

	/**
	 * 返回载波频率
	 * 
	 * @return 载波频率
	 */
	public int getFreq() {
		return freq;
	}

	public int getId() {
		return id;
	}

	/**
	 * 返回信号质量。
	 * 
	 * @return 信号质量
	 */
	public int getQuality() {
		return quality;
	}

	int getType() {
		return type;
	}

	int getVersion() {
		return version;
	}
}
