package com.huawei.hms.update.ui;

import com.huawei.hms.update.ui.dialog.ManagedDialog;
import com.huawei.hms.update.ui.dialog.OnConfirmListener;

/**
 * The DownloadCancelListener
 *
 */
class DownloadCancelListener implements OnConfirmListener {

    /**
     * The UpdateWizard wizard
     */
    final UpdateWizard wizard;

    /**
     * The DownloadCancelListener
     *
     * @param wizard UpdateWizard
     */
    DownloadCancelListener(UpdateWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Marks the cancel, releases the installer and shows the abort dialog
     *
     * @param dialog ManagedDialog
     */
    @Override
    public void onDialogEvent(ManagedDialog dialog) {
        // Set first so any onDownloading that arrives after release keeps the abort dialog open.
        wizard.cancelRequested = true;
        // Release precedes showing the abort dialog, so confirming the abort restarts from a fresh
        // install call.
        wizard.installer.release();
        wizard.dismissDownloadDialog();
        wizard.showAbortDialog();
    }
}
