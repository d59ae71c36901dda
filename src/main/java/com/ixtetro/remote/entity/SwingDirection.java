/*
 * Converts a swing direction between the int codes 0 to 3 and the AUTO, UP, MIDDLE and DOWN
 * constants.
 */
package com.ixtetro.remote.entity;

public enum SwingDirection {
	AUTO(0),
	UP(1),
	MIDDLE(2),
	DOWN(3);

	private final int value;

	private SwingDirection(int value) {
		this.value = value;
	}

	/**
	 * Codes outside 0 to 3, such as 4, fall back to AUTO, the same as code 0.
	 */
	public static SwingDirection fromValue(int val) {
		switch (val) {
			case 0: {
				return AUTO;
			}
			case 1: {
				return UP;
			}
			case 2: {
				return MIDDLE;
			}
			case 3: {
				return DOWN;
			}
		}

		return AUTO;
	}

	public int value() {
		return this.value;
	}
}
