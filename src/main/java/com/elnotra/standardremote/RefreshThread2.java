package com.elnotra.standardremote;

/**
 * Sends one tick to refreshHandler every 600 ms until stopRefreshing, even when nothing is
 * uploading.
 */
class RefreshThread2 extends Thread {

    final StandardRemoteAdapter2 adapter;
    boolean running = true;

    RefreshThread2(StandardRemoteAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void run() {

        while (running) {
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
