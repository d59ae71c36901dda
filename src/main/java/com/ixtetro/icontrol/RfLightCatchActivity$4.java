/*
 * Handles each reply to the catch request sent by continueCatch. The first reported device that
 * equals an entry in searchDevices is copied as a light tied to the plug's token and name, and it
 * becomes currentDevice. If that copy is not already known, it is added to the plug and $4$1
 * reports the result. A failed or empty reply, or one with no new listed device, raises the retry
 * count and calls continueCatch again.
 */
package com.ixtetro.icontrol;

import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfSearchCallback;
import com.elnotra.rfdevice.RfSecurityHelper;

import java.util.List;

class RfLightCatchActivity$4 implements RfSearchCallback {
    final RfLightCatchActivity activity;

    RfLightCatchActivity$4(RfLightCatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(int errorCode, List<RfDevice> devices) {
        if (errorCode == 0 && devices != null && devices.size() > 0) {
            for (RfDevice dv : devices) {
                for (RfDevice sd : activity.searchDevices) {
                    if (sd.equals(dv)) {
                        // currentDevice is overwritten even when the copy turns out to be known,
                        // and the known-list check uses the copy rather than the search entry.
                        activity.currentDevice = RfSecurityHelper.copyAsLight(sd, 1,
                                activity.wifiPlug.getToken(), activity.wifiPlug.getName());
                        if (!activity.existingDevices.contains(activity.currentDevice)) {
                            activity.wifiPlugManager.addStickDevice(activity.currentDevice.getType(),
                                    activity.currentDevice.getAddress(), activity.currentDevice.getFreq(),
                                    activity.currentDevice.getCode(), new RfLightCatchActivity$4$1(this));
                            // Returns so that at most one device is added per reply; $4$1 then
                            // updates the retry count.
                            return;
                        }
                    }
                }
            }
            activity.searchRetryCount++;
            activity.continueCatch();
        } else {
            activity.searchRetryCount++;
            activity.continueCatch();
        }
    }
}
