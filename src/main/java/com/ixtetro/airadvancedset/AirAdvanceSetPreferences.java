/*
 * Lazily creates one shared instance that opens the feature's SharedPreferences files. Each file
 * is opened in private mode under its own fixed name, covering counts, remaining counts, sends
 * position, interval time, the running flag and the step list. The application context is captured
 * when the instance is built, so it must be available before the first getInstance call.
 */
package com.ixtetro.airadvancedset;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnotra.app.IControlApplication;

/**
 * Hands out one private preferences file per kind of setting.
 */
public class AirAdvanceSetPreferences 
{
	private static AirAdvanceSetPreferences instance;
	private Context mContext = IControlApplication.getAppContext();
	/**
	 * Overwritten by every getter, so it holds whichever file was requested last; callers should
	 * use the returned value.
	 */
	private SharedPreferences preferences;
	
	private AirAdvanceSetPreferences() {
	}
	
	public static AirAdvanceSetPreferences getInstance()
	{
		if(instance == null)
		{
			instance = new AirAdvanceSetPreferences();
		}
		return instance;
	}
	
	public SharedPreferences getCountPreferences() 
	{
		preferences = mContext.getSharedPreferences("air_advanceset_count_number", Context.MODE_PRIVATE);
		return preferences;
	}
	
	public SharedPreferences getCountSubtractPreferences()
	{
		preferences = mContext.getSharedPreferences("air_advanceset_count_subtract_number", Context.MODE_PRIVATE);
		return preferences;
	}
	
	public SharedPreferences getCountSendsPreferences()
	{
		preferences = mContext.getSharedPreferences("air_advanceset_count_sends_number", Context.MODE_PRIVATE);
		return preferences;
	}
	
	public SharedPreferences getIntervalTimePreferences()
	{
		preferences = mContext.getSharedPreferences("air_advanceset_interval_time", Context.MODE_PRIVATE);
		return preferences;
	}
	
	public SharedPreferences getIsOperationPreferences()
	{
		preferences = mContext.getSharedPreferences("air_advanceset_isoperation", Context.MODE_PRIVATE);
		return preferences;
	}
	
	public SharedPreferences getSendsStatePreferences()
	{
		preferences = mContext.getSharedPreferences("air_advanceset_sends_state_list", Context.MODE_PRIVATE);
		return preferences;
	}
	
}
