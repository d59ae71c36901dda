/*
 * Pairs static native helpers that take or return infrared pattern bytes with a plain mutable
 * holder of frequency, quality and data. The three helpers with readable names only fix arguments:
 * getEdaData and getYaoyaoData both call bo, with type 4 and 0 respectively, and getPlugPattern
 * forwards straight to po.
 */
package com.elnotra.dev;

import android.content.Context;

public final class IrData {
	private static native byte[] bo(Context context, int type, int style, byte[] pattern);
	private static native byte[] po(Context context, int style, byte[] pattern);
	public static native IrData si(Context context, int codeId, byte[] pattern);
	public static native IrData pi(Context context, byte[] pattern);
	public static native byte[] d(Context context, byte[] pattern);
	public static native byte[] so(Context context, int frequency, int style, byte[] pattern);

	public static native long st(Context context);

	public static byte[] getEdaData(Context context, int style, byte[] pattern) {
		return bo(context, 4, style, pattern);
	}

	public static byte[] getPlugPattern(Context context, int style, byte[] pattern) {
		return po(context, style, pattern);
	}

	public static byte[] getYaoyaoData(Context context, int style, byte[] pattern) {
		return bo(context, 0, style, pattern);
	}

	public int freq;
	public byte[] data;
	public int quality;

	public IrData(int freq, int quality, byte[] data) {
		this.freq = freq;
		this.quality = quality;
		this.data = data;
	}
}
