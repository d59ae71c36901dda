/*
 * Maps code 0 to POWER_SAVING_OFF and 1 to POWER_SAVING_ON, and back through value().
 */
package com.ixtetro.remote.entity;

public enum PowerSavingState {
	
	POWER_SAVING_OFF (0),
	
	POWER_SAVING_ON (1);
	
	private final int value;
   
	private PowerSavingState(int value) {
		this.value = value;
	}
	
	public static PowerSavingState fromValue(int intValue) {
		switch (intValue){
		case 0   : return POWER_SAVING_OFF;
		case 1   : return POWER_SAVING_ON;
		}
		// Any code other than 0 or 1, for example 2 or -1, gives POWER_SAVING_OFF.
		return POWER_SAVING_OFF;
	}
	
	public int value() {
		return this.value;
	}

}
