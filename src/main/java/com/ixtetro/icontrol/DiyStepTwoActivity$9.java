/*
 * Confirm handler of chooseKeyDialog. With no key type chosen, it only shows a toast. Otherwise it
 * records lastKeyType and checks the extra choice each type needs: wind for 833, mode for 832,
 * power state for 800 and a temperature for 811 and 812; any other type needs none. A failed check
 * shows a toast, resets the selection and stops. On success it fills the current infrared. It then
 * either just closes the dialog when selectedFuncIndex is 0 or passes the key type and dialog to
 * createSingleKey.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.igenhao.wlokky.R;

class DiyStepTwoActivity$9 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$9(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.selectedKeyType == -1) {
            Toast.makeText(this.activity,
                    R.string.toast_no_select_key, Toast.LENGTH_SHORT)
                    .show();
        } else {

            // lastKeyType is set before the per-type checks, so it changes even when a check below
            // rejects the click.
            this.activity.lastKeyType = this.activity.selectedKeyType;

            if (this.activity.selectedKeyType == 833) {
                if (this.activity.windMode == null) {
                    Toast.makeText(this.activity.activityContext,
                            R.string.DiyStepTwoActivity_havnt_select_wind,
                            Toast.LENGTH_LONG).show();
                    this.activity.resetSelection(this.activity.selectedKeyType);
                    return;
                }
            } else if (this.activity.selectedKeyType == 832) {
                if (this.activity.airTempMode == null) {
                    Toast.makeText(this.activity.activityContext,
                            R.string.DiyStepTwoActivity_havnt_select_mode,
                            Toast.LENGTH_LONG).show();
                    this.activity.resetSelection(this.activity.selectedKeyType);
                    return;
                }
            } else if (this.activity.selectedKeyType == 800) {
                if (this.activity.powerMode == null) {
                    Toast.makeText(
                            this.activity.activityContext,
                            R.string.DiyStepTwoActivity_havnt_select_openOrclose,
                            Toast.LENGTH_LONG).show();
                    this.activity.resetSelection(this.activity.selectedKeyType);
                    return;
                }
            } else if (this.activity.selectedKeyType == 812 || this.activity.selectedKeyType == 811) {
                // Both 0 and -1 count as no temperature entered.
                if (this.activity.tempValue == 0 || this.activity.tempValue == -1) {
                    Toast.makeText(this.activity.activityContext,
                            R.string.DiyStepTwoActivity_input_current_temp,
                            Toast.LENGTH_LONG).show();
                    this.activity.resetSelection(this.activity.selectedKeyType);
                    return;
                }
            }

            this.activity.fillCurrentInfrared();

            // selectedFuncIndex 0 skips createSingleKey; resetting it to -1 means a later confirm
            // calls createSingleKey unless the index is set to 0 again.
            if (this.activity.selectedFuncIndex == 0)
            {
                this.activity.selectedFuncIndex = -1;
                this.activity.chooseKeyDialog.dismiss();
            } else {

                this.activity.createSingleKey(this.activity.selectedKeyType, this.activity.chooseKeyDialog);
            }
            // The listening button text is reset on every path that gets past the checks.
            this.activity.startListeningButton
                    .setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
        }
    }
}
