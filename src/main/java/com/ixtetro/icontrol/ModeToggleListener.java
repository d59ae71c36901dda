/*
 * Each right-button click flips the activity between mode 0 and mode 1, then passes the new
 * modeState to the direct-mode fragment when one exists.
 */
package com.ixtetro.icontrol;

import android.view.View;

class ModeToggleListener implements View.OnClickListener {
    final IxtetroDeviceAddActivity activity;

    ModeToggleListener(IxtetroDeviceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.modeState == 0) {
            activity.switchToDirectMode();
        } else {
            activity.switchToNormalMode();
        }
        // Runs after the switch, so the fragment receives the new value. For example, 0 switches
        // to direct mode and sends onCodeSelected(1).
        if (activity.directModeFragment != null) {
            activity.directModeFragment.onCodeSelected(activity.modeState);
        }

    }
}
