/*
 * Broadcast receiver for DiyStepTwoActivity. It turns app foreground changes into handler message
 * 100, with arg1 set to 1 for foreground and 0 for background. When the red-light action or
 * screen-off arrives, it ends any listening dialog that is showing.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.ixtetro.icontrol.log.Logger;

class DiyStepTwoReceiver extends BroadcastReceiver {

    final DiyStepTwoActivity activity;

    DiyStepTwoReceiver(DiyStepTwoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("intent_aciton_app_state_changed")) {
            Logger.v("DiyStepTwoActivity",
                    "intent.getAction()==AppStateObserver.INTENT_ACTION_APP_STATE_CHANGED");
            boolean foreground = intent.getBooleanExtra("ISFOREGROUND", false);
            Message msg = new Message();
            msg.what = 100;
            msg.arg1 = foreground ? 1 : 0;
            // Unlike DiyReceiveRunnable, this send does not check the handler for null, so the
            // handler must exist whenever this receiver can receive.
            activity.messageHandler.sendMessage(msg);
        } else if (action.equals("intent_action_red_light")
                || Intent.ACTION_SCREEN_OFF.equals(action)) {
            // endListening runs before dismiss, and both are skipped when no dialog is showing.
            if (activity.listeningDialog != null && activity.listeningDialog.isShowing()) {
                activity.endListening();
                activity.listeningDialog.dismiss();
            }
        }
    }
}
