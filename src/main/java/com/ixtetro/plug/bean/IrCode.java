/*
 * Holds one infrared waveform with its description and frequency for fastjson, and can replace the
 * wave once with its encoded plug pattern.
 */
package com.ixtetro.plug.bean;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.elnotra.dev.IrData;
import com.ixtetro.IJsonable;

/**
 * freq is listed in ignores, so fastjson leaves it out even though the field carries a JSONField
 * name.
 */
@JSONType(ignores = "freq")
public class IrCode implements IJsonable {

	//IR波形的描述
	@JSONField(name = "description")
	private String description;
	
	//IR波形频率
	@JSONField(name = "freq")
	private int freq;

	//IR波形的 内容字节
	@JSONField(name = "wave")
	private byte[] wave;

	// 波形是否已加密
	@JSONField(name = "ecrypted")
	private boolean ecrypted = false;

	/**
	 * Runs at most once per object: once the flag is set, later calls return without touching the
	 * wave. The current freq and wave go to IrData.getPlugPattern, and its result becomes the new
	 * wave.
	 */
	public void encrypt(Context context) {
		if (!ecrypted) {
			setEcrypted(true);
			setWave(IrData.getPlugPattern(context, getFreq(), getWave()));
		}
	}

	public String getDescription() {
		return description;
	}

	public boolean getEcrypted() {
		return ecrypted;
	}

	public int getFreq() {
		return freq;
	}

	public byte[] getWave() {
		return wave;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEcrypted(boolean ecrypted) {
		this.ecrypted = ecrypted;
	}

	public void setFreq(int freq) {
		this.freq = freq;
	}

	public void setWave(byte[] wave) {
		this.wave = wave;
	}
}
