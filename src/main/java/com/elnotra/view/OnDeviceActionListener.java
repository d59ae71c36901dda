/*
 * Single callback method with no arguments, which implementers override to react to an action.
 */
package com.elnotra.view;

public interface OnDeviceActionListener
{
	public void onAction();
}
