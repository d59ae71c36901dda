/*
 * A singleton for the phone's built-in emitter. open must succeed before sendData can transmit,
 * and isConnected reports exactly whether open succeeded. destory drops both the manager and the
 * instance.
 */
package com.elnotra.dev;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * The phone's own IR emitter through Android's ConsumerIrManager. The pattern bytes are read as
 * unsigned 16-bit big-endian durations in microseconds, mark and space alternating.
 */
public final class IxtetroCIRDevice extends BaseIRDevice {

	private static IxtetroCIRDevice instance;

	private ConsumerIrManager irManager;

	private IxtetroCIRDevice(Context context) {
		super(context, DeviceType.IXTETRO_CIR);
	}

	public static synchronized IxtetroCIRDevice getInstance(Context context) {
		if (instance == null) {
			instance = new IxtetroCIRDevice(context);
		}
		return instance;
	}

	public synchronized boolean open() {
		// Looked up afresh on every open, so calling open again re-checks the hardware.
		irManager = (ConsumerIrManager) mContext.getSystemService(Context.CONSUMER_IR_SERVICE);
		// A device without an emitter leaves the manager null, so both sendData and isConnected
		// then report false.
		if (irManager != null && !irManager.hasIrEmitter()) {
			irManager = null;
		}
		return irManager != null;
	}

	@Override
	public boolean sendData(int freq, byte[] data) {
		// Fewer than 2 bytes cannot form even one duration, so the call is refused before anything
		// is transmitted.
		if (irManager == null || data == null || data.length < 2) {
			return false;
		}
		// Odd lengths drop the last byte. For example, 5 bytes give 2 durations.
		int[] pattern = new int[data.length / 2];
		for (int i = 0; i < pattern.length; i++) {
			// For example, the bytes 0x01, 0x2C combine to 256 + 44 = 300 µs. Masking with 0xff
			// keeps bytes at 0x80 or above from turning negative.
			pattern[i] = ((data[2 * i] & 0xff) << 8) | (data[2 * i + 1] & 0xff);
		}
		irManager.transmit(freq, pattern);
		// true means the pattern was handed to transmit, not that it was received.
		return true;
	}

	@Override
	public String getName() {
		return "ZENTRA_CIR";
	}

	@Override
	public void destory() {
		irManager = null;
		instance = null;
	}

	@Override
	public boolean isConnected() {
		return irManager != null;
	}
}
