/*
 * Background task that switches the device manager to diy mode and reads the diy state back. It
 * posts 1 to the handler on state 1, otherwise -1 with the state in arg1.
 */
package com.elnotra.view;

import android.os.Looper;
import android.os.Message;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;

class BluetoothHelper$3 implements Runnable {
	
	final BluetoothHelper helper;
	
BluetoothHelper$3(BluetoothHelper helper) {
	  this.helper = helper;
	 }

	@Override
	public void run() {

		if (Looper.myLooper() == null) {
			Looper.prepare();
		}

		IrDeviceManager.getInstance().setDeviceMode(DeviceMode.diy, false);
		int state = IrDeviceManager.getInstance().getDeviceState(DeviceMode.diy);
		Message msg = new Message();
		if (state == 1) {
			msg.what = 1;
		} else {
			msg.arg1 = state;
			msg.what = -1;
		}
		if(!helper.activity.isDestroyed())
		helper.handler.sendMessage(msg);

	}
}
