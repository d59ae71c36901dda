/*
 * Thread that starts itself on construction and calls receiveMessage repeatedly while the
 * receiver's running flag stays true; the flag is read only between calls.
 */
package com.elnotra.ott;

/**
 * 接收server push消息的线程
 */
class ServerPushThread extends Thread {

    final ReceiveServerPushMessage receiver;

    public ServerPushThread(ReceiveServerPushMessage receiver) {
        super();
        this.receiver = receiver;
        start();
    }

    public void run() {
        super.run();

        while (receiver.running) {
            receiver.receiveMessage();
        }
    }
}//end of ServerPushThread
