/*
 * Singleton of KitkatIRDevice for GREE_IR that reports the name Gree_IR and passes 1 as the last
 * argument of the inherited t when sending.
 */
package com.elnotra.dev;

import android.content.Context;
import android.os.Build;

public final class GreeIRDevice extends KitkatIRDevice {
	

	private static GreeIRDevice instance ;

	private GreeIRDevice(Context context) {
		super(context, DeviceType.GREE_IR);
	}

	public static synchronized GreeIRDevice getInstance(Context context) {
		if(instance == null) {
			instance = new GreeIRDevice(context);
		}
		return instance;
	}
	
	/** 
	 * 将data发送到红外设备
	 */
	@Override
	public boolean sendData(int freq, byte[] data) {
		return super.t(mContext, freq, data, 1);
	}

	@Override
	public void destory() {
		super.destory();
		instance = null;
	}
	
	@Override
	public String getName() {
		return "Gree_IR";
	}

	@Override
	public synchronized boolean open() {
		String manufacturer = Build.MANUFACTURER;
		// Opens only when Build.MANUFACTURER matches this string, ignoring case. A null or
		// different manufacturer returns false without calling the parent open.
		if (manufacturer != null && manufacturer.equalsIgnoreCase("Gree")) {
			return super.open();
		} else {
			return false;
		}
	}
}
