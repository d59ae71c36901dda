/*
 * Receives the outcome code of SoftBpApi.saveSoftBpRecord through one method.
 */
package com.ixtetro.net.request;

public interface SaveCallback {
	void onSaved(int code);
}
