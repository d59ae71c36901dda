/*
 * Click handler that starts listening only when the device manager holds a device and that device
 * supports DIY, in which case the listening dialog is shown. Otherwise it logs the device type
 * from IrDeviceManager and sends a Message with what -1 and arg1 -2 to the activity's
 * messageHandler.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;

import com.ixtetro.icontrol.log.Logger;

class DiyStepTwoActivity$28 implements View.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$28(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The null check runs first, so supportsDiy is never called on a missing device.
        if (this.activity.deviceManager.getDevice() != null && this.activity.deviceManager.getDevice().supportsDiy())
        {
            this.activity.showListeningDialog();
        }
        else
        {
            Logger.w("DiyStepTwoActivity", "setDiyMode.............设备 -> " + com.elnotra.dev.IrDeviceManager.getInstance().getDeviceType() + " 不支持DIY");
            Message msg = new Message();
            msg.what = -1;
            msg.arg1 = -2;
            this.activity.messageHandler.sendMessage(msg);
        }
    }
}
