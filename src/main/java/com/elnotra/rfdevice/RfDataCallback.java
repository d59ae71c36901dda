/*
 * Callback delivering a result code and an untyped result object.
 */
package com.elnotra.rfdevice;

/**
 * 返回数据的回调
 */
public interface RfDataCallback {
	
	void onData(int resultCode, Object rs);
}
