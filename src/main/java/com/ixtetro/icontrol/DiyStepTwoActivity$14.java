/*
 * Button handler that clears the saved key position, dismisses its dialog and then creates a key
 * for the currently selected key type with createKey.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$14 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$14(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.savedKeyPosition = -1;
        dialog.dismiss();
        this.activity.createKey(this.activity.selectedKeyType);
    }
}
