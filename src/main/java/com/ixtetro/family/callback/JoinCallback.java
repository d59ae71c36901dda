/*
 * Reports the single result code of a join or quit request.
 */
package com.ixtetro.family.callback;

public interface JoinCallback {
	public void onJoined(int rcode);
}
