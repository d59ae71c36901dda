/*
 * Receives the upload's error code, which can arrive on the sending thread, and reposts it to the
 * activity's handler so the reply runnable can touch views.
 */
package com.ixtetro.icontrol;

import com.welraro.callback.ProgressListener;

class IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1 extends ProgressListener {
    final IxtetroWifiPlugLateTimerTaskConfigActivity$9$1 task;

    IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1(IxtetroWifiPlugLateTimerTaskConfigActivity$9$1 task) {
        this.task = task;
    }

    @Override
    public void onErrorCode(int errorCode) {
        this.task.listener.activity.handler.post(new IxtetroWifiPlugLateTimerTaskConfigActivity$9$1$1$1(this, errorCode));
    }
}
