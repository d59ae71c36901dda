/*
 * A singleton in which open, sendData and isConnected always answer false, so callers are refused
 * whenever they use it. destory just clears the cached instance for getInstance to rebuild.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Stand-in for the ZTE IRS IR chip (driven by a native library), a device that is not rebuilt here: it never opens, so the device check moves
 * on to the next emitter type.
 */
public final class ZTEIRSDevice extends BaseIRDevice {

	private static ZTEIRSDevice instance;

	private ZTEIRSDevice(Context context) {
		super(context, DeviceType.ZTE_IRS);
	}

	/**
	 * Synchronized lazy creation. Later Contexts are ignored while an instance exists.
	 */
	public static synchronized ZTEIRSDevice getInstance(Context context) {
		if (instance == null) {
			instance = new ZTEIRSDevice(context);
		}
		return instance;
	}

	/**
	 * Always false, so callers probing emitters pass this type by.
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
		// Only the static reference is cleared, since nothing was opened.
		instance = null;
	}

	@Override
	public boolean isConnected() {
		return false;
	}
}
