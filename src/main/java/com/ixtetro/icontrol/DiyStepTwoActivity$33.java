/*
 * Dialog button handler that discards the power choice by setting powerMode to null and
 * selectedFuncIndex to -1, without dismissing the dialog itself.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$33 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$33(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.powerMode = null;
        this.activity.selectedFuncIndex = -1;
    }
}
