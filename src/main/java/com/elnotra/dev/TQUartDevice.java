/*
 * A singleton in which open, sendData and isConnected all answer false, so any attempt to use it
 * is refused. destory only releases the static reference, letting getInstance build a new one.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Stand-in for the UART IR module of the G device (a serial port driven by a native library), a device that is not rebuilt here: it never opens, so the device check moves
 * on to the next emitter type.
 */
public final class TQUartDevice extends BaseIRDevice {

	private static TQUartDevice instance;

	private TQUartDevice(Context context) {
		super(context, DeviceType.IXTETRO_DEVICE_G);
	}

	/**
	 * Synchronized lazy creation. The first caller's Context is the one kept.
	 */
	public static synchronized TQUartDevice getInstance(Context context) {
		if (instance == null) {
			instance = new TQUartDevice(context);
		}
		return instance;
	}

	/**
	 * Always false, so callers trying emitters in turn move past this type.
	 */
	public synchronized boolean open() {
		return false;
	}

	@Override
	public boolean sendData(int freq, byte[] data) {
		return false;
	}

	@Override
	public void destory() {
		// There is no hardware handle to release, only the cached instance.
		instance = null;
	}

	@Override
	public boolean isConnected() {
		return false;
	}
}
