/*
 * Confirm handler for an air-conditioner mode choice. It first checks that cold and warm come with
 * a temperature and that both a mode and a key type are chosen. It then fills the current
 * infrared. When selectedFuncIndex is 0, it only clears that index. Otherwise it checks whether
 * the key type already exists, then either notifies the keys or shows a replace notice, and resets
 * the selection. Every accepted click ends with notifyKeysChanged, both dialogs dismissed and the
 * start-listening button text reset.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elnotra.entity.control.AirConditionMode;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

class DiyStepTwoActivity$4 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$4(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.d("DiyStepTwoActivity",
                "modelBuild.setPositiveButton.....model="
                        + this.activity.airTempMode + ",temp_number="
                        + this.activity.tempValue);

        // tempValue 0 or -1 means no temperature was entered; this blocks only cold and warm, so a
        // null mode passes here and is caught by the null check below.
        if ((this.activity.tempValue == 0 || this.activity.tempValue == -1)
                && ((this.activity.airTempMode == AirConditionMode.cold) || (this.activity.airTempMode == AirConditionMode.warm))) {
            Logger.e("DiyStepTwoActivity",
                    "modelBuild.setPositiveButton.........@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            Toast.makeText(this.activity.activityContext,
                    R.string.DiyStepTwoActivity_input_current_temp,
                    Toast.LENGTH_LONG).show();
            return;
        }

        // lastKeyType is set only after the temperature check, so that rejection leaves it
        // unchanged while the mode and key-type rejections do not.
        this.activity.lastKeyType = this.activity.selectedKeyType;

        if (this.activity.airTempMode == null) {
            Toast.makeText(this.activity.activityContext,
                    R.string.DiyStepTwoActivity_havnt_select_mode,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the power handler, a missing key type here returns without calling
        // resetSelection.
        if (this.activity.selectedKeyType == -1) {
            Toast.makeText(this.activity.activityContext,
                    R.string.DiyStepTwoActivity_havnt_select_keyType,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        this.activity.fillCurrentInfrared();
        if (this.activity.selectedFuncIndex == 0)
        {
            this.activity.selectedFuncIndex = -1;
            dialog.dismiss();
            this.activity.chooseKeyDialog.dismiss();

        } else {
            if (this.activity.findKeyIndex(this.activity.selectedKeyType) == -1)
            {
                this.activity.notifyKeysChanged();
                dialog.dismiss();
                this.activity.chooseKeyDialog.dismiss();
            } else
            {
                Toast.makeText(this.activity.activityContext,
                        R.string.DiyStepTwoActivity_keyType_diyed_replace,
                        Toast.LENGTH_LONG).show();
                dialog.dismiss();
                this.activity.chooseKeyDialog.dismiss();
            }

            this.activity.resetSelection(this.activity.selectedKeyType);

        }

        // These calls run after either branch, so on the selectedFuncIndex 0 path this is where
        // notifyKeysChanged happens.
        this.activity.notifyKeysChanged();
        dialog.dismiss();
        this.activity.chooseKeyDialog.dismiss();

        this.activity.startListeningButton
                .setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
    }
}
