/*
 * Abstract base for infrared devices. Subclasses must supply sending, teardown through destory and
 * a connection check. This class holds the application context, the device type and a mode that
 * starts as local.
 */
package com.elnotra.dev;

import android.content.Context;
import android.os.Build;

public abstract class BaseIRDevice {

	protected Context mContext = null;
	protected DeviceType deviceType ;
	private DeviceMode mode = DeviceMode.local;
	protected String path;
	
	protected BaseIRDevice(Context context, DeviceType deviceType) {
		// Keeps the application context rather than the caller's, so a singleton subclass can hold
		// it beyond any one component's lifetime.
		this.mContext = context.getApplicationContext();
		this.deviceType = deviceType;
	}

	public void setMode(DeviceMode mode) {
		this.mode = mode;
	}

	public abstract boolean sendData(int freq, byte[] data);
	
	public void cancel() {
		//do nothing
    }

	public abstract void destory();

	public String getName() {
		return "";
	}

	public abstract boolean isConnected();

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSupportedModel() {
		return !Build.MODEL.equals("R831T");
	}

	public IControlIRData getIrData() {
		//不支持抓码
		return null;
	}

	/**
	 * DIY (learning keys) needs a device that captures codes, that is one whose class overrides
	 * getIrData.
	 */
	public boolean supportsDiy() {
		try {
			// getMethod resolves to the most-derived public declaration, so this is true for
			// classes such as HtcMixedIRDevice that override getIrData.
			return getClass().getMethod("getIrData").getDeclaringClass() != BaseIRDevice.class;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public DeviceMode getMode() {
		return mode;
	}

	public boolean isExclusive() {
		return false;
	}
}
