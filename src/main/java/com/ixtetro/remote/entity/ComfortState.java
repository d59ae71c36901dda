/*
 * Maps code 0 to COMFORT_OFF and 1 to COMFORT_ON, and back through value().
 */
package com.ixtetro.remote.entity;

public enum ComfortState {
	
	COMFORT_OFF (0),
	
	COMFORT_ON (1);
	
	private final int value;
   
	private ComfortState(int value) {
		this.value = value;
	}
	
	public static ComfortState fromValue(int intValue) {
		switch (intValue){
		case 0   : return COMFORT_OFF;
		case 1   : return COMFORT_ON;
		}
		// Any code other than 0 or 1, for example 2 or -1, gives COMFORT_OFF.
		return COMFORT_OFF;
	}
	
	public int value() {
		return this.value;
	}

}
