/*
 * Four ordered levels valued 0 to 3.
 */
package com.elnotra.dev;

public enum Level {
	LOWER(0),
	MIDDLE(1),
	HIGH(2),
	HIGHEST(3);
	
	private final int value;
	
	Level(int v){
		value = v;
	}
	
	/**
	 * Any value other than 0, 1 or 2, including negatives, maps to HIGHEST.
	 */
	public static Level fromValue(int state){
		switch (state) {
		case 0:
			return LOWER;
		case 1:
			return MIDDLE;
		case 2:
			return HIGH;
		default:
			return HIGHEST;
		}
	}
	
	public int value(){
		return value;
	}
	
	/**
	 * Mirrors the value within 0..3: MIDDLE (1) gives 2, and HIGHEST gives 0.
	 */
	public int getInverted(){
		return HIGHEST.value- value;
	}
}
