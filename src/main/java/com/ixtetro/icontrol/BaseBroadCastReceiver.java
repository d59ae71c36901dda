/*
 * Handles two actions for the one activity passed in. The exit action finishes that activity. The
 * audio-insert action opens a notice sheet, whose OK button sends the
 * intent_action_audio_insert_confirmed broadcast.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;

/**
 * The app-wide broadcasts every IControlBaseActivity listens to: "exit" closes it, and an audio
 * emitter plugged in is confirmed by the activity in front before the device check starts.
 */
class BaseBroadCastReceiver extends BroadcastReceiver {

    final IControlBaseActivity activity;

    BaseBroadCastReceiver(IControlBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.elnotra.broadcast.exit".equals(action)) {
            activity.finish();
        } else if ("intent_action_audio_insert".equals(action) && !activity.isStopped() && !activity.isDestroyed()) {
            // Reached only while the activity is neither stopped nor destroyed, so the sheet is
            // never built for a window that is gone.
            SheetDialogBuilder builder = new SheetDialogBuilder(activity);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setMessage(R.string.insert_audio_confirm);
            builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK only sends the confirmation as a new broadcast; nothing else happens
                    // here.
                    activity.sendBroadcast(new Intent("intent_action_audio_insert_confirmed"));
                }
            });
            // Cancel has an empty handler, so no broadcast is sent.
            builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }
}
