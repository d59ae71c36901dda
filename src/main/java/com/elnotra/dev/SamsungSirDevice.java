/*
 * Lazily creates one shared SIRDevice built with DeviceType.SAMSUNG2. sendData passes 0 as the
 * last argument to the inherited t. destory clears instance2, so the next getInstance2 call builds
 * a new device.
 */
package com.elnotra.dev;

import android.content.Context;

/** 仅在三星手机中采用的版本 */
public final class SamsungSirDevice extends SIRDevice {

	private static SamsungSirDevice instance2 = null;

	public static synchronized SamsungSirDevice getInstance2(Context context) {
		if (instance2 == null) {
			instance2 = new SamsungSirDevice(context);
		}
		return instance2;
	}

	private SamsungSirDevice(Context context) {
		super(context, DeviceType.SAMSUNG2);
	}

	@Override
	public boolean sendData(int frequency,byte[] data) {
		return super.t(mContext, frequency, data, 0);
	}
	
	@Override
	public void destory() {
		super.destory();
		instance2 = null;
	}

}
