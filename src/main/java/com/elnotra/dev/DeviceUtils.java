/*
 * Recovery for native IR libraries that fail to load: clears the stored unpack version and
 * prepares the libraries again.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 本地 IR 库打不开时的恢复
 */
public final class DeviceUtils {

	private DeviceUtils() {
	}

	/**
	 * Forgets the version the native libraries were unpacked for, so NativeLibLoader unpacks
	 * libs.zip again and reloads them (the local IR database is one of them).
	 */
	public static void reset(Context context) {
		// commit writes synchronously, so the key is gone before prepareLibs runs.
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().remove("app.version").commit();
		NativeLibLoader.prepareLibs(context);
	}
}
