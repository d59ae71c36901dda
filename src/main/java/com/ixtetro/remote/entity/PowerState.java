/*
 * Maps codes 0, 1 and 2 to POWER_OFF, POWER_ON and WORK, and back through value().
 */
package com.ixtetro.remote.entity;

public enum PowerState {
	
	POWER_OFF (0),
	
	POWER_ON (1),
	
	WORK (2);
	
	private final int value;
   
	private PowerState(int value) {
		this.value = value;
	}
	
	public static PowerState fromValue(int intValue) {
		switch (intValue){
		case 0   : return POWER_OFF;
		case 1   : return POWER_ON;
		case 2   : return WORK;
		}
		// Any code outside 0 to 2, for example 3 or -1, gives POWER_OFF.
		return POWER_OFF;
	}
	
	public int value() {
		return this.value;
	}

}
