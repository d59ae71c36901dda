package com.huawei.hms.update.ui;

import com.huawei.hms.update.ui.dialog.ManagedDialog;
import com.huawei.hms.update.ui.dialog.OnCancelListener;

/**
 * The InstallConfirmListener
 *
 */
class InstallConfirmListener implements OnCancelListener {

    /**
     * The UpdateWizard wizard
     */
    final UpdateWizard wizard;

    /**
     * The InstallConfirmListener
     *
     * @param wizard UpdateWizard
     */
    InstallConfirmListener(UpdateWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Starts the install
     *
     * @param dialog ManagedDialog
     */
    @Override
    public void onDialogEvent(ManagedDialog dialog) {
        // startInstall resets the cancel flag and opens a new download dialog before installing.
        wizard.startInstall();
    }
}
