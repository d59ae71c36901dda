/*
 * A singleton in which open, sendData and isConnected all report false, so callers that probe or
 * send through it are always refused. destory only clears the cached instance, so a later
 * getInstance creates a new one.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Stand-in for the M2M UART IR module (a serial port driven by a native library), a device that is not rebuilt here: it never opens, so the device check moves
 * on to the next emitter type.
 */
public final class IxtetroM2MUartDevice extends BaseIRDevice {

	private static IxtetroM2MUartDevice instance;

	private IxtetroM2MUartDevice(Context context) {
		super(context, DeviceType.IXTETRO_M2M_UART);
	}

	/**
	 * Synchronized lazy creation. Later Contexts are ignored while an instance exists.
	 */
	public static synchronized IxtetroM2MUartDevice getInstance(Context context) {
		if (instance == null) {
			instance = new IxtetroM2MUartDevice(context);
		}
		return instance;
	}

	/**
	 * Always false, so selection logic that tries emitters in order passes over this type.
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
		// Nothing is open, so only the static reference is dropped.
		instance = null;
	}

	@Override
	public boolean isConnected() {
		return false;
	}
}
