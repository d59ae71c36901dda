/*
 * Reports a result code and a code string; GenCodeCallback fills the string only when rcode is
 * 10000.
 */
package com.ixtetro.family.callback;

public interface CodeCallback {
	public void onCode(int rcode, String code);
}
