package com.elnotra.ott;

/**
 * Sends a named key (such as "vol_up" or "enter") to the current box.
 */
public interface RemoteControl {
	void sendKey(String keyName);
}
