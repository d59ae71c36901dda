/*
 * Lists the air conditioner modes, each with an integer code that matches its declaration order.
 * fromValue turns a stored code back into a mode, and getLabel gives the localized display text
 * from Android string resources.
 */
package com.elnotra.entity.control;

import android.content.Context;

import com.igenhao.wlokky.R;

public enum AirConditionMode {
	
	auto(0),			// 自动
	wind(1),			// 送风
	drying(2), 			// 除湿
	warm(3), 			// 制热
	cold(4);			// 制冷
	
	private final int value;

	AirConditionMode(int value){
		this.value = value;
	}
	
	/**
	 * Unknown codes map to auto rather than failing, so fromValue(7) and fromValue(-1) both yield
	 * auto.
	 */
	public static AirConditionMode fromValue(int value){
		switch(value){
			case 0 : return auto;
			case 1 : return wind;
			case 2 : return drying;
			case 3 : return warm;
			case 4 : return cold;
			default: return auto;
		}
	}

	public String getLabel(Context context){
		// Every constant has a branch below, so the empty default is returned only if a constant
		// is added without one.
		String result = "";
		
		if(this==auto){
			result = context.getString(R.string.AirConditionnerMode_mode_auto); //"自动";
		}
		else if(this==wind){
			result = context.getString(R.string.AirConditionnerMode_mode_wind); //"送风";
		}
		else if(this==drying){
			result = context.getString(R.string.AirConditionnerMode_mode_drying); //"除湿";
		}
		else if(this==warm){
			result = context.getString(R.string.AirConditionnerMode_mode_warm); //"制热";
		}
		else if(this==cold){
			result = context.getString(R.string.AirConditionnerMode_mode_cold); //"制冷";
		}
		
		return result;
	}
	
	public int value(){
		return this.value;
	}
}
