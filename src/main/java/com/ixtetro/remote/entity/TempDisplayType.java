/*
 * Maps the four temperature display choices to their int codes. value() gives the code, and
 * fromValue turns a code back into the constant by scanning values().
 */
package com.ixtetro.remote.entity;

public enum TempDisplayType {
	DISPLAY_NONE(0),
	DISPLAY_INDOOR_TEMP(1),
	DISPLAY_OUTDOOR_TEMP(2),
	DISPLAY_TARGET_TEMP(3);
	private final int value;

	private TempDisplayType(int value) {
		this.value = value;
	}

	/**
	 * Unknown codes come back as DISPLAY_NONE rather than raising an error.
	 */
	public static TempDisplayType fromValue(int val) {
		for (TempDisplayType item : values()) {
			if (item.value == val) {
				return item;
			}
		}
		return DISPLAY_NONE;
	}

	public int value() {
		return this.value;
	}
}
