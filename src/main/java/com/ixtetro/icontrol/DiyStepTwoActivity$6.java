package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Cancel on the key name dialog; clears the name.
 */
class DiyStepTwoActivity$6 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$6(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.this$0.memoryKeyName = "";
    }
}
