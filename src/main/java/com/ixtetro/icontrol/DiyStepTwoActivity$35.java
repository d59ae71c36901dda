package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Cancel on the wind dialog; clears the wind selection and the learn state.
 */
class DiyStepTwoActivity$35 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$35(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.this$0.selectedFuncIndex = -1;
        this.this$0.windMode = null;
    }
}
