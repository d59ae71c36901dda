package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Closes the air key dialog and may show the signal received dialog again.
 */
class DiyStepTwoActivity$11 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$11(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.airKeyDialog.dismiss();
        this.activity.refreshKeys(this.activity.keyType);
        // Resets any real position to -1, meaning no pending key click.
        if (this.activity.clickPosition >= 0) {
            this.activity.clickPosition = -1;
        }
        // Reshowing is skipped only once: a false flag suppresses this show and is set back to
        // true.
        if (this.activity.canReshowSignalDialog) {
            this.activity.signalReceivedDialog.show();
        }
        if (!this.activity.canReshowSignalDialog) {
            this.activity.canReshowSignalDialog = true;
        }
    }
}
