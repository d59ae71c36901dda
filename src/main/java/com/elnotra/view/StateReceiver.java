/*
 * Broadcast receiver registered by BluetoothHelper.init. It forwards app foreground changes to the
 * handler as code 100, and it stops an ongoing listen on the red-light or screen-off broadcast.
 */
package com.elnotra.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.ixtetro.icontrol.log.Logger;

class StateReceiver extends BroadcastReceiver {
	
	final BluetoothHelper helper;
	
StateReceiver(BluetoothHelper helper) {
	  this.helper = helper;
	 }

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		if (action.equals("intent_aciton_app_state_changed")) {
			Logger.v("LearnIr","intent.getAction()==AppStateObserver.INTENT_ACTION_APP_STATE_CHANGED");
			boolean isForeground = intent.getBooleanExtra("ISFOREGROUND", false);

			Message msg = new Message();
			msg.what = 100;
			// arg1 is 1 in the foreground and 0 otherwise; a missing extra counts as background.
			msg.arg1 = isForeground ? 1 : 0;

			helper.handler.sendMessage(msg);
		} else if (action.equals("intent_action_red_light") || "android.intent.action.SCREEN_OFF".equals(action)) {
			if (helper.listeningDialog != null && helper.listeningDialog.isShowing()) {
				helper.stopListeningAsync();
				helper.listeningDialog.dismiss();
			}

		}

	}

}
