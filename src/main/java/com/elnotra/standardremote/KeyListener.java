/*
 * Callback interface receiving an int position for a selected key.
 */
package com.elnotra.standardremote;

public interface KeyListener {
	public void onKeySelected(int pos);
}
