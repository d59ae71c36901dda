/*
 * Converts a horizontal swing flag between the int codes 0 and 1 and enum constants.
 */
package com.ixtetro.remote.entity;

public enum HorizontalSwing {
	HOZ_OFF(0),
	HOZ_ON(1);
	private final int value;

	private HorizontalSwing(int value) {
		this.value = value;
	}

	/**
	 * Any code other than 0 or 1, such as 2, yields HOZ_OFF.
	 */
	public static HorizontalSwing fromValue(int val) {
		switch (val) {
			case 0: {
				return HOZ_OFF;
			}
			case 1: {
				return HOZ_ON;
			}
		}

		return HOZ_OFF;
	}

	public int value() {
		return this.value;
	}
}
