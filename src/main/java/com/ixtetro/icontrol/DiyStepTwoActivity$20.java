package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elnotra.entity.control.AirConditionMode;
import com.igenhao.wlokky.R;

/**
 * Confirms air mode and temperature, then prepares and stores the key.
 */
class DiyStepTwoActivity$20 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$20(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Concatenating with "" turns the value into a string, so this catches a blank input.
        if (("" + this.activity.temperatureInput.getValue()).trim().equals("")) {
            Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_input_temp, 1).show();
        } else {
            String mode = (String) this.activity.modeSpinner.getSelectedItem();
            this.activity.selectedModeId = (int) this.activity.modeSpinner.getSelectedItemId();
            // The mode value is the list index plus 3; index 0 maps to
            // AirConditionMode.fromValue(3).
            this.activity.airMode = AirConditionMode.fromValue(this.activity.getModeIndex(mode, this.activity.modeItems) + 3);
            this.activity.temperature = this.activity.temperatureInput.getValue();
            this.activity.lastTemperature = this.activity.temperature;
            this.activity.selectedKeyType = this.activity.keyType;
            this.activity.prepareKey();
            if (this.activity.keyType == -1) {
                Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, 0).show();
                return;
            } else if (this.activity.temperature == -1 || this.activity.temperature == 0) {
                Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_havnt_set_temp, 0).show();
                return;
            } else {
                if (this.activity.clickPosition == 0) {
                    this.activity.clickPosition = -1;
                    dialog.dismiss();
                    this.activity.airKeyDialog.dismiss();
                } else {
                    if (this.activity.isKeyTypeAvailable(this.activity.keyType)) {
                        this.activity.saveRemote();
                    } else {
                        Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_keyType_diyed_replace, 1).show();
                    }
                    dialog.dismiss();
                    this.activity.airKeyDialog.dismiss();
                    this.activity.refreshKeys(this.activity.keyType);
                }
            }
        }
        // Runs on every path, including the early error paths, except the returns above.
        this.activity.listenButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
    }
}
