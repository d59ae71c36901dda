/*
 * Background looper thread that owns the handler for touch moves. mouseHandler stays null until
 * this thread has prepared its looper, so moves that arrive earlier are skipped.
 */
package com.elnotra.ott;

import android.os.Looper;

class MouseEventThread extends Thread {
    final MouseFragment owner;

    MouseEventThread(MouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Looper.prepare();
        owner.mouseHandler = new MouseEventHandler(this);
        Looper.loop();
    }
}
