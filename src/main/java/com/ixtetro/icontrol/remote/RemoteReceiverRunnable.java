/*
 * Delayed check posted by RemoteReceiver. If the device is still disconnected and the fragment is
 * attached, it posts 1111114 for the no-IR dialog. It then clears the no-device flag, so
 * RemoteReceiver stops scheduling the notice.
 */
package com.ixtetro.icontrol.remote;

import com.elnotra.util.VariableManager;

class RemoteReceiverRunnable implements Runnable {
    final RemoteReceiver receiver;

    RemoteReceiverRunnable(RemoteReceiver r){receiver = r;}

    @Override
    public void run() {
        if (!receiver.host.remoteManager.isDevConnected() && receiver.host.isAdded() && !receiver.host.isDetached()) {
            receiver.host.mHandler.sendMessage(receiver.host.mHandler.obtainMessage(1111114));
            VariableManager.getInstance().setNoDeviceNotice(false);
        }
    }
}
