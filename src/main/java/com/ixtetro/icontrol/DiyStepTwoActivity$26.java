/*
 * Back-button listener built on ThrottledClickListener; its doClick forwards to the activity's
 * onBackPressed, as if the system back key were pressed.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;

class DiyStepTwoActivity$26 extends ThrottledClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$26(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onBackPressed();
    }
}
