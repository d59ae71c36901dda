package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.igenhao.wlokky.R;

/**
 * Confirms the key type; a type that needs extra input is checked for it before learning starts.
 */
class DiyStepTwoActivity$9 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$9(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 means no key type is selected.
        if (this.this$0.selectedKeyType == -1) {
            Toast.makeText(this.this$0,
                    R.string.toast_no_select_key, Toast.LENGTH_SHORT)
                    .show();
        } else {

            this.this$0.lastKeyType = this.this$0.selectedKeyType;

            if (this.this$0.selectedKeyType == 833) {
                if (this.this$0.windMode == null) {
                    Toast.makeText(this.this$0.activityContext,
                            R.string.DiyStepTwoActivity_havnt_select_wind,
                            Toast.LENGTH_LONG).show();
                    this.this$0.resetSelection(this.this$0.selectedKeyType);
                    return;
                }
            } else if (this.this$0.selectedKeyType == 832) {
                if (this.this$0.airTempMode == null) {
                    Toast.makeText(this.this$0.activityContext,
                            R.string.DiyStepTwoActivity_havnt_select_mode,
                            Toast.LENGTH_LONG).show();
                    this.this$0.resetSelection(this.this$0.selectedKeyType);
                    return;
                }
            } else if (this.this$0.selectedKeyType == 800) {
                if (this.this$0.powerMode == null) {
                    Toast.makeText(
                            this.this$0.activityContext,
                            R.string.DiyStepTwoActivity_havnt_select_openOrclose,
                            Toast.LENGTH_LONG).show();
                    this.this$0.resetSelection(this.this$0.selectedKeyType);
                    return;
                }
            } else if (this.this$0.selectedKeyType == 812 || this.this$0.selectedKeyType == 811) {
                // Temperature keys need a current temperature; 0 and -1 both mean none was
                // entered.
                if (this.this$0.tempValue == 0 || this.this$0.tempValue == -1) {
                    Toast.makeText(this.this$0.activityContext,
                            R.string.DiyStepTwoActivity_input_current_temp,
                            Toast.LENGTH_LONG).show();
                    this.this$0.resetSelection(this.this$0.selectedKeyType);
                    return;
                }
            }

            this.this$0.fillCurrentInfrared();

            // learnState 0 only closes the key type dialog; otherwise confirmKeyType handles the
            // selected type.
            if (this.this$0.selectedFuncIndex == 0)
            {
                this.this$0.selectedFuncIndex = -1;
                this.this$0.chooseKeyDialog.dismiss();
            } else {

                this.this$0.createSingleKey(this.this$0.selectedKeyType, this.this$0.chooseKeyDialog);
            }
            this.this$0.startListeningButton
                    .setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
        }
    }
}
