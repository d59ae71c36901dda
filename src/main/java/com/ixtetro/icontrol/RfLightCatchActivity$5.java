/*
 * Handles each reply to the passive search sent by scheduleSearch. A successful, non-empty reply
 * is merged into the activity's lists and shown. Every reply then requests the next search, so
 * polling goes on until catchMode is set.
 */
package com.ixtetro.icontrol;

import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfSearchCallback;

import java.util.List;

class RfLightCatchActivity$5 implements RfSearchCallback {
    final RfLightCatchActivity activity;

    RfLightCatchActivity$5(RfLightCatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(int errorCode, List<RfDevice> devices) {
        if (errorCode == 0 && devices != null && devices.size() > 0) {
            activity.mergeSearchResults(devices);
            activity.refreshLists();
        }
        activity.scheduleSearch();
    }
}
