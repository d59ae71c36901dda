/*
 * Closes the function-choice dialog, clears the current key selection, resets any saved key
 * position to -1, then deals with the received-signal dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$11 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$11(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.chooseFunctionDialog.dismiss();
        this.activity.resetSelection(this.activity.selectedKeyType);
        if (this.activity.savedKeyPosition >= 0) {
            this.activity.savedKeyPosition = -1;
        }
        // Two separate checks on the same flag: a true flag reopens the received dialog and stays
        // true, while a false flag skips reopening and is set back to true for next time.
        if (this.activity.canReshowSignalDialog) {
            this.activity.receivedDialog.show();
        }
        if (!this.activity.canReshowSignalDialog) {
            this.activity.canReshowSignalDialog = true;
        }
    }
}
