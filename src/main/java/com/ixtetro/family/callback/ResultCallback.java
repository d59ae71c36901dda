/*
 * Reports only a result code, with no payload.
 */
package com.ixtetro.family.callback;

public interface ResultCallback {
	public void onResult(int rcode);
}
