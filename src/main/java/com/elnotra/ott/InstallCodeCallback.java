/*
 * A single method that takes a code together with a Handler supplied by the caller.
 */
package com.elnotra.ott;

import android.os.Handler;

public interface InstallCodeCallback {
	public void installWithCode(String code,Handler handler);
}
