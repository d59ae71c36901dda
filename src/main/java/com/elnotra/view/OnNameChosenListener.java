/*
 * Callback that receives a chosen name as a plain string.
 */
package com.elnotra.view;

public interface OnNameChosenListener {
	public void onNameChosen(String name);
}
