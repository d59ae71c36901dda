package com.ixtetro.wifi.plug.broadlink;

import com.ixtetro.wifi.plug.PlugEnableListener;

class PlugLockTaskCallback implements PlugEnableListener {

	final PlugLockTask task;

	PlugLockTaskCallback(PlugLockTask task) {
		this.task = task;
	}

	@Override
	public void onPlugEnabled(boolean enabled) {
		task.listener.onLockChanged(enabled);
	}

}
