/*
 * A static helper that reads an asset stream to its end into memory; any read failure gives null
 * instead of an exception, so callers must check for null.
 */
package com.elnotra.dev;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file bundled in the app's assets, such as the standard remote's firmware.
 */
public final class AssetUtil {

	private AssetUtil() {
	}

	/**
	 * The whole asset, or null when it cannot be read.
	 */
	public static byte[] readAssetBytes(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Copies in 4 KB chunks until read returns -1; the whole asset must fit in memory at
			// once.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}
}
