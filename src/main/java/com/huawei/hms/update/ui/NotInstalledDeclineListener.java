package com.huawei.hms.update.ui;

import com.huawei.hms.update.ui.dialog.ManagedDialog;
import com.huawei.hms.update.ui.dialog.OnConfirmListener;

/**
 * The NotInstalledDeclineListener
 *
 */
class NotInstalledDeclineListener implements OnConfirmListener {
    /**
     * The UpdateWizard wizard
     */
    final UpdateWizard wizard;

    /**
     * The NotInstalledDeclineListener
     *
     * @param wizard UpdateWizard
     */
    NotInstalledDeclineListener(UpdateWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Reports status 2
     *
     * @param dialog ManagedDialog
     */
    @Override
    public void onDialogEvent(ManagedDialog dialog) {
        // Only reports status 2 to the callback; nothing else is undone here.
        wizard.reportStatus(2, 0, 0);
    }
}
