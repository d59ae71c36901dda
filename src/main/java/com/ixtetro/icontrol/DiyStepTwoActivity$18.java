/*
 * Button handler that reopens the received-signal dialog when canReshowSignalDialog is true and
 * otherwise sets that flag back to true; in both cases it resets the saved key position to -1.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$18 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$18(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (this.activity.canReshowSignalDialog) {
            this.activity.receivedDialog.show();
        }
        if (!this.activity.canReshowSignalDialog) {
            this.activity.canReshowSignalDialog = true;
        }
        this.activity.savedKeyPosition = -1;
    }
}
