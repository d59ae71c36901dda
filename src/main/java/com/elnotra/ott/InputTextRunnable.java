/*
 * Background task that sends the dialog's typed text to the current box.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

class InputTextRunnable implements Runnable {
    final InputDialogOkListener owner;

    InputTextRunnable(InputDialogOkListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The box is looked up again here because it may have changed since the dialog's
            // check; any failure is only logged.
            OttBox box = IControlApplication.getCurrentOtt();
            if (box != null) {
                box.inputText(owner.inputField.getText().toString());
            }
        } catch (Exception e) {
            Log.e("WifiMouseCtrlFragment", "input text failed!");
        }
    }
}
