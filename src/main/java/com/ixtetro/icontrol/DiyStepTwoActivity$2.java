/*
 * Confirm handler for the wind-mode choice. It requires windMode and a selected key type, records
 * the signal with fillCurrentInfrared, then either closes an edit or adds a key when none of that
 * type exists yet.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.igenhao.wlokky.R;

class DiyStepTwoActivity$2 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$2(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Both failed checks show the same wind toast; only the missing-key-type case also resets
        // the selection.
        if (this.activity.windMode == null) {
            Toast.makeText(this.activity.activityContext, R.string.DiyStepTwoActivity_havnt_select_wind, Toast.LENGTH_SHORT).show();
        } else if (this.activity.selectedKeyType == -1) {
            Toast.makeText(this.activity.activityContext, R.string.DiyStepTwoActivity_havnt_select_wind, Toast.LENGTH_SHORT).show();
            this.activity.resetSelection(this.activity.selectedKeyType);
        } else {
            this.activity.fillCurrentInfrared();
            // Position 0 closes both dialogs without creating a key and without resetting the
            // selection.
            if (this.activity.savedKeyPosition == 0) {
                this.activity.savedKeyPosition = -1;
                dialog.dismiss();
                this.activity.chooseFunctionDialog.dismiss();
            } else {
                // findKeyIndex returning -1 means no key of this type exists, and only then is a
                // key created. Otherwise only a toast appears, and both dialogs close either way.
                if (this.activity.findKeyIndex(this.activity.selectedKeyType) == -1) {
                    this.activity.createKey(this.activity.selectedKeyType);
                    dialog.dismiss();
                    this.activity.chooseFunctionDialog.dismiss();
                } else {
                    Toast.makeText(this.activity.activityContext, R.string.DiyStepTwoActivity_keyType_diyed_replace, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    this.activity.chooseFunctionDialog.dismiss();
                }
                this.activity.resetSelection(this.activity.selectedKeyType);
            }
            // The button label resets only after the signal was recorded, not after either failed
            // check.
            this.activity.startListeningButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
        }
    }
}
