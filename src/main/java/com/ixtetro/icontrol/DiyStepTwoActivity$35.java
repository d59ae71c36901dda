/*
 * Dialog button handler that abandons the wind choice by resetting selectedFuncIndex to -1 and
 * windMode to null, leaving other selection state as it was.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$35 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$35(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.selectedFuncIndex = -1;
        this.activity.windMode = null;
    }
}
