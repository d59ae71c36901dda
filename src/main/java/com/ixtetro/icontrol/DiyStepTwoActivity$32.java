/*
 * Confirm handler for a power choice. It records selectedKeyType as lastKeyType and rejects the
 * click with a toast if no power state or no key type is chosen. Otherwise it fills the current
 * infrared and closes this dialog and chooseKeyDialog. When the key type already exists, it shows
 * a replace notice. Finally it resets the start-listening button text.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.igenhao.wlokky.R;

class DiyStepTwoActivity$32 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$32(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // lastKeyType is updated before validation, so it changes even when a check below rejects
        // the click.
        this.activity.lastKeyType = this.activity.selectedKeyType;

        // A missing power state returns without resetSelection, keeping the key choice, while a
        // missing key type (-1) does reset it.
        if (this.activity.powerMode == null) {
            Toast.makeText(
                    this.activity.activityContext,
                    R.string.DiyStepTwoActivity_havnt_select_openOrclose,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.activity.selectedKeyType == -1) {
            Toast.makeText(
                    this.activity.activityContext,
                    R.string.DiyStepTwoActivity_havnt_select_keyType,
                    Toast.LENGTH_SHORT).show();
            this.activity.resetSelection(this.activity.selectedKeyType);
            return;
        }
        this.activity.fillCurrentInfrared();

        // selectedFuncIndex 0 takes the short path: the index is cleared to -1, and no key lookup,
        // notifyKeysChanged or resetSelection happens.
        if (this.activity.selectedFuncIndex == 0)
        {
            this.activity.selectedFuncIndex = -1;
            dialog.dismiss();
            this.activity.chooseKeyDialog.dismiss();
        } else {
            // findKeyIndex returning -1 means no key of this type exists yet, so notifyKeysChanged
            // is called; otherwise the user is told the existing key will be replaced.
            if (this.activity.findKeyIndex(this.activity.selectedKeyType) == -1)
            {
                this.activity.notifyKeysChanged();
                dialog.dismiss();
                this.activity.chooseKeyDialog.dismiss();
            } else
            {
                Toast.makeText(
                        this.activity.activityContext,
                        R.string.DiyStepTwoActivity_keyType_diyed_replace,
                        Toast.LENGTH_LONG).show();
                dialog.dismiss();
                this.activity.chooseKeyDialog.dismiss();
            }

            this.activity.resetSelection(this.activity.selectedKeyType);

        }
        this.activity.startListeningButton
                .setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
    }
}
