package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.UpDownEditText;
import com.elnotra.util.InfraredSender;
import com.ixtetro.remote.entity.RemoteKey;

/**
 * Positive-button handler of the timer dialog: sends the captured key with the picker's value,
 * then closes the dialog.
 */
class NormalIrRemoteFragment$10$1 implements DialogInterface.OnClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment$10 this$1;
    final UpDownEditText val$text;
    final RemoteKey val$key;

    NormalIrRemoteFragment$10$1(com.ixtetro.icontrol.NormalIrRemoteFragment$10 outerHandler, UpDownEditText updownedittext, RemoteKey remotekey) {
        super();
        this$1 = outerHandler;
        val$text = updownedittext;
        val$key = remotekey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value is read at click time, so any change made after the dialog opened is sent.
        int mTimerMinute = val$text.getValue();
        InfraredSender.getInstance().sendTimerKey(val$key, mTimerMinute);
        dialog.dismiss();
    }
}
