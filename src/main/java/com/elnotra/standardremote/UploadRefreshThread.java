/*
 * Background loop behind RemoteUploadAdapter's icon blinking. The adapter creates and starts it in
 * its constructor and ends it through stopRefreshing.
 */
package com.elnotra.standardremote;

/**
 * Sends one tick to refreshHandler every 600 ms until stopRefreshing, even when nothing is
 * uploading.
 */
class UploadRefreshThread extends Thread {

    final RemoteUploadAdapter adapter;
    boolean running = true;

    UploadRefreshThread(RemoteUploadAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void run() {

        while (running) {
            // The message is sent before the first sleep, so the first tick arrives at once.
            adapter.refreshHandler.sendEmptyMessage(0);
            try {
                // An interrupted sleep is only logged; the loop ends only when running is false.
                Thread.sleep(600);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopRefreshing() {
        running = false;
    }
}
