/*
 * Lazily created singleton of KitkatIRDevice for the GOOGLE type; sending passes 0 as the last
 * argument of the inherited t.
 */
package com.elnotra.dev;

import android.content.Context;

public final class GoogleIRDevice extends KitkatIRDevice {

	private static GoogleIRDevice instance ;

	private GoogleIRDevice(Context context) {
		super(context, DeviceType.GOOGLE);
	}

	public static synchronized GoogleIRDevice getInstance(Context context) {
		if(instance == null) {
			instance = new GoogleIRDevice(context);
		}
		return instance;
	}

	/**
	 * 将data发送到红外设备
	 */
	@Override
	public boolean sendData(int freq, byte[] data) {
		return super.t(mContext, freq, data, 0);
	}

	@Override
	public void destory() {
		super.destory();
		// Clearing the singleton makes the next getInstance build a fresh device.
		instance = null;
	}
}
