/*
 * Submit handler for the key chooser. It reads the chosen key type from chooseKeyFunctionView and
 * checks it, records the current signal with fillCurrentInfrared, then either finishes an edit or
 * creates a single key. Each failed check shows a toast and returns, leaving the chooser open and
 * the button label unchanged.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

class DiyStepTwoActivity$19 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$19(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.selectedKeyType = this.activity.chooseKeyFunctionView.getSelectedKeyType();
        Logger.e("DiyStepTwoActivity", "....submitBtn.setOnClickListener(new OnClickListener()..............");
        // custom key types need a name
        if (this.activity.selectedKeyType == 815 || this.activity.selectedKeyType == 816 || this.activity.selectedKeyType == -100 || this.activity.selectedKeyType == -99 || this.activity.selectedKeyType == -98 || this.activity.selectedKeyType == -97 || this.activity.selectedKeyType == -96 || this.activity.selectedKeyType == -95 || this.activity.selectedKeyType == -94 || this.activity.selectedKeyType == -93 || this.activity.selectedKeyType == -92 || this.activity.selectedKeyType == -91) {
            this.activity.selectedMode = "自定义";
            this.activity.keyRemarks = this.activity.memoryKeyName;
            // A null or zero-length name stops submission here.
            if (this.activity.keyRemarks == null || this.activity.keyRemarks.equals("") || this.activity.keyRemarks.length() == 0) {
                Toast.makeText(this.activity.activityContext, R.string.DiyStepTwoActivity_havnt_set_name_for_custome_key, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // -1 means no key type was chosen; it is not among the custom codes, so it always reaches
        // this check.
        if (this.activity.selectedKeyType == -1) {
            Toast.makeText(this.activity.activityContext, R.string.DiyStepTwoActivity_havnt_select_keyType, Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.fillCurrentInfrared();
        // Position 0 only clears the saved position and closes the chooser without creating a key.
        // Any other position goes to createSingleKey, which receives the chooser dialog.
        if (this.activity.savedKeyPosition == 0) {
            this.activity.savedKeyPosition = -1;
            this.activity.chooseKeyDialog.dismiss();
        } else {
            this.activity.createSingleKey(this.activity.selectedKeyType, this.activity.chooseKeyDialog);
        }
        // Reached only when both checks pass, on either the edit path or the create path.
        this.activity.startListeningButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
    }
}
