/*
 * Reports a result code together with a member id through onAddUserResult.
 */
package com.ixtetro.net.request;

public interface ScaleUserSaveCallback {
	void onAddUserResult(int code, long memberId);
}
