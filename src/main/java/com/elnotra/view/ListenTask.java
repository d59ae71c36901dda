/*
 * Worker task that runs one listen attempt: it checks the diy state, waits for a frame and posts a
 * result code to the helper's handler. State -1 posts -10 and state 0 posts -8. A null frame stops
 * receiving and posts -9. A frame with quality -1 or -2 or an empty buffer posts 6512 to retry,
 * but only while listening is on. Otherwise the frame is stored in helper.irData and 0 is posted.
 */
package com.elnotra.view;

import android.os.Message;

import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.dev.IControlIRData;

class ListenTask implements Runnable {

	final BluetoothHelper helper;

	ListenTask(BluetoothHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {

		Message msg = helper.handler.obtainMessage();

		int state = IrDeviceManager.getInstance().getDeviceState(DeviceMode.diy);

		if (state == -1) {
			msg.what = -10;
			helper.handler.sendMessage(msg);
			return;
		}
		if (state == 0) {
			msg.what = -8;
			helper.handler.sendMessage(msg);
			return;
		}

		IControlIRData irData = DeviceHolder.getInstance().waitForFrame(0L, 0);

		if (irData == null) {
			msg.what = -9;
			helper.stopReceiving();
			try {
				Thread.sleep(20L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			helper.handler.sendMessage(msg);
			return;
		}
		if (irData.getQuality() == -1) {

			if (helper.listening) {
				msg.what = 6512;
				helper.handler.sendMessage(msg);
			}

		} else if (irData.getQuality() == -2) {

			if (helper.listening) {
				msg.what = 6512;
				helper.handler.sendMessage(msg);
			}
		} else {

			if (irData.getBuffer() == null || irData.getBuffer().length == 0) {
				// 本次信号数据无效，重新接收
				if (helper.listening) {
					msg.what = 6512;
					helper.handler.sendMessage(msg);
				}

			} else if (irData.getBuffer().length > 0) {
				// 将收到的数据传回handler
				helper.irData = irData;
				msg.what = 0;
				helper.handler.sendMessage(msg);
			}
		}
	}
}
