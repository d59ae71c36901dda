/*
 * Confirm handler for the listening tip: shows the listening dialog, starts its animation, starts
 * listening, then dismisses the tip dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.ixtetro.icontrol.log.Logger;

class DiyStepTwoActivity$12 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;
    final CheckBox checkBox;

    DiyStepTwoActivity$12(final DiyStepTwoActivity activity, final CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.listeningDialog.show();
        Logger.v("DiyStepTwoActivity", "DIY Step two ...start listening animation..");
        this.activity.listeningView.startAnimation();
        this.activity.startListening();
        dialog.dismiss();
        // Only a ticked box changes the stored preference, and it writes the negation of the
        // ticked state, which turns the tip off; an unticked box leaves the setting as it was.
        if (this.checkBox.isChecked()) {
            this.activity.app.setShowDiyTip(!this.checkBox.isChecked());
        }
    }
}
