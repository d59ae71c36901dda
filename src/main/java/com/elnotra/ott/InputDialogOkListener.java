/*
 * Handles OK in the text-input dialog by sending the typed text to the current box on a new
 * thread, which keeps the network call off the UI thread.
 */
package com.elnotra.ott;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elnotra.app.IControlApplication;

class InputDialogOkListener implements DialogInterface.OnClickListener {
    final MouseFragment owner;
    final EditText inputField;

    InputDialogOkListener(MouseFragment owner, EditText inputField) {
        this.owner = owner;
        this.inputField = inputField;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // With no current box or an empty field, nothing is sent and the dialog simply closes.
        if (IControlApplication.getCurrentOtt() == null) return;
        if (!inputField.getText().toString().equals("")) {
            new Thread(new InputTextRunnable(this)).start();
        }
    }
}
