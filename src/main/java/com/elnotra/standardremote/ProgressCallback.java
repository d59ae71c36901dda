/*
 * Receives upload or transfer progress as a percentage value.
 */
package com.elnotra.standardremote;

public interface ProgressCallback {
	public void onProgress(int percent);
}
