package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.control.AirConditionMode;

/**
 * Cancel on the mode dialog; the temperature is reset only for cold or warm.
 */
class DiyStepTwoActivity$5 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$5(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.this$0.airTempMode == AirConditionMode.cold
                || this.this$0.airTempMode == AirConditionMode.warm) {
            this.this$0.tempValue = -1;
        }

        this.this$0.airTempMode = null;
        this.this$0.selectedFuncIndex = -1;
    }
}
