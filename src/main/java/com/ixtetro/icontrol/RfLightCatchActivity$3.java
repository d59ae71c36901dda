/*
 * Delayed task from startCatch that opens a new search window, in whole seconds since the epoch,
 * and then sends the first catch request.
 */
package com.ixtetro.icontrol;

import java.util.Date;

class RfLightCatchActivity$3 implements Runnable {
    final RfLightCatchActivity activity;

    RfLightCatchActivity$3(RfLightCatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchStartTime = (int) (new Date().getTime() / 1000);
        activity.continueCatch();
    }
}
