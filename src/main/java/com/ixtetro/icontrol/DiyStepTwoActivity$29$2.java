/*
 * Positive-button handler of the finish confirmation dialog: it calls finishRec on the activity
 * held by the parent listener, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$29$2 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity$29 parent;

    DiyStepTwoActivity$29$2(DiyStepTwoActivity$29 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.outerActivity.finishRec();
        dialog.dismiss();
    }
}
