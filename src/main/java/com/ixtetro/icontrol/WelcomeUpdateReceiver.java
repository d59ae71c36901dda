/*
 * Listens for the data-moving-for-update broadcast and, while WelcomeActivity is alive, asks its
 * handler to show the update view.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixtetro.icontrol.log.Logger;

class WelcomeUpdateReceiver extends BroadcastReceiver {

	final WelcomeActivity activity;



	WelcomeUpdateReceiver(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored.
		if (intent.getAction().equals("action_intent_moving_data_for_update")) {
			Logger.e("WelcomeActivity", "UpdateBroadcastRecevier................uploding......");
			// The same API 17 guard as WelcomeHandler, checking isDestroyed only on devices where
			// it exists.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
				Logger.e("WelcomeActivity", "UpdateBroadcastRecevier.......#######.........显示升级提示......");
				activity.mHandler.sendMessage(activity.mHandler.obtainMessage(WelcomeActivity.MSG_SHOW_UPDATE));
			}
		}
	}

}
