/*
 * Runnable that stops any animation on the Bluetooth tip layout and hides it, the same two steps
 * BluetoothProbeClick takes before it opens the probe screen.
 */
package com.ixtetro.icontrol.remote;

import android.view.View;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class HideAnimationRunnable implements Runnable {
    final RemoteFragment host;

    HideAnimationRunnable(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {
        host.bluetoothTipLayout.clearAnimation();
        host.bluetoothTipLayout.setVisibility(View.GONE);
    }
}
