/*
 * Wraps one addDevice call as a Runnable so it can be handed to a worker thread. Its
 * PlugEnableListener result is passed on to the caller's PlugLockListener through
 * PlugAddTaskCallback.
 */
package com.ixtetro.wifi.plug.broadlink;

import com.ixtetro.wifi.plug.PlugLockListener;
import com.ixtetro.wifi.plug.WifiPlug;

/**
 * Runs device_add on a worker thread; because BroadlinkPlugManager serializes on its lock, this
 * may wait behind a running config.
 */
class PlugAddTask implements Runnable {

	final PlugLockListener listener;
	final WifiPlugManager manager;
	final WifiPlug plug;

	PlugAddTask(WifiPlugManager manager, WifiPlug plug, PlugLockListener listener) {
		this.manager = manager;
		this.plug = plug;
		this.listener = listener;
	}

	@Override
	public void run() {
		// The manager's context is read when the task runs, not when it is constructed.
		BroadlinkPlugManager.getInstance(manager.mContext).addDevice(plug, new PlugAddTaskCallback(this));
	}

}
