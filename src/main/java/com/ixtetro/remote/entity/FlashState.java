/*
 * Maps code 0 to FLASH_OFF and 1 to FLASH_ON, and back through value().
 */
package com.ixtetro.remote.entity;

public enum FlashState {
	
	FLASH_OFF (0),
	
	FLASH_ON (1);
	
	private final int value;
   
	private FlashState(int value) {
		this.value = value;
	}
	
	public static FlashState fromValue(int intValue) {
		switch (intValue){
		case 0   : return FLASH_OFF;
		case 1   : return FLASH_ON;
		}
		// Any code other than 0 or 1, for example 2 or -1, gives FLASH_OFF.
		return FLASH_OFF;
	}
	
	public int value() {
		return this.value;
	}

}
