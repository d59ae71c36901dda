package com.huawei.hms.update.ui;

import com.huawei.hms.update.ui.dialog.ManagedDialog;
import com.huawei.hms.update.ui.dialog.OnConfirmListener;

/**
 * The InstallDeclineListener
 *
 */
class InstallDeclineListener implements OnConfirmListener {
    /**
     * The UpdateWizard wizard
     */
    final UpdateWizard wizard;

    /**
     * The InstallDeclineListener
     *
     * @param wizard UpdateWizard
     */
    InstallDeclineListener(UpdateWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Reports status 2
     *
     * @param dialog ManagedDialog
     */
    @Override
    public void onDialogEvent(ManagedDialog dialog) {
        // Only reports status 2; no dialog is shown and the installer is not released here.
        wizard.reportStatus(2, 0, 0);
    }
}
