package com.huawei.hms.update.ui;

import com.huawei.hms.update.ui.dialog.ManagedDialog;
import com.huawei.hms.update.ui.dialog.OnConfirmListener;

/**
 * The AbortConfirmListener
 *
 */
class AbortConfirmListener implements OnConfirmListener {
    /**
     * The UpdateWizard wizard
     */
    final UpdateWizard wizard;

    /**
     * The AbortConfirmListener
     *
     * @param wizard UpdateWizard
     */
    AbortConfirmListener(UpdateWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Restarts the install
     *
     * @param dialog ManagedDialog
     */
    @Override
    public void onDialogEvent(ManagedDialog dialog) {
        // Starts a new download attempt and resets the cancel flag.
        wizard.startInstall();
    }
}
