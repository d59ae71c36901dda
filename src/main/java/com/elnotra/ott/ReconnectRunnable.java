/*
 * Background task that replaces the fragment's mouse socket with a new one and connects it to the
 * current box on port 7778 with a 10-second timeout. It then rewraps the new socket's output
 * stream.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

class ReconnectRunnable implements Runnable {
    final MouseFragment owner;

    ReconnectRunnable(MouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            // A java.net.Socket cannot be connected again after a failed connect or a close, so a
            // fresh one is needed.
            owner.socket = new Socket();
        } catch (Exception e3) {
        }
        try {
            OttBox box = IControlApplication.getCurrentOtt();
            // With no current box, the host lookup throws; like a timeout, this is only logged,
            // and outputStream keeps its previous value.
            owner.socket.connect(new InetSocketAddress(box.getHost(), 7778), 10 * 1000);
            owner.outputStream = new DataOutputStream(owner.socket.getOutputStream());
        } catch (Exception e2) {
            Log.e("WifiMouseCtrlFragment", "reconnect failed!" + e2);

        }
    }
}
