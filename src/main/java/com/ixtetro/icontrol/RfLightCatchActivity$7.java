/*
 * Posted by showRenameDialog onto the UI thread; builds a rename dialog for the given device. The
 * device is set before show, so the dialog opens already holding it.
 */
package com.ixtetro.icontrol;

import com.elnotra.rfdevice.RfDevice;
import com.elnotra.view.RfDeviceRenameDialog;

class RfLightCatchActivity$7 implements Runnable {
    final RfLightCatchActivity activity;
    final RfDevice device;

    RfLightCatchActivity$7(RfLightCatchActivity activity, RfDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void run() {
        RfDeviceRenameDialog dialog = new RfDeviceRenameDialog(activity);
        dialog.setDevice(device);
        dialog.show();
    }
}
