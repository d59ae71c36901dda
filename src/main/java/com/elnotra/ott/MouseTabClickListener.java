/*
 * Runs a TabRunnable on a new thread for each click while the owner has a box, so the work never
 * runs on the UI thread.
 */
package com.elnotra.ott;

import android.view.View;

class MouseTabClickListener implements View.OnClickListener {
    final MouseFragment owner;

    MouseTabClickListener(MouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Null when the pad is disabled or no box was current at setup.
        if (owner.remoteDevice != null) {
            new Thread(new TabRunnable(this)).start();
        }
    }
}
