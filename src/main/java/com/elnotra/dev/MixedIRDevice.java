/*
 * Lazily creates one shared KitkatIRDevice built with DeviceType.SAMSUNG44. sendData hands the
 * context, frequency and data to the inherited t with 1 as the last argument. destory clears the
 * shared instance, so the next getInstance call builds a new device.
 */
package com.elnotra.dev;

import android.content.Context;

/** 强制切换到SAMSUNG44模式 */
public final class MixedIRDevice extends KitkatIRDevice {

	private static MixedIRDevice instance = null;

	public static synchronized MixedIRDevice getInstance(Context context) {
		if (instance == null) {
			instance = new MixedIRDevice(context);
		}
		return instance;
	}

	private MixedIRDevice(Context context) {
		super(context, DeviceType.SAMSUNG44);
	}

	@Override
	public boolean sendData(int frequency, byte[] data) {
		return super.t(mContext, frequency, data, 1);
	}

	@Override
	public void destory() {
		super.destory();
		instance = null;
	}
}
