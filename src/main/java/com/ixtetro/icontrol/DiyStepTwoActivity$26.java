package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;

/**
 * Back button; the throttled base class limits repeated taps.
 */
class DiyStepTwoActivity$26 extends ThrottledClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$26(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void doClick(View v) {
        this.this$0.onBackPressed();
    }
}
