/*
 * Positive-button action of the timed power dialog built by the feature-key handler. It reads the
 * minute count from the up/down input, sends the key captured at construction as a timer key for
 * that many minutes, and then closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.UpDownEditText;
import com.elnotra.util.InfraredSender;
import com.ixtetro.remote.entity.RemoteKey;

class NormalIrRemoteFragment$10$1 implements DialogInterface.OnClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment$10 handler;
    final UpDownEditText text;
    final RemoteKey key;

    NormalIrRemoteFragment$10$1(com.ixtetro.icontrol.NormalIrRemoteFragment$10 outerHandler, UpDownEditText text, RemoteKey key) {
        super();
        handler = outerHandler;
        this.text = text;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int mTimerMinute = text.getValue();
        InfraredSender.getInstance().sendTimerKey(key, mTimerMinute);
        dialog.dismiss();
    }
}
