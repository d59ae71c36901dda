/*
 * Maps code 0 to ANION_OFF and 1 to ANION_ON, and back through value().
 */
package com.ixtetro.remote.entity;

public enum AnionState {
	
	ANION_OFF (0),
	
	ANION_ON (1);
	
	private final int value;
   
	private AnionState(int value) {
		this.value = value;
	}
	
	public static AnionState fromValue(int intValue) {
		switch (intValue){
		case 0   : return ANION_OFF;
		case 1   : return ANION_ON;
		}
		// Any code other than 0 or 1, for example 2 or -1, gives ANION_OFF.
		return ANION_OFF;
	}
	
	public int value() {
		return this.value;
	}

}
