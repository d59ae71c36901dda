/*
 * Converts a humidify flag between the int codes 0 and 1 and enum constants.
 */
package com.ixtetro.remote.entity;

public enum WetState {
	WET_OFF(0),
	WET_ON(1);
	private final int value;

	private WetState(int value) {
		this.value = value;
	}

	/**
	 * Codes other than 0 and 1, such as 9, return WET_OFF.
	 */
	public static WetState fromValue(int val) {
		switch (val) {
			case 0: {
				return WET_OFF;
			}
			case 1: {
				return WET_ON;
			}
		}

		return WET_OFF;
	}

	public int value() {
		return this.value;
	}
}
