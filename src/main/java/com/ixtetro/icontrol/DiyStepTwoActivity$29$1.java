/*
 * Negative-button handler of the finish confirmation dialog built in DiyStepTwoActivity$29; its
 * onClick is empty, so choosing it changes no activity state.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$29$1 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity$29 parent;

    DiyStepTwoActivity$29$1(DiyStepTwoActivity$29 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
