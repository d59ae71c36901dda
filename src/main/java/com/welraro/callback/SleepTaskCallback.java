/*
 * Subclasses implement onSleepTasksResult. onSleepCurve forwards the error code, enable flag and
 * TimedIrPattern list unchanged, so the sleep tasks and the sleep curve are the same data.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.TimedIrPattern;

import java.util.List;

/**
 * The plug's sleep tasks, read as SleepCurveCallback reads the sleep curve.
 */
public abstract class SleepTaskCallback extends SleepCurveCallback {

	public abstract void onSleepTasksResult(int errCode, boolean enable, List<TimedIrPattern> sleepBeans);

	@Override
	public void onSleepCurve(int errorCode, boolean enable, List<TimedIrPattern> irPatterns) {
		onSleepTasksResult(errorCode, enable, irPatterns);
	}
}
