/*
 * Confirm handler for the received-signal dialog: closes it and routes to a key chooser. Remotes
 * that RemoteStateManager classifies as air remotes go to showChooseKeyFunctionDialog. Every other
 * remote gets the key dialog, with getNormalKeyTypes pre-checked.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.util.RemoteStateManager;

class DiyStepTwoActivity$16 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$16(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.receivedDialog.cancel();
        if (RemoteStateManager.getInstance().isAirRemote(this.activity.diyRemote)) {
            this.activity.showChooseKeyFunctionDialog();
            return;
        }
        this.activity.chooseKeyFunctionView.setCheckedKeys(this.activity.getNormalKeyTypes());
        // The device is switched into diy mode only when its diy state is not already 1, so a
        // state that is already set is left untouched before the key dialog opens.
        if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.diy) != 1) {
            IrDeviceManager.getInstance().setDeviceMode(DeviceMode.diy, true);
        }
        this.activity.chooseKeyDialog.show();
    }
}
