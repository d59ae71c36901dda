/*
 * Maps the mode codes 0 to 4 to AUTO, WIND, DRY, HOT and COOL, and back through value().
 */
package com.ixtetro.remote.entity;

public enum AcMode {
	
	AUTO (0),
	
	WIND (1),
	
	DRY (2),
	
	HOT (3),
	
	COOL (4);
	
	private final int value;
   
	private AcMode(int value) {
		this.value = value;
	}
	
	public static AcMode fromValue(int intValue) {
		switch (intValue){
		case 0   : return AUTO;
		case 1   : return WIND;
		case 2   : return DRY;
		case 3   : return HOT;
		case 4   : return COOL;
		}
		// Codes outside 0 to 4, such as -1 or 5, fall back to AUTO instead of throwing.
		return AUTO;
	}
	
	public int value() {
		return this.value;
	}

}
