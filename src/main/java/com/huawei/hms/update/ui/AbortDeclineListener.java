package com.huawei.hms.update.ui;

import com.huawei.hms.update.ui.dialog.ManagedDialog;
import com.huawei.hms.update.ui.dialog.OnCancelListener;

/**
 * The AbortDeclineListener
 *
 */
class AbortDeclineListener implements OnCancelListener {
    /**
     * The UpdateWizard wizard
     */
    final UpdateWizard wizard;

    /**
     * The AbortDeclineListener
     *
     * @param wizard UpdateWizard
     */
    AbortDeclineListener(UpdateWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Reports status 2
     *
     * @param dialog ManagedDialog
     */
    @Override
    public void onDialogEvent(ManagedDialog dialog) {
        // Only reports status 2; the installer was already released when the download was
        // cancelled.
        wizard.reportStatus(2, 0, 0);
    }
}
