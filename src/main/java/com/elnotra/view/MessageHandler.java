/*
 * Turns message codes, posted by TuziVideoGridAdapter and the install worker, into dialogs on the
 * Handler's thread, so background threads never touch views directly. The download code builds a
 * two-button prompt whose confirm button installs the app carried in msg.obj. The other known
 * codes show a single notice, and unknown codes are ignored.
 */
package com.elnotra.view;

import android.os.Handler;
import android.os.Message;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.ott.AppEntry;
import com.igenhao.wlokky.R;

class MessageHandler extends Handler {
    final TuziVideoGridAdapter adapter;

    MessageHandler(TuziVideoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == TuziVideoGridAdapter.msgDownloadApk) {
            // For this code msg.obj must be an AppEntry; checkVideoAppReady always attaches one.
            final AppEntry appInfo = (AppEntry)msg.obj;
            final String playbean = msg.getData().getString("playbean");

            SheetDialogBuilder builder = new SheetDialogBuilder(adapter.context);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setMessage(R.string.download_apk);
            builder.setNegativeButton(R.string.public_cancel,
                    new CancelClickListener(this));
            builder.setPositiveButton(R.string.confirm,
                    new InstallClickListener(this, appInfo));
            // Each new prompt replaces the adapter's previous downloadDialog reference.
            adapter.downloadDialog = builder.create();
            adapter.downloadDialog.show();

        } else if (msg.what == TuziVideoGridAdapter.msgStbDisconnected) {
            adapter.showMessageDialog(R.string.warn_stb_connect);
        } else if (msg.what == TuziVideoGridAdapter.msgWifiDisconnected) {
            adapter.showMessageDialog(R.string.warn_wifi_connect);
        } else if (msg.what == TuziVideoGridAdapter.msgSoftwareClosed) {
            adapter.showMessageDialog(R.string.warn_software_open);
        }

    }
}
