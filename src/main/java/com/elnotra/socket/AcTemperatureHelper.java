/*
 * Maps an air conditioner temperature in whole degrees to its AcTemperature constant, clamping to
 * the 16 to 31 range.
 */
package com.elnotra.socket;

import android.os.Handler;
import android.os.Looper;

import com.ixtetro.remote.entity.AcTemperature;

public class AcTemperatureHelper
{

	private static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Values of 16 and 31 take the outer branches, so only 17 to 30 reach the array, at indexes 1
	 * to 14.
	 */
	public static AcTemperature getTemperature(int degrees)
	{
		// Clamps to T16..T31. For example, 20 takes array slot 4 (T20), 10 gives T16 and 40 gives
		// T31.
		return degrees <= 16 ? AcTemperature.T16 : (degrees >= 31 ? AcTemperature.T31 : (new AcTemperature[] { AcTemperature.T16, AcTemperature.T17, AcTemperature.T18, AcTemperature.T19, AcTemperature.T20, AcTemperature.T21, AcTemperature.T22, AcTemperature.T23, AcTemperature.T24, AcTemperature.T25,
				AcTemperature.T26, AcTemperature.T27, AcTemperature.T28, AcTemperature.T29, AcTemperature.T30, AcTemperature.T31 })[degrees - 16]);
	}

}
