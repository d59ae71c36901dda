package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Confirms finishing the DIY flow.
 */
class DiyStepTwoActivity$29$2 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity$29 this$1;

    DiyStepTwoActivity$29$2(DiyStepTwoActivity$29 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$1.outerActivity.finishRec();
        dialog.dismiss();
    }
}
