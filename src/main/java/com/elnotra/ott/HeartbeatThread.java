/*
 * Every 20 seconds, writes a heartbeat packet over SocketRemoteControl's shared output stream
 * until running is set to false. Bytes 4 to 7 are copied from the login response buffer, and the
 * last byte carries a counter.
 */
package com.elnotra.ott;

import android.util.Log;

class HeartbeatThread extends Thread {
    boolean running = true;

    HeartbeatThread(SocketRemoteControl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        byte index = 0x01;
        // running is checked only at the top of each pass, so the thread can still write one more
        // heartbeat after it is stopped.
        while (running) {
            try {
                Thread.sleep(20000);
                SocketRemoteControl.heartbeatPacket[4] = SocketRemoteControl.responseBuffer[4];
                SocketRemoteControl.heartbeatPacket[5] = SocketRemoteControl.responseBuffer[5];
                SocketRemoteControl.heartbeatPacket[6] = SocketRemoteControl.responseBuffer[6];
                SocketRemoteControl.heartbeatPacket[7] = SocketRemoteControl.responseBuffer[7];
                // index starts at 1 and rises by one with each beat. As a byte it wraps from 127
                // to -128.
                SocketRemoteControl.heartbeatPacket[SocketRemoteControl.heartbeatPacket.length - 1] = index++;
                SocketRemoteControl.outputStream.write(SocketRemoteControl.heartbeatPacket);
                SocketRemoteControl.outputStream.flush();
            } catch (Exception e) {
                // A failed write is only logged, and the loop keeps beating on the same stream.
                Log.e("RemoteControlForYunOs", "beat failed " + e.getMessage());
            }
        }
    }

    final SocketRemoteControl owner;
}
