/*
 * A singleton in which open, sendData and isConnected all report false, so any probe or send
 * through it is refused. destory only forgets the cached instance, and getInstance then builds a
 * new one.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * Stand-in for the IRS IR chip (driven by a native library), a device that is not rebuilt here: it never opens, so the device check moves
 * on to the next emitter type.
 */
public final class IxtetroIrsDevice extends BaseIRDevice {

	private static IxtetroIrsDevice instance;

	private IxtetroIrsDevice(Context context) {
		super(context, DeviceType.IXTETRO_IRS);
	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance. The Context from the
	 * first call is the one kept.
	 */
	public static synchronized IxtetroIrsDevice getInstance(Context context) {
		if (instance == null) {
			instance = new IxtetroIrsDevice(context);
		}
		return instance;
	}

	/**
	 * Always false, whatever the hardware, so callers probing emitters must not treat this as an
	 * error.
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
		// No hardware is held, so clearing the reference is all that is needed to release this
		// device.
		instance = null;
	}

	@Override
	public boolean isConnected() {
		return false;
	}
}
