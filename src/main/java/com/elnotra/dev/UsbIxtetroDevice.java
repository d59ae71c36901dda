/*
 * A singleton in which open, sendData and isConnected all return false, so every probe and send
 * through it is refused. destory only forgets the cached instance, and a later getInstance builds
 * another.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Stand-in for the USB IR emitter dongle (USB host hardware), a device that is not rebuilt here: it never opens, so the device check moves
 * on to the next emitter type.
 */
public final class UsbIxtetroDevice extends BaseIRDevice {

	private static UsbIxtetroDevice instance;

	private UsbIxtetroDevice(Context context) {
		super(context, DeviceType.USB_IXTETRO);
	}

	/**
	 * Synchronized lazy creation. The first Context passed is the one kept.
	 */
	public static synchronized UsbIxtetroDevice getInstance(Context context) {
		if (instance == null) {
			instance = new UsbIxtetroDevice(context);
		}
		return instance;
	}

	/**
	 * Always false, so emitter selection moves on to the next type.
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
		// No hardware is held, so only the static reference is dropped.
		instance = null;
	}

	@Override
	public boolean isConnected() {
		return false;
	}
}
