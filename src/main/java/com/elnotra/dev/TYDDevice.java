/*
 * A singleton whose open, sendData and isConnected always return false, so callers are refused on
 * every use. destory drops only the cached instance, and getInstance then recreates it.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Stand-in for the TYD phones' built-in IR chip (driven by a native library), a device that is not rebuilt here: it never opens, so the device check moves
 * on to the next emitter type.
 */
public final class TYDDevice extends BaseIRDevice {

	private static TYDDevice instance;

	private TYDDevice(Context context) {
		super(context, DeviceType.TYD);
	}

	/**
	 * Synchronized lazy creation. Later Contexts are ignored while an instance exists.
	 */
	public static synchronized TYDDevice getInstance(Context context) {
		if (instance == null) {
			instance = new TYDDevice(context);
		}
		return instance;
	}

	/**
	 * Always false, so this type is never picked when emitters are tried in order.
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
		// Nothing is open, so only the static reference is cleared.
		instance = null;
	}

	@Override
	public boolean isConnected() {
		return false;
	}
}
