/*
 * Missing piece of the Huawei Mobile Services update screens (com.huawei.hms.update.ui, not on
 * Maven Central):
 * the negative button of a dialog, which the update wizard hears through its confirm listener.
 */
package com.huawei.hms.update.ui;

import android.content.DialogInterface;

class InstallCancelClickListener implements DialogInterface.OnClickListener {

    private final BaseDialog dialog;

    InstallCancelClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.notifyConfirm();
    }
}
