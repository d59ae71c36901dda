/*
 * Missing piece of the Huawei Mobile Services update screens (com.huawei.hms.update.ui, not on
 * Maven Central):
 * a dialog showing one message with an OK button.
 */
package com.huawei.hms.update.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

class MessageDialog extends BaseDialog {

    private AlertDialog alert;

    MessageDialog(Context context) {
        super(context);
    }

    @Override
    protected Dialog createDialog() {
        alert = new AlertDialog.Builder(context).setMessage("")
                .setPositiveButton(android.R.string.ok, new AbortCancelClickListener(this)).create();
        return alert;
    }

    @Override
    public void setMessage(CharSequence message) {
        alert.setMessage(message);
    }
}
