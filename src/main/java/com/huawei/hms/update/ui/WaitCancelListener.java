package com.huawei.hms.update.ui;

import com.huawei.hms.update.ui.dialog.ManagedDialog;
import com.huawei.hms.update.ui.dialog.OnConfirmListener;

/**
 * The WaitCancelListener
 *
 */
class WaitCancelListener implements OnConfirmListener {
    /**
     * The UpdateWizard wizard
     */
    final UpdateWizard wizard;

    /**
     * The WaitCancelListener
     *
     * @param wizard UpdateWizard
     */
    WaitCancelListener(UpdateWizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Releases the installer
     *
     * @param dialog ManagedDialog
     */
    @Override
    public void onDialogEvent(ManagedDialog dialog) {
        // Releasing the installer is the only action; the wizard shows nothing further here.
        wizard.installer.release();
    }
}
