/*
 * Cancel handler for listening: sets listeningCanceled before calling endListening, then resets
 * the saved key position to -1.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$15 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$15(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.listeningCanceled = true;
        this.activity.endListening();
        this.activity.savedKeyPosition = -1;
    }
}
