/*
 * Converts a vertical swing flag between the int codes 0 and 1 and enum constants.
 */
package com.ixtetro.remote.entity;

public enum VerticalSwing {
	VER_OFF(0),
	VER_ON(1);

	private final int value;

	private VerticalSwing(int value) {
		this.value = value;
	}

	/**
	 * Codes other than 0 and 1, such as 3, return VER_OFF.
	 */
	public static VerticalSwing fromValue(int val) {
		switch (val) {
			case 0: {
				return VER_OFF;
			}
			case 1: {
				return VER_ON;
			}

		}

		return VER_OFF;
	}

	public int value() {
		return this.value;
	}
}
