/*
 * Maps air-conditioner set-points 16 to 31 to enum constants and back, with each constant holding
 * its own integer value.
 */
package com.ixtetro.remote.entity;

public enum AcTemperature {
	T16(16),
	T17(17),
	T18(18),
	T19(19),
	T20(20),
	T21(21),
	T22(22),
	T23(23),
	T24(24),
	T25(25),
	T26(26),
	T27(27),
	T28(28),
	T29(29),
	T30(30),
	T31(31);

	private final int value;

	private AcTemperature(int value) {
		this.value = value;
	}

	/**
	 * Each number has its own case, so fromValue(24) gives T24 and T24.value() returns 24 again.
	 * Any number without a case, such as 15 or 32, leaves the switch unmatched.
	 */
	public static AcTemperature fromValue(int val) {
		switch (val) {
			case 16: {
				return T16;
			}
			case 17: {
				return T17;
			}
			case 18: {
				return T18;
			}
			case 19: {
				return T19;
			}
			case 20: {
				return T20;
			}
			case 21: {
				return T21;
			}
			case 22: {
				return T22;
			}
			case 23: {
				return T23;
			}
			case 24: {
				return T24;
			}
			case 25: {
				return T25;
			}
			case 26: {
				return T26;
			}
			case 27: {
				return T27;
			}
			case 28: {
				return T28;
			}
			case 29: {
				return T29;
			}
			case 30: {
				return T30;
			}
			case 31: {
				return T31;
			}
		}

		// values outside 16..31 fall back to 17
		return T17;
	}

	public int value() {
		return this.value;
	}
}
