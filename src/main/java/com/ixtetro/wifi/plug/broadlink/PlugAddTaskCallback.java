/*
 * Passes the enabled flag from an add result straight to the owning task's lock listener,
 * unchanged.
 */
package com.ixtetro.wifi.plug.broadlink;

import com.ixtetro.wifi.plug.PlugEnableListener;

class PlugAddTaskCallback implements PlugEnableListener {

	final PlugAddTask task;

	PlugAddTaskCallback(PlugAddTask task) {
		this.task = task;
	}

	@Override
	public void onPlugEnabled(boolean enabled) {
		task.listener.onLockChanged(enabled);
	}

}
