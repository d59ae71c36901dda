package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Cancel on the mode dialog; clears the mode, the temperature and the learn state.
 */
class DiyStepTwoActivity$30 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$30(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.this$0.airTempMode = null;
        this.this$0.tempValue = -1;
        this.this$0.selectedFuncIndex = -1;
    }
}
