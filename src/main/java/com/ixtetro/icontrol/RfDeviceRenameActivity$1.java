/*
 * Callback for the plug client's RF name request. A status of 10000 counts as success: the device
 * model is set to the new name, saved through RfDeviceManager, and success is reported. Any other
 * status reports failure. Both outcomes go through the activity's runOnUiThread wrappers.
 */
package com.ixtetro.icontrol;

import com.elnotra.rfdevice.RfDeviceManager;
import com.ixtetro.net.request.RfNameCallback;

class RfDeviceRenameActivity$1 implements RfNameCallback {
    final RfDeviceRenameActivity activity;
    final String     newName;

    RfDeviceRenameActivity$1(final RfDeviceRenameActivity activity,
                                           final String newName) {
        this.activity = activity;
        this.newName = newName;
    }

    @Override
    public void onRfDeviceNameSet(final int status) {
        if (status == 10000) {
            activity.device.setModel(newName);
            RfDeviceManager.getInstance().updateSensor(activity.device);

            activity.onRenameSucceeded();
        } else {
            activity.onRenameFailed();
        }
    }
}
