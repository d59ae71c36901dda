/*
 * Confirm-button handler for the download prompt: it closes the dialog, then starts the
 * installation and the download-count report on two separate threads.
 */
package com.elnotra.view;

import android.content.DialogInterface;

import com.elnotra.ott.AppEntry;

class InstallClickListener implements DialogInterface.OnClickListener {
    final MessageHandler owner;
    final AppEntry appInfo;

    InstallClickListener(MessageHandler owner, AppEntry appInfo) {
        this.owner = owner;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //handle tuzi download automatically
        dialog.dismiss();
        // The two threads run independently of each other, so the count is reported even if the
        // installation fails.
        new Thread(new InstallRunnable(this)).start();
        new Thread(new DownloadCountRunnable(this)).start();
    }

}
