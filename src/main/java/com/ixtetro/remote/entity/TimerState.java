/*
 * Converts a timer flag between the int codes 0 and 1 and enum constants.
 */
package com.ixtetro.remote.entity;

public enum TimerState {
	TIME_OFF(0),
	TIME_ON(1);
	private final int value;

	private TimerState(int value) {
		this.value = value;
	}

	/**
	 * Codes other than 0 and 1, such as 7, return TIME_OFF.
	 */
	public static TimerState fromValue(int val) {
		switch (val) {
			case 0: {
				return TIME_OFF;
			}
			case 1: {
				return TIME_ON;
			}
		}

		return TIME_OFF;
	}

	public int value() {
		return this.value;
	}
}
