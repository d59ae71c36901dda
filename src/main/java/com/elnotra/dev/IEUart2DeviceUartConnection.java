/*
 * Stores the other service's binder in uartBinder and hands it to native i on connect; a
 * disconnect only clears it, which makes isOpen false without closing.
 */
package com.elnotra.dev;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class IEUart2DeviceUartConnection implements ServiceConnection {
	final IEUart2Device device;

	IEUart2DeviceUartConnection(IEUart2Device device) {
		this.device = device;
	}

	public void onServiceConnected(ComponentName name, IBinder binder) {
		device.uartBinder = binder;
		device.i(device.mContext, device.uartBinder);
	}

	public void onServiceDisconnected(ComponentName name) {
		device.uartBinder = null;
	}
}
