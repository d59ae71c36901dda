/*
 * Drives the interactive HMS update flow on an activity, turning installer callbacks into dialogs
 * and into status reports to the UpdateCallback. onStart shows the install dialog, and that
 * dialog's cancel notification reports 100, shows the wait dialog and starts installer.check. The
 * check ends in onCheckResult, which stores the result and, on status 0, starts the install behind
 * a download dialog. onDownloading then updates the progress, or closes the dialogs and reports
 * the outcome. The package-visible cancelRequested flag and installer field let the small listener
 * classes pause a download behind an abort dialog, then resume it or give up.
 */
package com.huawei.hms.update.ui;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.sdk.R;
import com.huawei.hms.update.provider.UpdateEnvironment;
import com.huawei.hms.update.result.UpdateCheckCallback;
import com.huawei.hms.update.result.UpdateDownloadCallback;
import com.huawei.hms.update.result.UpdateResult;
import com.huawei.hms.update.ui.dialog.ManagedDialog;
import com.huawei.hms.update.ui.dialog.ProgressDialog;
import com.huawei.hms.update.wizard.AbstractUpdateWizard;
import com.huawei.hms.update.wizard.UpdateCallback;
import com.huawei.hms.utils.Checker;

/**
 * The UpdateWizard
 *
 */
public class UpdateWizard extends AbstractUpdateWizard implements UpdateCheckCallback, UpdateDownloadCallback {

    /**
     * The activity
     */
    private final Activity activity;

    /**
     * Set when the user cancels the download
     */
    volatile boolean cancelRequested;

    /**
     * The UpdateCallback callback
     */
    private final UpdateCallback callback;

    /**
     * The checkResult checkResult
     */
    private UpdateResult checkResult;

    /**
     * The installer installer
     */
    final Installer installer;

    /**
     * The download dialog box
     */
    private ProgressDialog downloadDialog;

    /**
     * The abort Dialog box
     */
    private ManagedDialog abortDialog;

    /**
     * The wait Dialog box
     */
    private ManagedDialog waitDialog;

    /**
     * The UpdateWizard
     *
     * @param activity Activity
     * @param callback UpdateCallback
     */
    public UpdateWizard(Activity activity, UpdateCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The installer is created once here and shared with DownloadCancelListener,
        // WaitCancelListener and DownloadDoneListener through the package-visible field, so every
        // check and install in this wizard's life uses this one instance.
        this.installer = new Installer(activity, new UpdateEnvironment(activity));
    }

    /**
     * show a message dialog
     *
     * @param message String
     */
    private void showMessageDialog(String message) {
        ManagedDialog messageDialog = new MessageDialog(activity);
        messageDialog.setMessage(message);
        messageDialog.show();
    }

    /**
     * create and show the waitDialog
     */
    final void showWaitDialog() {
        // Each call builds a new wait dialog and overwrites the field, so dismissWaitDialog only
        // closes the most recent one.
        waitDialog = new WaitDialog(activity);
        waitDialog.setConfirmListener(new WaitCancelListener(this));

        Checker.checkInUiThread("must be called on ui-thread.");
        waitDialog.show();
    }

    /**
     * Report status
     *
     * @param status int
     * @param statusCode int
     * @param dwldProgress int
     */
    final void reportStatus(int status, int statusCode, int dwldProgress) {
        this.callback.onStatus(status, statusCode, dwldProgress);
    }

    /**
     * The show Toast message
     *
     * @param toast String
     */
    private void showToast(String toast) {
        Checker.checkInUiThread("must be called on ui-thread.");
        Toast.makeText(this.activity, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * dismiss WaitDialog
     */
    private void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /**
     * create and show the installDialog
     */
    private void showInstallDialog() {
        ManagedDialog installDialog = new InstallDialog(activity);
        // When this dialog notifies cancel, DownloadDoneListener reports 100, shows the wait
        // dialog and calls installer.check with this wizard, which leads to onCheckResult. A
        // confirm notification goes to InstallDeclineListener, which reports 2.
        installDialog.setCancelListener(new DownloadDoneListener(this));
        installDialog.setConfirmListener(new InstallDeclineListener(this));

        Checker.checkInUiThread("must be called on ui-thread.");
        installDialog.show();
    }

    /**
     * create and show the not-installed dialog
     */
    private void showNotInstalledDialog() {
        ManagedDialog installDialog = new NotInstalledDialog(activity);
        // Here a cancel notification restarts the download through InstallConfirmListener and
        // startInstall, while a confirm notification reports 2.
        installDialog.setCancelListener(new InstallConfirmListener(this));
        installDialog.setConfirmListener(new NotInstalledDeclineListener(this));

        Checker.checkInUiThread("must be called on ui-thread.");
        installDialog.show();
    }

    /**
     * Start the download and install
     */
    final void startInstall() {
        // The flag is cleared before each new attempt, so a cancel from an earlier download no
        // longer stops onDownloading from closing the abort dialog. checkResult must already have
        // been set by onCheckResult, because it is handed to install.
        cancelRequested = false;
        showDownloadDialog();
        installer.install(checkResult, null, this);
    }

    /**
     * Show the download dialog
     */
    private void showDownloadDialog() {
        downloadDialog = new DownloadDialog(activity);
        downloadDialog.setConfirmListener(new DownloadCancelListener(this));

        Checker.checkInUiThread("must be called on ui-thread.");
        downloadDialog.show();
    }

    /**
     * Hide the download dialog
     */
    final void dismissDownloadDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

    /**
     * Show the abortDialog dialog box
     */
    final void showAbortDialog() {
        abortDialog = new AbortDialog(activity);
        abortDialog.setCancelListener(new AbortDeclineListener(this));
        abortDialog.setConfirmListener(new AbortConfirmListener(this));

        Checker.checkInUiThread("must be called on ui-thread.");
        abortDialog.show();
    }

    /**
     * Hide the abortDialog dialog box
     */
    private void dismissAbortDialog() {
        if (abortDialog != null) {
            abortDialog.dismiss();
            abortDialog = null;
        }
    }

    /**
     * Report the installer result to the callback
     */
    private void reportResult() {
        callback.onResult(installer.getResult());
    }

    @Override
    public void onStart() {
        Checker.checkInUiThread("must be called on ui-thread.");
        showInstallDialog();
    }

    @Override
    public void onDownloading(int downDirection, int status, int index) {
        Log.d("UpdateWizardImpl", "Enter onDownloading, status: " + downDirection);
        // Every code except 201 (progress) ends the download, so the download dialog closes. The
        // abort dialog stays open only if the user cancelled, which leaves the choice to resume or
        // give up with the user.
        if (downDirection != 201) {
            dismissDownloadDialog();
            if (!cancelRequested)
                dismissAbortDialog();
        }

        switch (downDirection) {
            case 0:
                // Only success passes the installer's full UpdateResult to onResult; every other
                // code goes to onStatus instead.
                reportResult();
                break;

            case 1:
                reportStatus(downDirection, 0, 0);
                showMessageDialog(activity.getString(R.string.hms_download_failure));
                break;

            case 201:
                // Here status and index are the done and total counts; for example, 512 of 1024
                // shows 50 percent in DownloadDialog. The null check covers progress that arrives
                // after a cancel has already dismissed the dialog.
                reportStatus(downDirection, status, index);
                if (downloadDialog != null) {
                    downloadDialog.setProgress(status, index);
                }
                break;
            case 202:
                reportStatus(downDirection, 0, 0);
                showMessageDialog(activity.getString(R.string.hms_download_no_space));
                break;
            case 203:
                reportStatus(downDirection, 0, 0);
                showNotInstalledDialog();
                break;

            default:
                reportStatus(downDirection, 0, 0);
                break;
        }
    }

    @Override
    public void onCheckResult(int status, UpdateResult checkResult) {
        Log.d("UpdateWizardImpl", "Enter onCheckResult, status: " + status);
        // The wait dialog shown before installer.check is closed first, and the result is stored
        // before startInstall reads it.
        dismissWaitDialog();

        this.checkResult = checkResult;
        if (status == 0) {
            // A successful check is reported to onStatus as 200 and starts the download at once. A
            // failed check passes its own status code through unchanged.
            reportStatus(200, 0, 0);
            startInstall();
        } else {
            reportStatus(status, 0, 0);
        }

        // Only codes 1 and 103 add user-facing feedback: a message dialog with the check-failure
        // string, or a short toast with the no-update string.
        switch (status) {
            case 1:
                showMessageDialog(activity.getString(R.string.hms_check_failure));
                break;
            case 103:
                showToast(activity.getString(R.string.hms_check_no_update));
                break;
            default:
                break;
        }
    }
}
