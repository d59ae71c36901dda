/*
 * Lists the RF light effect modes, each carrying the one-byte code it is identified by, with a
 * display name read from the application's string resources.
 */
package com.elnotra.rfdevice;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

public enum LightMode {
	
	SLOW_GRIADIENTS((byte)0x20),
	SLOW_TWIMKLE((byte)0x21),
	FAST_GRIADIENTS((byte)0x40),
	FAST_TWINKLE((byte)0x41),
	COLOR_SWITCH((byte)0x60),
	BREATH((byte)0x70);
	;
	
	/**
	 * An ordering of all six modes that puts COLOR_SWITCH first instead of following declaration
	 * order.
	 */
	public static final LightMode[] LIGHT_CHANGE_MODE=new LightMode[]{LightMode.COLOR_SWITCH,LightMode.SLOW_GRIADIENTS,LightMode.SLOW_TWIMKLE,LightMode.FAST_GRIADIENTS,LightMode.FAST_TWINKLE,LightMode.BREATH};
	
	byte lightCode;
	
	
	
	LightMode(byte code){
		this.lightCode=code;
		
	}
	public String getName(){
		// The string is looked up through the application instance on every call; the empty
		// default is returned only for a mode with no case.
		String name="";
		switch(this){
		case SLOW_GRIADIENTS:
			name=IControlApplication.getOrCreateInstance().getString(R.string.rf_light_color_slow_gradients);
			break;
		case SLOW_TWIMKLE:
			name=IControlApplication.getOrCreateInstance().getString(R.string.rf_light_color_slow_twinkle);
			break;
		case FAST_GRIADIENTS:
			name=IControlApplication.getOrCreateInstance().getString(R.string.rf_light_color_fast_gradients);;
			break;
		case FAST_TWINKLE:
			name=IControlApplication.getOrCreateInstance().getString(R.string.rf_light_color_fast_twinkle);;
			break;
		case COLOR_SWITCH:
			name=IControlApplication.getOrCreateInstance().getString(R.string.rf_light_color_normal);;
			break;
		case BREATH:
			name=IControlApplication.getOrCreateInstance().getString(R.string.rf_light_color_breath);;
			break;
			default:
				break;
		
		}
		
		return name;
	}
	
	public final byte getLightCode(){
		return lightCode;
	}
	
	

}
