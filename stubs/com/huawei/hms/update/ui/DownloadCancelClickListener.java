/*
 * Missing piece of the Huawei Mobile Services update screens (com.huawei.hms.update.ui, not on
 * Maven Central):
 * the close button of the download dialog, heard through its confirm listener.
 */
package com.huawei.hms.update.ui;

import android.view.View;

class DownloadCancelClickListener implements View.OnClickListener {

    private final BaseDialog dialog;

    DownloadCancelClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.notifyConfirm();
    }
}
