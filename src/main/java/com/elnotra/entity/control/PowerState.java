/*
 * Maps a power code to open or closed and gives its localized label; unlike the other mode enums,
 * fromValue rejects any code other than 0 or 1.
 */
package com.elnotra.entity.control;

import android.content.Context;
import android.content.res.Resources;

import com.igenhao.wlokky.R;

public enum PowerState {
	
	open(0),	// 开
	close(1); 	// 关
	
	
	private final int value;
	
	PowerState(int value){
		this.value = value;
	}
	
	public static PowerState fromValue(int value){
		switch(value){
			case 0: return open;
			case 1: return close;
			// Example: fromValue(2) throws Resources.NotFoundException carrying the code in its
			// message, so callers decoding stored codes must catch it or pass only 0 or 1.
			default: throw new Resources.NotFoundException("DeviceMode : 不支持值为 " + value + " 的操作!");
		}
	}
	
	public String getLabel(Context context){
		String result = "";
				
		if(this == open){
			result = context.getString(R.string.OpenOrClose_open); //"开";
		}
		else if(this==close){
			result = context.getString(R.string.OpenOrClose_close); //"关";
		}
		
		return result;
	}
	
	public int value(){
		return this.value;
	}
	
}
