/*
 * Callback for an RF request yielding a result code and boolean.
 */
package com.elnotra.rfdevice;

/**
 * RF响应回调
 */
public interface RfBoolCallback {
	
	void onBoolResult(int resultCode, boolean isTrue);
}
