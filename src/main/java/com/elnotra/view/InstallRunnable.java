/*
 * Asks the current box to install the app on a worker thread. If the box refuses, a warning is
 * routed back through the grid adapter's Handler, so the dialog appears on that Handler's thread.
 */
package com.elnotra.view;

import android.os.Message;
import android.util.Log;

import com.elnotra.app.IControlApplication;

class InstallRunnable implements Runnable {
    final InstallClickListener owner;

    InstallRunnable(InstallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // A false result posts msgStbDisconnected through owner.owner.adapter.handler, and a
            // true result refreshes the box's app list. Any exception, including the one a null
            // current box causes, is only logged.
            if (!IControlApplication.getCurrentOtt().runCommand
                    (owner.appInfo.getUrl(), owner.appInfo.getDescription())) {  //开始安装
                Message message = new Message();
                message.what = TuziVideoGridAdapter.msgStbDisconnected;
                owner.owner.adapter.handler.sendMessage(message);
            } else {
                IControlApplication.getCurrentOtt().refreshApps();
            }
        } catch (Exception e) {
            Log.e("AppClassfiedAdapter", "install apk failed!");
        }
    }
}
