/*
 * Shows a short toast with a string resource through the adapter's context; showToast posts it to
 * the main looper.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final BtProbeAdapter adapter;
    final int stringid;

    ToastRunnable(BtProbeAdapter adapter, int stringid) {
        this.adapter = adapter;
        this.stringid = stringid;
    }

    @Override
    public void run() {
        Toast.makeText(adapter.mContext, stringid, Toast.LENGTH_SHORT).show();
    }
}
