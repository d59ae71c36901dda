package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elnotra.entity.control.AirConditionMode;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

/**
 * Confirms the mode selection, then starts learning for the selected key type.
 */
class DiyStepTwoActivity$4 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$4(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.d("DiyStepTwoActivity",
                "modelBuild.setPositiveButton.....model="
                        + this.this$0.airTempMode + ",temp_number="
                        + this.this$0.tempValue);

        // Cold and warm modes need a current temperature; 0 and -1 both mean none was entered.
        if ((this.this$0.tempValue == 0 || this.this$0.tempValue == -1)
                && ((this.this$0.airTempMode == AirConditionMode.cold) || (this.this$0.airTempMode == AirConditionMode.warm))) {
            Logger.e("DiyStepTwoActivity",
                    "modelBuild.setPositiveButton.........@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            Toast.makeText(this.this$0.activityContext,
                    R.string.DiyStepTwoActivity_input_current_temp,
                    Toast.LENGTH_LONG).show();
            return;
        }

        // lastKeyType is recorded before the checks below, so it changes even when a check fails
        // and returns.
        this.this$0.lastKeyType = this.this$0.selectedKeyType;

        if (this.this$0.airTempMode == null) {
            Toast.makeText(this.this$0.activityContext,
                    R.string.DiyStepTwoActivity_havnt_select_mode,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.this$0.selectedKeyType == -1) {
            Toast.makeText(this.this$0.activityContext,
                    R.string.DiyStepTwoActivity_havnt_select_keyType,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        this.this$0.fillCurrentInfrared();
        // Same outcome handling as the power dialog.
        if (this.this$0.selectedFuncIndex == 0)
        {
            this.this$0.selectedFuncIndex = -1;
            dialog.dismiss();
            this.this$0.chooseKeyDialog.dismiss();

        } else {
            if (this.this$0.findKeyIndex(this.this$0.selectedKeyType) == -1)
            {
                this.this$0.notifyKeysChanged();
                dialog.dismiss();
                this.this$0.chooseKeyDialog.dismiss();
            } else
            {
                Toast.makeText(this.this$0.activityContext,
                        R.string.DiyStepTwoActivity_keyType_diyed_replace,
                        Toast.LENGTH_LONG).show();
                dialog.dismiss();
                this.this$0.chooseKeyDialog.dismiss();
            }

            this.this$0.resetSelection(this.this$0.selectedKeyType);

        }

        // Runs after either branch, so the list is refreshed and the dialogs dismissed again even
        // when learnState was 0.
        this.this$0.notifyKeysChanged();
        dialog.dismiss();
        this.this$0.chooseKeyDialog.dismiss();

        this.this$0.startListeningButton
                .setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
    }
}
