/*
 * Sends a click on the device screen's back button to the activity's onBackPressed.
 */
package com.ixtetro.icontrol;

import android.view.View;

class IxtetroSmartBackClickListener implements View.OnClickListener {
  private final IxtetroSmartActivity activity;

  IxtetroSmartBackClickListener(IxtetroSmartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
