/*
 * Maps code 0 to LIGHT_OFF and 1 to LIGHT_ON, and back through value().
 */
package com.ixtetro.remote.entity;

public enum LightState {
	
	LIGHT_OFF (0),
	
	LIGHT_ON (1);
	
	private final int value;
   
	private LightState(int value) {
		this.value = value;
	}
	
	public static LightState fromValue(int intValue) {
		switch (intValue){
		case 0   : return LIGHT_OFF;
		case 1   : return LIGHT_ON;
		}
		// Any code other than 0 or 1, for example 2 or -1, gives LIGHT_OFF.
		return LIGHT_OFF;
	}
	
	public int value() {
		return this.value;
	}

}
