/*
 * Handles the server's answer to uploading currentDevice. Result 10000 marks the device as
 * uploaded and saves the light list. Any other result raises uploadRetryCount and calls
 * uploadCurrentDevice again, which stops once three attempts have been made.
 */
package com.ixtetro.icontrol;

import com.elnotra.rfdevice.RfDeviceManager;
import com.ixtetro.net.request.AddRfDeviceCallback;

class RfLightCatchActivity$8 implements AddRfDeviceCallback {
    final RfLightCatchActivity activity;

    RfLightCatchActivity$8(RfLightCatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRfDeviceAdded(int resultCode) {
        if (resultCode == 10000) {
            activity.currentDevice.setUpLoad(true);
            RfDeviceManager.getInstance().saveLightList();
        } else {
            activity.uploadRetryCount++;
            activity.uploadCurrentDevice();
        }
    }
}
