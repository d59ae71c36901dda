package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Cancel on the power dialog; clears the power state and the learn state.
 */
class DiyStepTwoActivity$33 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$33(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.this$0.powerMode = null;
        this.this$0.selectedFuncIndex = -1;
    }
}
