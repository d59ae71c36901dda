/*
 * Main-thread handler for WelcomeActivity's launch messages. It either shows the update view or
 * opens the guide, the main remote screen or the machine type screen, and then finishes the
 * welcome screen. The guide route and the normal main route wait while launchHeld or jumpHeld is
 * set, reposting the same message every 200 ms until both clear. The direct main route and the
 * machine type route skip that wait.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnotra.app.AppStatus;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;

public class WelcomeHandler extends Handler {
	final WelcomeActivity activity;



	protected WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// isDestroyed exists only from API 17, so older devices skip the check. On newer devices,
		// messages that arrive after destruction are dropped.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {

			if (msg.what == WelcomeActivity.MSG_SHOW_UPDATE) {

				activity.updateView.setVisibility(View.VISIBLE);
			} else if (msg.what == WelcomeActivity.MSG_GOTO_GUIDE) {
				// The guide also needs a scene switch in progress. While any of these conditions
				// fails, the message is retried rather than dropped.
				if (RemoteStateManager.getInstance().isSceneSwitching() && !activity.launchHeld && !activity.jumpHeld) {
					Intent intent = new Intent(activity, RemoteGuidActivity.class);
					intent.putExtra("intent_params_launch", true);
					activity.startActivity(intent);
					activity.finish();
					// Called right after startActivity and finish, which is where the platform
					// applies a custom transition.
					activity.overridePendingTransition(0, R.anim.anim_fade_and_zoom_out);
				} else {
					Message retryMsg = activity.mHandler.obtainMessage(WelcomeActivity.MSG_GOTO_GUIDE);
					activity.mHandler.sendMessageDelayed(retryMsg, 200);

				}
			} else if (msg.what == WelcomeActivity.MSG_GOTO_MAIN && !AppStatus.isInterrupted()) {
				if (!activity.launchHeld && !activity.jumpHeld) {
					Intent intent = new Intent(activity, BaseRemoteActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("startTime", activity.startTime);
					activity.overridePendingTransition(R.anim.activity_anim_enter, R.anim.activity_anim_exit);

					// An arg1 of 1 marks a first run and is passed on as an intent extra.
					if (msg.arg1 == 1) {
						intent.putExtra("intent_params_first_run", true);
					}
					activity.startActivity(intent);
					activity.finish();
					activity.overridePendingTransition(0, R.anim.anim_fade_and_zoom_out);
				} else {
					Message retryMsg = activity.mHandler.obtainMessage(WelcomeActivity.MSG_GOTO_MAIN);
					// The first-run flag is copied by hand because obtainMessage(what) creates the
					// retry with arg1 set to 0.
					if (msg.arg1 == 1) {
						retryMsg.arg1 = 1;
					}

					activity.mHandler.sendMessageDelayed(retryMsg, 200);
				}
			} else if (msg.what == WelcomeActivity.MSG_GOTO_MAIN_DIRECTLY) {
				Intent intent = new Intent(activity, BaseRemoteActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("startTime", activity.startTime);
				activity.overridePendingTransition(R.anim.activity_anim_enter, R.anim.activity_anim_exit);

				if (msg.arg1 == 1) {
					intent.putExtra("intent_params_first_run", true);
				}
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(0, R.anim.anim_fade_and_zoom_out);
			} else if (msg.what == WelcomeActivity.MSG_GOTO_MACHINE_SELECT) {
				Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
				intent.putExtra("intent_bundle_key_lounch_type", 1);
				// Here arg1 carries the room number instead of the first-run flag.
				intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", msg.arg1);
				VariableManager.getInstance().setPendingIndex(1);
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(0, R.anim.anim_fade_and_zoom_out);
			}
		}
	}

}
