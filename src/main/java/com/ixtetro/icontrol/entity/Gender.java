/*
 * Gives each gender an int code: Male is 0, Female is 1 and Unknown is -1.
 */
package com.ixtetro.icontrol.entity;

public enum Gender {
	Male(0), Female(1), Unknown(-1);

	int value;

	Gender(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

}
