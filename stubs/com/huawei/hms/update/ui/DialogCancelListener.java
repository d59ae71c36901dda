/*
 * Missing piece of the Huawei Mobile Services update screens (com.huawei.hms.update.ui, not on
 * Maven Central):
 * a dialog cancelled with Back, heard through its confirm listener.
 */
package com.huawei.hms.update.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final BaseDialog dialog;

    DialogCancelListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.notifyConfirm();
    }
}
