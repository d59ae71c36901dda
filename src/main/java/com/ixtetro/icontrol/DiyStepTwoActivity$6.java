/*
 * Dialog button handler that sets memoryKeyName to an empty string, whereas an empty confirmed
 * input in DiyStepTwoActivity$7 stores a single space.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$6 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$6(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.memoryKeyName = "";
    }
}
