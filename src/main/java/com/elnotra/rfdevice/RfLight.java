/*
 * Holds an RF light's state as raw bytes: power, effect mode and its value, red, green and blue,
 * warm and cold white, and a white channel.
 */
package com.elnotra.rfdevice;

import com.ixtetro.common.IJsonable;

public class RfLight extends RfDevice implements IJsonable{

	/**
	 * Java bytes are signed, so a channel at 0xff reads back as -1; arithmetic on these values
	 * needs masking with 0xff, as scaleWarmCold does.
	 */
	private byte powerOn;
	private byte mode;
	private byte modeValue;
	private byte red;
	private byte green;
	private byte blue;
	private byte warm;
	private byte cold;
	private byte white;

	public byte getBlue() {
		return blue;
	}
	public byte getCold() {
		return cold;
	}
	public byte getGreen() {
		return green;
	}

	public byte getMode() {
		return mode;
	}
	public byte getModeValue() {
		return modeValue;
	}
	public byte getPowerOn() {
		return powerOn;
	}
	public byte getRed() {
		return red;
	}
	public byte getWarm() {
		return warm;
	}
	public byte getWhite() {
		return white;
	}
	public void setBlue(byte blue) {
		this.blue = blue;
	}
	public void setCold(byte cold) {
		this.cold = cold;
	}
	public void setGreen(byte green) {
		this.green = green;
	}
	public void setMode(byte mode) {
		this.mode = mode;
	}
	public void setModeValue(byte modeValue) {
		this.modeValue = modeValue;
	}
	public void setPowerOn(byte powerOn) {
		this.powerOn = powerOn;
	}
	public void setRed(byte red) {
		this.red = red;
	}
	public void setWarm(byte warm) {
		this.warm = warm;
	}
	public void setWhite(byte white) {
		this.white = white;
	}




}
