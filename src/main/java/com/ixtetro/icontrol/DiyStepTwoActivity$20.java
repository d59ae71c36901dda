/*
 * Confirm handler for the temperature dialog. It stores the chosen mode and temperature on the
 * activity, records the signal, checks the key type and temperature, then closes an edit or adds a
 * key when none exists for the type.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elnotra.entity.control.AirConditionMode;
import com.igenhao.wlokky.R;

class DiyStepTwoActivity$20 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$20(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (("" + this.activity.tempNumberEdit.getValue()).trim().equals("")) {
            Toast.makeText(this.activity.activityContext, R.string.DiyStepTwoActivity_input_temp, Toast.LENGTH_LONG).show();
        } else {
            String mode = (String) this.activity.tempModeSpinner.getSelectedItem();
            this.activity.tempModeIndex = (int) this.activity.tempModeSpinner.getSelectedItemId();
            // The mode's index in tempModeNames is shifted by 3 before AirConditionMode.fromValue,
            // so index 0 maps to value 3 and index 2 maps to value 5.
            this.activity.airTempMode = AirConditionMode.fromValue(this.activity.findModeIndex(mode, this.activity.tempModeNames) + 3);
            // tempValue, savedTemp and the recorded signal all change before the checks below, so
            // they hold the new values even if the input is then rejected.
            this.activity.tempValue = this.activity.tempNumberEdit.getValue();
            this.activity.savedTemp = this.activity.tempValue;
            this.activity.fillCurrentInfrared();
            if (this.activity.selectedKeyType == -1) {
                Toast.makeText(this.activity.activityContext, R.string.DiyStepTwoActivity_havnt_select_keyType, Toast.LENGTH_SHORT).show();
                return;
            } else if (this.activity.tempValue == -1 || this.activity.tempValue == 0) {
                Toast.makeText(this.activity.activityContext, R.string.DiyStepTwoActivity_havnt_set_temp, Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (this.activity.savedKeyPosition == 0) {
                    this.activity.savedKeyPosition = -1;
                    dialog.dismiss();
                    this.activity.chooseFunctionDialog.dismiss();
                } else {
                    // Unlike the wind handler, both dialogs close and the selection resets whether
                    // or not a key of this type already exists; an existing key only adds a toast.
                    if (this.activity.findKeyIndex(this.activity.selectedKeyType) == -1) {
                        this.activity.createKey(this.activity.selectedKeyType);
                    } else {
                        Toast.makeText(this.activity.activityContext, R.string.DiyStepTwoActivity_keyType_diyed_replace, Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                    this.activity.chooseFunctionDialog.dismiss();
                    this.activity.resetSelection(this.activity.selectedKeyType);
                }
            }
        }
        // This is outside the branches, so the label also resets after the empty-input toast, but
        // not after either of the two returns above.
        this.activity.startListeningButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
    }
}
