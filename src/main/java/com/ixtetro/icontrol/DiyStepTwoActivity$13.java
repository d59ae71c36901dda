/*
 * Dialog button handler whose only effect is to reset the activity's saved key position to -1.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$13 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$13(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.savedKeyPosition = -1;
    }
}
