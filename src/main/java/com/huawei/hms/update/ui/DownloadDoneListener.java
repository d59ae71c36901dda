package com.huawei.hms.update.ui;

import com.huawei.hms.update.ui.dialog.ManagedDialog;
import com.huawei.hms.update.ui.dialog.OnCancelListener;

/**
 * The DownloadDoneListener
 *
 */
class DownloadDoneListener implements OnCancelListener {
    /**
     * The UpdateWizard wizard
     */
    final UpdateWizard wizard;

    /**
     * The DownloadDoneListener
     *
     * @param wizard UpdateWizard
     */
    DownloadDoneListener(UpdateWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Reports status 100, shows the wait dialog and starts the update check
     *
     * @param dialog ManagedDialog
     */
    @Override
    public void onDialogEvent(ManagedDialog dialog) {
        // Order matters: the wait dialog must be showing before the check, whose result dismisses
        // it.
        wizard.reportStatus(100, 0, 0);
        wizard.showWaitDialog();
        wizard.installer.check(wizard);
    }
}
