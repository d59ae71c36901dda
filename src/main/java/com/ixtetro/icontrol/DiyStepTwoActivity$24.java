/*
 * Dialog button handler whose only effect is resetting the activity's selection for the current
 * selectedKeyType; it does not dismiss the dialog itself.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$24 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$24(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.resetSelection(this.activity.selectedKeyType);
    }
}
