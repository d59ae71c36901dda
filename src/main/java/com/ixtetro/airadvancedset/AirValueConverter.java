/*
 * Turns integers into zero-padded display strings and maps small integer indexes onto the remote
 * library's power, mode, wind and temperature enums. No method keeps state between calls, and
 * callers share one lazily created instance through getInstance. Unknown indexes give null, except
 * wind speed, which falls back to LEVEL_1.
 */
package com.ixtetro.airadvancedset;

import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.WindAmount;

public class AirValueConverter
{

    private static AirValueConverter instance;

    /**
     * Created on the first call and returned unchanged on every later call.
     */
    public static AirValueConverter getInstance()
    {
	if (instance == null)
	    instance = new AirValueConverter();

	return instance;
    }

    /**
     * Pads 0..9 with one leading zero, so 7 gives "07"; values of 10 or more and negatives print
     * as they are, so -3 stays "-3".
     */
    public String formatTwoDigits(int value)
    {
	String val = "";
	if (value >= 0 && value < 10)
	    val = "0" + value;
	else
	    val = value + "";

	return val;
    }
    
    /**
     * Pads 0..99 to three characters, so 7 gives "007" and 42 gives "042"; 1234 and negatives come
     * back unpadded.
     */
    public String formatThreeDigits(int value)
    {
	String str = "";
	if (value >= 0 && value < 10)
	    str = "00" + value;
	else if (value >= 10 && value < 100)
	    str = "0" + value;
	else
	    str = value + "";

	return str;
    }

    /**
     * Value is in milliseconds and integer division drops leftover seconds. For example, 5,400,000
     * ms is 90 whole minutes, so hh = 1 and mm = 90 - 60 = 30, returned as {"01", "30"}; hours are
     * not wrapped at 24.
     */
    public String[] splitMillisToHoursMinutes(int value)
    {
	int hh = value / 1000 / 60 / 60;
	int mm = value / 1000 / 60 - hh * 60;
	String strh = hh + "";
	if (hh < 10 && hh >= 0)
	    strh = "0" + hh;

	String strm = mm + "";
	if (mm < 10 && mm >= 0)
	    strm = "0" + mm;

	return new String[] { strh, strm };
    }

    /**
     * Value is in seconds: 125 gives mm = 2 and ss = 125 - 120 = 5, returned as {"02", "05"};
     * minutes above 99 keep all their digits.
     */
    public String[] splitSecondsToMinutesSeconds(int value)
    {
	int mm = value / 60;
	int ss = value - mm * 60;
	String strm = mm + "";
	if (mm < 10 && mm >= 0)
	    strm = "0" + mm;

	String strs = ss + "";
	if (ss < 10 && ss >= 0)
	    strs = "0" + ss;

	return new String[] { strm, strs };
    }

    /**
     * Index 0 means POWER_ON and 1 means POWER_OFF; any other index yields null.
     */
    public PowerState toPowerState(int value)
    {
	PowerState state = null;

	switch (value)
	{
	case 0:
	    state = PowerState.POWER_ON;
	    break;

	case 1:
	    state = PowerState.POWER_OFF;
	    break;
	}

	return state;
    }

    /**
     * Indexes 0 to 4 map in order to AUTO, COOL, HOT, WIND and DRY; others yield null.
     */
    public AcMode toAcMode(int value)
    {
	AcMode mode = null;

	switch (value)
	{
	case 0:
	    mode = AcMode.AUTO;
	    break;
	case 1:
	    mode = AcMode.COOL;
	    break;

	case 2:
	    mode = AcMode.HOT;
	    break;

	case 3:
	    mode = AcMode.WIND;
	    break;

	case 4:
	    mode = AcMode.DRY;
	    break;
	}

	return mode;
    }

    /**
     * Unlike the other mappers, an unknown index returns LEVEL_1 rather than null, because the
     * result starts there; 0 selects AUTO.
     */
    public WindAmount toWindSpeed(int value)
    {
	WindAmount speed = WindAmount.LEVEL_1;

	switch (value)
	{
	case 0:
	    speed = WindAmount.AUTO;
	    break;
	case 1:
	    speed = WindAmount.LEVEL_1;
	    break;
	case 2:
	    speed = WindAmount.LEVEL_2;
	    break;
	case 3:
	    speed = WindAmount.LEVEL_3;
	    break;
	}

	return speed;
    }

    /**
     * Index n in 0..14 selects the constant named T(16 + n), so 8 gives T24; out-of-range indexes
     * yield null.
     */
    public AcTemperature toTemperature(int value)
    {
	AcTemperature deg = null;

	switch (value)
	{
	case 0:
	    deg = AcTemperature.T16;
	    break;

	case 1:
	    deg = AcTemperature.T17;
	    break;

	case 2:
	    deg = AcTemperature.T18;
	    break;

	case 3:
	    deg = AcTemperature.T19;
	    break;

	case 4:
	    deg = AcTemperature.T20;
	    break;

	case 5:
	    deg = AcTemperature.T21;
	    break;

	case 6:
	    deg = AcTemperature.T22;
	    break;

	case 7:
	    deg = AcTemperature.T23;
	    break;

	case 8:
	    deg = AcTemperature.T24;
	    break;

	case 9:
	    deg = AcTemperature.T25;
	    break;

	case 10:
	    deg = AcTemperature.T26;
	    break;

	case 11:
	    deg = AcTemperature.T27;
	    break;

	case 12:
	    deg = AcTemperature.T28;
	    break;

	case 13:
	    deg = AcTemperature.T29;
	    break;

	case 14:
	    deg = AcTemperature.T30;
	    break;
	}

	return deg;
    }
}
