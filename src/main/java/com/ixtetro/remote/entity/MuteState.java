/*
 * Maps code 0 to MUTE_OFF and 1 to MUTE_ON, and back through value().
 */
package com.ixtetro.remote.entity;

public enum MuteState {
	
	MUTE_OFF (0),
	
	MUTE_ON (1);
	
	private final int value;
   
	private MuteState(int value) {
		this.value = value;
	}
	
	public static MuteState fromValue(int intValue) {
		switch (intValue){
		case 0   : return MUTE_OFF;
		case 1   : return MUTE_ON;
		}
		// Any code other than 0 or 1, for example 2 or -1, gives MUTE_OFF.
		return MUTE_OFF;
	}
	
	public int value() {
		return this.value;
	}

}
