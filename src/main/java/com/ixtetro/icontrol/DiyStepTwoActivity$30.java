/*
 * Dialog button handler that dismisses the dialog and clears the mode choice: airTempMode becomes
 * null, and both tempValue and selectedFuncIndex go back to -1.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$30 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$30(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.airTempMode = null;
        this.activity.tempValue = -1;
        this.activity.selectedFuncIndex = -1;
    }
}
