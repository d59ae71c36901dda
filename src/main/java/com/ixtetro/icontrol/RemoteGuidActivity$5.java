/*
 * Receiver that RemoteGuidActivity registers for the intent_action_green_light action. On receipt
 * it switches the IR device to control mode, then reads the device state for that mode and logs
 * the outcome. The activity unregisters it in onDestroy.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.ixtetro.icontrol.log.Logger;

class RemoteGuidActivity$5 extends BroadcastReceiver {
    final RemoteGuidActivity activity;

    RemoteGuidActivity$5(final RemoteGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
		Logger.d(RemoteGuidActivity.TAG,
				"mBroadcastReceiver...onReceive...action = "
						+ intent.getAction());
        // The registered filter lists only this action, so matching intents reach this branch.
        if (intent.getAction().equals("intent_action_green_light")) {
            IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, false);
			// A state of 1 is logged as success; any other value is logged as a failure.
			if (IrDeviceManager.getInstance().getDeviceState(
					DeviceMode.control) == 1) {
				Logger.i(RemoteGuidActivity.TAG,
						"mBroadcastReceiver......##################....设置“遥控模式”成功，亮绿灯....");
			} else {
				Logger.e(RemoteGuidActivity.TAG,
						"mBroadcastReceiver.....................设置模式失败!!!");
			}
        }
    }
}
