/*
 * Reports the outcome code of SoftBpApi.deleteSoftBpRecord through one method.
 */
package com.ixtetro.net.request;

public interface DeleteCallback {
	void onDeleted(int code);
}
