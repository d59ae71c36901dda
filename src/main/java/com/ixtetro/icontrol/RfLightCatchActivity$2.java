/*
 * Posted by refreshLists onto the UI thread; shows the scanning label and gives the current search
 * and caught lists to their adapters.
 */
package com.ixtetro.icontrol;

import android.view.View;

class RfLightCatchActivity$2 implements Runnable {
    final RfLightCatchActivity activity;

    RfLightCatchActivity$2(RfLightCatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.txtScaning.setVisibility(View.VISIBLE);
        activity.searchAdapter.setList(activity.searchDevices);
        activity.caughtAdapter.setList(activity.caughtDevices);
    }
}
