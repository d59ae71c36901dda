/*
 * Negative-button handler for the download prompt built by MessageHandler; a tap only dismisses
 * the dialog, so nothing is installed.
 */
package com.elnotra.view;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MessageHandler owner;

    CancelClickListener(MessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
