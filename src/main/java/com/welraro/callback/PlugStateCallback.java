/*
 * Subclasses implement onPlugState, and onSwitchStatus forwards each result to it unchanged. This
 * includes the -1 reported when fewer than three responses arrive.
 */
package com.welraro.callback;

/**
 * The plug's power, USB and Wi-Fi switches, read as SwitchStatusCallback reads them.
 */
public abstract class PlugStateCallback extends SwitchStatusCallback {

	public abstract void onPlugState(int code, boolean power, boolean usb, boolean wifi);

	@Override
	public void onSwitchStatus(int errorcode, boolean power, boolean usb, boolean wifi) {
		onPlugState(errorcode, power, usb, wifi);
	}
}
