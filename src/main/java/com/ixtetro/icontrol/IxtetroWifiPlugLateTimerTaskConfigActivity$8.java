/*
 * Opens SelectKeyInfraredActivity with startActivityForResult and request code 101, so its reply
 * reaches the activity's result callback under that code.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

class IxtetroWifiPlugLateTimerTaskConfigActivity$8 implements View.OnClickListener {
    final IxtetroWifiPlugLateTimerTaskConfigActivity activity;

    IxtetroWifiPlugLateTimerTaskConfigActivity$8(IxtetroWifiPlugLateTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startActivityForResult(new Intent(this.activity, SelectKeyInfraredActivity.class), 101);
    }
}
