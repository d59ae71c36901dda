/*
 * Holds the remote id, list, index and context needed to resume WifiPlugManager's remote loading,
 * and hands each loaded remote to a PlugRemoteLoadTask.
 */
package com.ixtetro.wifi.plug.broadlink;

import android.content.Context;

import com.elnotra.util.TaskExecutor;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

class PlugRemoteLoadCallback implements RemoteLoadCallback {

	final int index;
	final Context context;
	final String remoteId;
	final List remoteList;
	final WifiPlugManager manager;

	PlugRemoteLoadCallback(WifiPlugManager manager, String remoteId, List remoteList, int index, Context context) {
		this.manager = manager;
		this.remoteId = remoteId;
		this.remoteList = remoteList;
		this.index = index;
		this.context = context;
	}

	@Override
	public void onRemoteLoaded(int code, Remote remote) {
		// The result code is not checked, and a null remote still goes to the task; the cached
		// executor keeps the database work off this callback's thread.
		TaskExecutor.getInstance().getCachedExecutor().execute(new PlugRemoteLoadTask(this, remote));
	}

}
