/*
 * Click listener that initViews sets on the left header button; each click calls the activity's
 * onBackPressed, which ends both search loops.
 */
package com.ixtetro.icontrol;

import android.view.View;

class RfLightCatchActivity$1 implements View.OnClickListener {
    final RfLightCatchActivity activity;

    RfLightCatchActivity$1(RfLightCatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
