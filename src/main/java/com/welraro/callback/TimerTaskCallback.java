/*
 * Subclasses implement onTimerTasksResult. onStreams forwards each list unchanged, so the plug's
 * streams and its timer tasks are the same PlugTimer records.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.PlugTimer;

import java.util.List;

/**
 * The plug's timer tasks, read as StreamListCallback reads its streams.
 */
public abstract class TimerTaskCallback extends StreamListCallback {

	public abstract void onTimerTasksResult(int errCode, List<PlugTimer> list);

	@Override
	public void onStreams(int errorCode, List<PlugTimer> streams) {
		onTimerTasksResult(errorCode, streams);
	}
}
