/*
 * Subclasses implement onConstTempResult, which receives every infrared-durations result with the
 * same error code and IrProfile.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.IrProfile;

/**
 * The plug's constant temperature task, read as InfraredDurationsCallback reads it.
 */
public abstract class ConstTempCallback extends InfraredDurationsCallback {

	public abstract void onConstTempResult(int errCode, IrProfile bean);

	@Override
	public void onInfraredDurations(int errorCode, IrProfile info) {
		onConstTempResult(errorCode, info);
	}
}
