/*
 * Lists fan speed levels with integer codes 0 to 3, decodes stored codes back to a level and gives
 * each level's localized label.
 */
package com.elnotra.entity.control;

import android.content.Context;

import com.igenhao.wlokky.R;

public enum WindAmount {
	
	
	one(0),		// 1级
	two(1), 	// 2级
	three(2), 	// 3级
	auto(3);	// 自动
	
	
	private final int value;
	
	WindAmount(int value){
		this.value = value;
	}
	
	/**
	 * Any code outside 0 to 3 falls through the switch to auto, so fromValue(9) returns auto, the
	 * same as fromValue(3).
	 */
	public static WindAmount fromValue(int value){
		switch(value){
			case 0: return one;
			case 1: return two;
			case 2: return three;
			case 3: return auto;
		}
		
		return auto;
	}
	
	public String getLabel(Context context){
		if(this == one){
			return context.getString(R.string.Amountwind_one); //"１级";
		}
		else if (this == two){
			return context.getString(R.string.Amountwind_two); //"２级";
		}
		else if (this == three){
			return context.getString(R.string.Amountwind_three); //"３级";
		}
		else if (this == auto){
			return context.getString(R.string.Amountwind_auto); //"自动";
		}
		else{
			// With four constants all handled above, this fallback label is reached only if a new
			// constant is added without its own branch.
			return context.getString(R.string.Amountwind_no_wind); //"无";
		}
	}
	
	public int value(){
		return this.value;
	}
}
