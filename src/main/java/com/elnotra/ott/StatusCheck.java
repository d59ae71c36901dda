/*
 * Single-method contract letting a caller ask whether something is connected.
 */
package com.elnotra.ott;

public interface StatusCheck {

	boolean isConnected();

}
