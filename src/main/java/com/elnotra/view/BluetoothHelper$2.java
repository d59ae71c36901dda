/*
 * Main-thread handler that turns integer codes into UI actions. The codes are posted by the listen
 * task, the mode-setting task, enterDiyMode and StateReceiver. Every message first closes the
 * loading dialog. Code 0 forwards the captured frame as event 201, codes 6512 and 1 run another
 * listen, and negative codes show an error dialog, with -10, -8 and -9 also clearing the listening
 * flag. Code 100 with arg1 0 stops an active listen.
 */
package com.elnotra.view;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.elnotra.app.Event;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

class BluetoothHelper$2 extends Handler {
	
	final BluetoothHelper helper;
	
BluetoothHelper$2(BluetoothHelper helper) {
	  this.helper = helper;
	 }

	@Override
	public void handleMessage(Message msg) {
		 // Worker threads can post after the activity is destroyed; such messages are ignored
		 // whole, so no dialog is built on a dead activity.
		 if(!helper.activity.isDestroyed()){ 
		// This runs for every code, whatever the result, so the loading dialog shown by
		// enterDiyMode never outlives the reply.
		if (helper.loadingDialog != null && helper.loadingDialog.isShowing()) {
			helper.loadingDialog.cancel();
		}

		// ListenTask posts 0 only after storing a non-empty frame in helper.irData, so the event
		// below carries that frame.
		if (msg.what == 0) {
			if (helper.listeningDialog != null && helper.listeningDialog.isShowing())
				helper.listeningDialog.cancel();
			// Receiving is stopped on the stop executor before the frame is handed on as event
			// 201.
			helper.stopListeningAsync();
			Event event = new Event();
			event.setId(201);
			event.setObject(helper.irData);
			event.send();
		} else if (msg.what == 6512) {
			// ListenTask posts 6512 when the frame had bad quality or an empty buffer and
			// listening was still on; this queues another listen run.
			helper.startListening();

		} else if (msg.what == -10) {
			// 未插件

			helper.listening = false;
			CustomDialog mDialog = new SheetDialogBuilder(helper.activity).setTitle(R.string.public_dialog_tittle_notice)
					.setMessage(R.string.DiyStepTwoActivity_notice_device_not_inserted).setNegativeButton(helper.okButtonText, null)
					.create();
			// The notice is shown only while the screen is on; otherwise it is built and dropped.
			if ( helper.app. isScreenOn())
				mDialog.show();

		} else if (msg.what == -8) {
			Logger.e("LearnIr","DEV_INVALID..............................设备不可用....");
			// Unlike the other error cases, this dialog is shown even when the screen is off.
			helper.listening = false;
			CustomDialog mDialog = new SheetDialogBuilder(helper.activity).setTitle(R.string.public_dialog_tittle_notice)
					.setMessage(R.string.DeviceWorkingModeManager_device_invalid).setNegativeButton(helper.okButtonText, null).create();
			mDialog.show();
		} else if (msg.what == -9) {

			helper.listening = false;
			if (helper.listeningDialog != null && helper.listeningDialog.isShowing())
				helper.listeningDialog.cancel();
			// Code -9 means waitForFrame returned null; the device buffer is cleared before the
			// user is told.
			DeviceHolder.getInstance().clearBuffer();
			// A manufacturer string containing huawei, with the device available, gets a
			// not-supported text instead of the generic receive error.
			if (Build.MANUFACTURER.toLowerCase().contains("huawei") && DeviceChecker.isDeviceAvailable()) {

				MessageDialog mDialog = new MessageDialog(helper.activity, R.string.diy_not_support_in_huawei);
				if ( helper.app. isScreenOn())
					mDialog.create().show();
			} else {
				CustomDialog mDialog = new SheetDialogBuilder(helper.activity).setTitle(R.string.public_dialog_tittle_notice)
						.setMessage(R.string.DiyStepTwoActivity_notice_receive_error)
						.setNegativeButton(helper.okButtonText, null).create();
				if ( helper.app. isScreenOn())
					mDialog.show();
			}

		} else if (msg.what == -1) {
			Logger.e("LearnIr","SET_DIY_STATE_FAILURE..............................设置外设进入diy状态失败....");
			MessageDialog mDialog = new MessageDialog(helper.activity);
			// arg1 holds the state from getDeviceState, or -2 from enterDiyMode for an unsupported
			// model. -1 picks the not-connected text, -2 a text chosen by device type, and any
			// other value the invalid-device text.
			int x = msg.arg1;
			if (x == -1) {
				Logger.w("LearnIr","SET_DIY_STATE_FAILURE..............................没有设备...");
				mDialog.setNoticeText(R.string.DiyStepTwoActivity_notice_device_not_connected);
			} else if (x == -2) {

				if (IrDeviceManager.getInstance().getDeviceType() == DeviceType.SMART_ZAZA
						|| IrDeviceManager.getInstance().getDeviceType() == DeviceType.SMART_ZAZA
						|| IrDeviceManager.getInstance().getDeviceType() == DeviceType.POWER_ZAZA)
					mDialog.setNoticeText(R.string.DiyStepTwoActivity_notice_device_not_work_ie_uart);
				else if (IrDeviceManager.getInstance().getDeviceType() == DeviceType.HTC
						|| IrDeviceManager.getInstance().getDeviceType() == DeviceType.HTC_MIXED
						|| IrDeviceManager.getInstance().getDeviceType() == DeviceType.HTC_MIXED2) {
					mDialog.setNoticeText(R.string.DiyStepTwoActivity_notice_device_htc_not_work);
				}else if(IrDeviceManager.getInstance().getDeviceType() == DeviceType.IE_UART 

						|| IrDeviceManager.getInstance().getDeviceType() == DeviceType.IE_UART2){
					mDialog.setNoticeText(R.string.DiyStepTwoActivity_notice_device_not_work_ie_uart);
				}else if(IrDeviceManager.getInstance().getDeviceType() == DeviceType.HONOR7){
					mDialog.setNoticeText(R.string.DiyStepTwoActivity_notice_device_not_work_honor7);
				}else{
					// Types not listed above fall back to a text chosen by whether DeviceChecker
					// reports the device available.
					if (DeviceChecker.isDeviceAvailable()) {
						mDialog.setNoticeText(R.string.DiyStepTwoActivity_notice_device_not_work);
					} else {
						mDialog.setNoticeText(R.string.DiyStepTwoActivity_notice_device_not_work_bbs);
					}

				}

				// Only the -2 branch gives this dialog a title.
				mDialog.setTitle(R.string.public_dialog_tittle_notice);
			} else {
				Logger.w("LearnIr","SET_DIY_STATE_FAILURE............................设备不可用..");
				mDialog.setNoticeText(R.string.DeviceWorkingModeManager_device_invalid);
			}
			if ( helper.app. isScreenOn())
				mDialog.create().show();
		} else if (msg.what == 1) {
			// The mode-setting task posts 1 once the device reports state 1. Clearing firstTry
			// makes later beginDiy calls skip the HTC notice and listen straight away.
			helper.firstTry = false;
			helper.startListening();
		} else if (msg.what == 100) {

			// 应用切换到后台
			if (msg.arg1 == 0) {
				// arg1 0 comes from StateReceiver when the app is not in the foreground; arg1 1
				// does nothing.
				if (helper.listening) {
					Logger.d("LearnIr","DIY处于等待信号状态，取消此状态.....");
					helper.stopListeningAsync();
					helper.listening = false;
				}

			}
		}

	}

}


}
