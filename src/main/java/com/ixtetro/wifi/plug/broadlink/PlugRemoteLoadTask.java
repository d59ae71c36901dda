/*
 * Stores a freshly loaded remote, then lets WifiPlugManager move on to the next step of its remote
 * list.
 */
package com.ixtetro.wifi.plug.broadlink;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

class PlugRemoteLoadTask implements Runnable {

	final Remote remote;
	final PlugRemoteLoadCallback callback;

	PlugRemoteLoadTask(PlugRemoteLoadCallback callback, Remote remote) {
		this.callback = callback;
		this.remote = remote;
	}

	@Override
	public void run() {
		// With a null remote all storing is skipped, but continueAfterRemoteLoad below still runs,
		// so one failed load doesn't stall the rest.
		if (remote != null) {
			// 遥控器下载成功
			DataBaseManager.getInstance().repairKeyPositions(remote, false);
			DataBaseManager.getInstance().saveOrUpdateDownloadedRemote(remote);

			Room room = RemoteStateManager.getInstance().getCurrentScene();
			RemoteStateManager.getInstance().addRemoteToScene(remote, room);

			// Records the id the load was asked for, taken from the callback, not one read from
			// the remote.
			VariableManager.getInstance().addWidgetRemoteId(callback.remoteId);

		}
		callback.manager.continueAfterRemoteLoad(callback.remoteList, callback.index, callback.context);
	}
}
