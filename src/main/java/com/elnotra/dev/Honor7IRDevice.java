/*
 * Singleton of KitkatIRDevice for HONOR7 that sends through the inherited t with 2 as the last
 * argument; destory also drops the singleton.
 */
package com.elnotra.dev;

import android.content.Context;

public final class Honor7IRDevice extends KitkatIRDevice {
	

	private static Honor7IRDevice instance ;

	private Honor7IRDevice(Context context) {
		super(context, DeviceType.HONOR7);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized Honor7IRDevice getInstance(Context context) {
		if(instance == null) {
			instance = new Honor7IRDevice(context);
		}
		return instance;
	}
	
	/** 
	 * 将data发送到红外设备
	 */
	@Override
	public boolean sendData(int freq, byte[] data) {
		return super.t(mContext, freq, data, 2);
	}

	@Override
	public void destory() {
		super.destory();
		instance = null;
	}
	
}
