/*
 * Opens the fragment's mouse socket to the current box on port 7778 with a 10-second timeout, off
 * the UI thread, and wraps the socket's stream for MouseFragment.sendMove. Any failure, including
 * having no current box, is swallowed and outputStream stays null.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;

class ConnectRunnable implements Runnable {
    final MouseFragment owner;

    ConnectRunnable(MouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            OttBox box = IControlApplication.getCurrentOtt();
            owner.socket.connect(new InetSocketAddress(box.getHost(), 7778), 10 * 1000);
            owner.outputStream = new DataOutputStream(owner.socket.getOutputStream());
        } catch (Exception ignored) {
        }
    }
}
