/*
 * Background task run on a tap of the pad: it logs the tap and calls isOnline on the fragment's
 * remoteDevice.
 */
package com.elnotra.ott;

import android.util.Log;

class TabRunnable implements Runnable {
    final MouseTabClickListener owner;

    TabRunnable(MouseTabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.e("ClientToStb", "tab mouse.");
        owner.owner.remoteDevice.isOnline();
    }
}
