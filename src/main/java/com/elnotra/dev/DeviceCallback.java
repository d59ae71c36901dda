/*
 * Single-method callback delivering a result object tagged with an int type.
 */
package com.elnotra.dev;

public interface DeviceCallback {
	
	public void onResult(Object obj, int type);

}
