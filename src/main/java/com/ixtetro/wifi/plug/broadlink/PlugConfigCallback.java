/*
 * Adapts the SwitchStateListener result of startConfig to the task's SocketPowerListener, passing
 * the boolean on unchanged.
 */
package com.ixtetro.wifi.plug.broadlink;

import com.ixtetro.wifi.plug.SwitchStateListener;

class PlugConfigCallback implements SwitchStateListener {
	final PlugConfigTask task;

	PlugConfigCallback(PlugConfigTask task) {
		this.task = task;
	}

	@Override
	public void onSwitchState(boolean bl) {
		task.listener.onPowerState(bl);
	}

}
