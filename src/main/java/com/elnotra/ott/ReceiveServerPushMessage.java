/*
 * Creates a push thread on a bind while not running, and that thread calls receiveMessage, which
 * uses the service's one socket. The socket is opened lazily with a one-second timeout, so a call
 * returns within about a second even when nothing is pushed. Any datagram wakes the last
 * registered client; its contents are never read.
 */
package com.elnotra.ott;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

/**
 * Bound service that listens for the box server's push: a UDP datagram to {@link #PORT} each time
 * the box's apps change. A client registers its Messenger with message 0 (as replyTo) and gets
 * message 0 back on every push.
 */
public class ReceiveServerPushMessage extends Service {

    static final int PORT = 7773;

    /**
     * Volatile because the push thread and the main thread both write it; a failed receive or
     * send, or onDestroy, sets it false, and a later bind then creates a new thread.
     */
    volatile boolean running = false;
    private Messenger client;
    private DatagramSocket socket;
    private ServerPushThread thread;

    private final Messenger messenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Only the newest client is kept; a second registration replaces the first.
                client = msg.replyTo;
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        if (!running) {
            running = true;
            thread = new ServerPushThread(this);
        }
        return messenger.getBinder();
    }

    /**
     * Waits up to a second for one push and passes it on; called over and over by the push thread.
     */
    void receiveMessage() {
        try {
            if (socket == null) {
                socket = new DatagramSocket(PORT);
                socket.setSoTimeout(1000);
            }
            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            socket.receive(packet);
            if (client != null) {
                client.send(Message.obtain(null, 0));
            }
        } catch (SocketTimeoutException e) {
            // nothing pushed this second
        } catch (Exception e) {
            Log.e("ReceiveServerPush", "receive failed: " + e);
            running = false;
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        if (socket != null) {
            socket.close();
        }
        super.onDestroy();
    }
}
