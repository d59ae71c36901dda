/*
 * Singleton native infrared wrapper under its own DeviceType whose open calls native o with
 * mContext alone. Every other public method is a direct forward to one private native method, and
 * destory closes before clearing the cache.
 */
package com.elnotra.dev;

import android.content.Context;

public final class TLOPPOUartDevice extends BaseIRDevice {
	private static TLOPPOUartDevice instance = null;

	private TLOPPOUartDevice(Context context) {
		super(context, DeviceType.LATTICE_OPPO);
	}

	public synchronized static TLOPPOUartDevice getInstance(Context context) {
		if (instance == null)
			instance = new TLOPPOUartDevice(context);
		return instance;
	}

	private native void c();

	private native IControlIRData r(Context context, int timeout);

	private native boolean z();

	private native boolean o(Context context);

	private native boolean t(Context context,
			int carrier_frequency, byte pattern[]);

	private native void x();

	@Override
	public boolean sendData(int carrier_frequency, byte[] pattern) {
		return t(mContext, carrier_frequency, pattern);
	}

	public void cancel() {
		c();
	}

	public void close() {
		x();
	}

	public void destory() {
		close();
		instance = null;
	}

	public boolean isConnected() {
		return z();
	}

	public boolean open() {
		// On failure close runs first, so callers only see false after native x.
		if (!o(mContext)) {
			close();
			return false;
		}

		return true;
	}

	public IControlIRData getIrData() {
		return r(mContext, 30);
	}
}
