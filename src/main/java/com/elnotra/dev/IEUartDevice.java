/*
 * Singleton native infrared wrapper whose open passes the inherited path string to native o as its
 * option. It reports itself exclusive through isExclusive, and otherwise forwards each call to a
 * private native method as the sibling wrappers do.
 */
package com.elnotra.dev;

import android.content.Context;

public final class IEUartDevice extends BaseIRDevice {
	private static IEUartDevice instance;

	private IEUartDevice(Context context) {
		super(context, DeviceType.IE_UART);
	}

	private native void c();

	private native IControlIRData r(Context context, int timeout);

	private native boolean z();

	private native boolean o(Context context, String option);
	private native boolean t(Context context, int carrier_frequency, byte pattern[]);

	private native void x();
	
	public synchronized static IEUartDevice getInstance(Context context) {
		if (instance == null)
			instance = new IEUartDevice(context);
		return instance;
	}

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

	@Override
	public boolean isExclusive() {
		return true;
	}

	public boolean open() {
		// A false result from o still runs close before false is returned.
		if (!o(mContext, path)) {
			close();
			return false;
		}
		return true;
	}

	public IControlIRData getIrData() {
		return r(mContext, 30);
	}
}
