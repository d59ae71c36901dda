/*
 * Callback that delivers a single string result to its implementer.
 */
package com.ixtetro.icontrol;

public interface StringCallback {

	/**
	 * 回调方法
	 */
	void onResult(String value);

}
