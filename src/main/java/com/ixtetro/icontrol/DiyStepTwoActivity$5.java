/*
 * Dialog button handler that drops the chosen mode: tempValue is cleared to -1 only when the
 * abandoned mode was cold or warm, then airTempMode becomes null and selectedFuncIndex -1.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.control.AirConditionMode;

class DiyStepTwoActivity$5 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$5(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // This check must run before airTempMode is set to null, or tempValue would never be
        // cleared.
        if (this.activity.airTempMode == AirConditionMode.cold
                || this.activity.airTempMode == AirConditionMode.warm) {
            this.activity.tempValue = -1;
        }

        this.activity.airTempMode = null;
        this.activity.selectedFuncIndex = -1;
    }
}
