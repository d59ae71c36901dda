package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;

import com.ixtetro.icontrol.log.Logger;

/**
 * Starts DIY mode only if a device is present and supports it.
 */
class DiyStepTwoActivity$28 implements View.OnClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$28(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {

        if (this.this$0.deviceManager.getDevice() != null && this.this$0.deviceManager.getDevice().supportsDiy())
        {
            this.this$0.showListeningDialog();
        }
        else
        {
            Logger.w("DiyStepTwoActivity", "setDiyMode.............设备 -> " + com.elnotra.dev.IrDeviceManager.getInstance().getDeviceType() + " 不支持DIY");
            // Otherwise the handler is told of the failure with what = -1 and arg1 = -2.
            Message msg = new Message();
            msg.what = -1;
            msg.arg1 = -2;
            this.this$0.messageHandler.sendMessage(msg);
        }
    }
}
