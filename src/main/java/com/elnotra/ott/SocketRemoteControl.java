/*
 * Keeps one TCP connection to port 13510 of the current box's host, held in static fields that
 * every instance shares. connect opens the socket, writes the login packet and reads the reply
 * into responseBuffer. It then starts a HeartbeatThread. Each key and heartbeat packet copies
 * bytes 4 to 7 of that reply before it is written. The connecting flag, together with wait and
 * notifyAll on the instance, makes sendKey wait for a login in progress. A failed send stops the
 * heartbeat and starts a fresh connect.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class SocketRemoteControl implements RemoteControl {
    static Socket socket;
    static DataOutputStream outputStream;
    static DataInputStream inputStream;
    /**
     * Written unchanged at each login.
     */
    static byte[] loginPacket = {0, 1, -3, 7, -1, -2, 2, -20, 0, 0, 39, 16, 0, 0, 0, 67, 0, 0, 0, 47, 123, 34, 99, 108, 105, 101, 110, 116, 95, 116, 121, 112, 101, 34, 58, 34, 97, 110, 100, 114, 111, 105, 100, 34, 44, 34, 110, 97, 109, 101, 34, 58, 34, 97, 108, 105, 45, 116, 118, 104, 101, 108, 112, 101, 114, 34, 125};
    /**
     * The header bytes 4 to 7 and the key code byte are overwritten before each send, under the
     * class lock.
     */
    static byte[] keyPacket = {0, 1, -3, 7, 0, 5, -118, -91, 0, 0, 41, 4, 0, 0, 0, 24, 0, 0, 0, 21, 0, 0, 0, 0};
    static byte[] heartbeatPacket = {0, 1, -3, 7, 0, 5, -118, -91, 0, 0, 39, -40, 0, 0, 0, 20, 0, 0, 0, 1};
    /**
     * Filled by one read after login. Key and heartbeat packets take their bytes 4 to 7 from here.
     */
    static byte[] responseBuffer = new byte[1024];
    boolean loggedIn = false;
    boolean connecting = false;
    HeartbeatThread heartbeat;

    /**
     * The constructor starts a login in the background and returns at once.
     */
    SocketRemoteControl() {
        connect();
    }

    final void connect() {
        synchronized (this) {
            // Only one login runs at a time. A second call while one is pending returns at once
            // without waiting for it.
            if (connecting) return;
            connecting = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If there is no current box, this throws inside the try, so the failure is
                    // only logged.
                    socket = new Socket(InetAddress.getByName(IControlApplication.getCurrentOtt().getHost()), 13510);
                    outputStream = new DataOutputStream(socket.getOutputStream());
                    inputStream = new DataInputStream(socket.getInputStream());
                    outputStream.write(loginPacket);
                    outputStream.flush();
                    // A single read call that may return fewer bytes than the reply holds. Only
                    // bytes 4 to 7 are used afterwards.
                    inputStream.read(responseBuffer);
                    heartbeat = new HeartbeatThread(SocketRemoteControl.this);
                    heartbeat.start();
                    loggedIn = true;
                } catch (Exception e) {
                    Log.e("RemoteControlForYunOs", "login failed " + e.getMessage());
                } finally {
                    // connecting is cleared even when login fails. notifyAll wakes sendKey threads
                    // waiting for the login, so they do not wait forever.
                    synchronized (SocketRemoteControl.this) {
                        connecting = false;
                        SocketRemoteControl.this.notifyAll();
                    }
                }
            }
        }).start();
    }

    @Override
    public void sendKey(final String buttonName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // throws for a button without a key code
                KeyCodeMap.getKeyCodes().get(buttonName).intValue();
                // The button "enter" is sent with the code mapped to "dpadenter". Every other
                // button uses its own code.
                int keycode = (buttonName.equals("enter")) ? KeyCodeMap.getKeyCodes().get("dpadenter") : KeyCodeMap.getKeyCodes().get(buttonName);
                try {
                    // Waits until a pending login has finished.
                    synchronized (SocketRemoteControl.this) {
                        while (connecting) SocketRemoteControl.this.wait();
                    }
                    // The class lock keeps concurrent sendKey threads from patching and writing
                    // the shared static keyPacket at the same time.
                    synchronized (SocketRemoteControl.class) {
                        keyPacket[4] = responseBuffer[4];
                        keyPacket[5] = responseBuffer[5];
                        keyPacket[6] = responseBuffer[6];
                        keyPacket[7] = responseBuffer[7];
                        // The key code goes into index 19 of the 24-byte packet. The cast keeps
                        // only its low 8 bits, so for example 300 becomes 44.
                        keyPacket[keyPacket.length - 5] = (byte) keycode;
                        outputStream.write(keyPacket);
                        outputStream.flush();
                    }
                } catch (Exception e) {
                    Log.e("RemoteControlForYunOs", "control failed " + e.getMessage());
                    // The key that failed is not resent. Only later keys use the new connection.
                    if (heartbeat != null) heartbeat.running = false;
                    connect();
                }
            }
        }).start();

    }
}
