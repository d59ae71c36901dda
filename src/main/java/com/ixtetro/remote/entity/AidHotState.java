/*
 * Codes the hot switch of AcState as 0 for off and 1 for on, written through value() and read
 * through fromValue.
 */
package com.ixtetro.remote.entity;

public enum AidHotState {
	AIDHOT_OFF(0),
	AIDHOT_ON(1);
	private final int value;

	private AidHotState(int value) {
		this.value = value;
	}

	/**
	 * Unknown codes come back as AIDHOT_OFF rather than raising an error.
	 */
	public static AidHotState fromValue(int val) {
		// Scans values() in declaration order and returns the first constant whose code matches.
		for (AidHotState item : values()) {
			if (item.value == val) {
				return item;
			}
		}
		return AIDHOT_OFF;
	}

	public int value() {
		return this.value;
	}
}
