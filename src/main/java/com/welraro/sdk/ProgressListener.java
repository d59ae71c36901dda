/*
 * Shares its simple name with the callback package's ProgressListener, so a caller's import
 * decides which of the two it gets.
 */
package com.welraro.sdk;

/**
 * The plug client's answer to a command: the plug's error code, 0 when it was done.
 */
public abstract class ProgressListener extends com.welraro.callback.ProgressListener {

	public abstract void onResult(int code);

	@Override
	public void onErrorCode(int errorcode) {
		onResult(errorcode);
	}
}
