/*
 * Click listener with an empty body, so the button it is attached to changes no activity state.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepTwoActivity$17 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$17(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
