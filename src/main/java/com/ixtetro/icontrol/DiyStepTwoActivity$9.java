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
                if (this.this$0.selectedWind == null) {
                    Toast.makeText(this.this$0.context,
                            R.string.DiyStepTwoActivity_havnt_select_wind,
                            Toast.LENGTH_LONG).show();
                    this.this$0.updateKeyTypeView(this.this$0.selectedKeyType);
                    return;
                }
            } else if (this.this$0.selectedKeyType == 832) {
                if (this.this$0.selectedMode == null) {
                    Toast.makeText(this.this$0.context,
                            R.string.DiyStepTwoActivity_havnt_select_mode,
                            Toast.LENGTH_LONG).show();
                    this.this$0.updateKeyTypeView(this.this$0.selectedKeyType);
                    return;
                }
            } else if (this.this$0.selectedKeyType == 800) {
                if (this.this$0.selectedPower == null) {
                    Toast.makeText(
                            this.this$0.context,
                            R.string.DiyStepTwoActivity_havnt_select_openOrclose,
                            Toast.LENGTH_LONG).show();
                    this.this$0.updateKeyTypeView(this.this$0.selectedKeyType);
                    return;
                }
            } else if (this.this$0.selectedKeyType == 812 || this.this$0.selectedKeyType == 811) {
                // Temperature keys need a current temperature; 0 and -1 both mean none was
                // entered.
                if (this.this$0.currentTemp == 0 || this.this$0.currentTemp == -1) {
                    Toast.makeText(this.this$0.context,
                            R.string.DiyStepTwoActivity_input_current_temp,
                            Toast.LENGTH_LONG).show();
                    this.this$0.updateKeyTypeView(this.this$0.selectedKeyType);
                    return;
                }
            }

            this.this$0.prepareKeyLearning();

            // learnState 0 only closes the key type dialog; otherwise confirmKeyType handles the
            // selected type.
            if (this.this$0.learnState == 0)
            {
                this.this$0.learnState = -1;
                this.this$0.keyTypeDialog.dismiss();
            } else {

                this.this$0.confirmKeyType(this.this$0.selectedKeyType, this.this$0.keyTypeDialog);
            }
            this.this$0.listenButton
                    .setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
        }
    }
}
