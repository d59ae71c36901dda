/*
 * Converts a sleep flag between the int codes 0 and 1 and enum constants.
 */
package com.ixtetro.remote.entity;

public enum SleepState {
	SLEEP_OFF(0),
	SLEEP_ON(1);
	private final int value;

	private SleepState(int value) {
		this.value = value;
	}

	/**
	 * Codes other than 0 and 1, such as 5, return SLEEP_OFF.
	 */
	public static SleepState fromValue(int val) {
		switch (val) {
			case 0: {
				return SLEEP_OFF;
			}
			case 1: {
				return SLEEP_ON;
			}
		}

		return SLEEP_OFF;
	}

	public int value() {
		return this.value;
	}
}
