package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Cancel handler that only redraws the key type view for the current selection.
 */
class DiyStepTwoActivity$24 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$24(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$0.resetSelection(this.this$0.selectedKeyType);
    }
}
