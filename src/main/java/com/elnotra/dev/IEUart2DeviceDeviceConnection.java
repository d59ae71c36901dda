/*
 * Callbacks for the service whose binder IEUart2Device stores in deviceBinder. Connecting and
 * disconnecting both broadcast a device-check request, and a disconnect also clears the binder and
 * fully closes the device.
 */
package com.elnotra.dev;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class IEUart2DeviceDeviceConnection implements ServiceConnection {
	final IEUart2Device device;

	IEUart2DeviceDeviceConnection(IEUart2Device device) {
		this.device = device;
	}

	public void onServiceConnected(ComponentName name, IBinder binder) {
		device.deviceBinder = binder;
		device.notifyDevicesChanged();
	}

	public void onServiceDisconnected(ComponentName name) {
		device.deviceBinder = null;
		device.connected = false;
		device.close();
		device.notifyDevicesChanged();
	}
}
