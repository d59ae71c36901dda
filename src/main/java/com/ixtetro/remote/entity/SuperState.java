/*
 * Converts a super-mode flag between the int codes 0 and 1 and enum constants.
 */
package com.ixtetro.remote.entity;

public enum SuperState {

	SUPER_OFF(0),
	SUPER_ON(1);
	private final int value;

	private SuperState(int value) {
		this.value = value;
	}

	/**
	 * Codes other than 0 and 1, such as -1, return SUPER_OFF.
	 */
	public static SuperState fromValue(int val) {
		switch (val) {
			case 0: {
				return SUPER_OFF;
			}
			case 1: {
				return SUPER_ON;
			}
		}

		return SUPER_OFF;
	}

	public int value() {
		return this.value;
	}

}
