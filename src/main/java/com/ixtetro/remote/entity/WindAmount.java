/*
 * Pairs each fan speed with its int code, AUTO as 0 and the levels as 1 to 3; value() and
 * fromValue convert each way.
 */
package com.ixtetro.remote.entity;

public enum WindAmount {
	AUTO(0),
	LEVEL_1(1),
	LEVEL_2(2),
	LEVEL_3(3);
	private final int value;

	private WindAmount(int value) {
		this.value = value;
	}

	/**
	 * Unknown codes come back as AUTO rather than raising an error.
	 */
	public static WindAmount fromValue(int val) {
		for (WindAmount item : values()) {
			if (item.value == val) {
				return item;
			}
		}
		return AUTO;
	}

	public int value() {
		return this.value;
	}
}
