/*
 * Missing piece of the Huawei Mobile Services update screens (com.huawei.hms.update.ui, not on
 * Maven Central):
 * the positive button of a dialog, which the update wizard hears through its cancel listener.
 */
package com.huawei.hms.update.ui;

import android.content.DialogInterface;

class InstallConfirmClickListener implements DialogInterface.OnClickListener {

    private final BaseDialog dialog;

    InstallConfirmClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.notifyCancel();
    }
}
