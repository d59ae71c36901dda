/*
 * Loops while running is true, sending the owner's handler the codes 1 to rate in turn every 300
 * ms; rate 3 gives 1, 2, 3, 1.
 */
package com.elnotra.view.remotelayout;

class FrameCycleThread extends Thread {
    public boolean running = true;
    final int rate;
    int frame = 0;
    final AirKeyView owner;

    public FrameCycleThread(AirKeyView view, int rate) {
        owner = view;
        this.rate = rate;
    }

    @Override
    public void run() {
        while (running) {
            owner.handler.sendEmptyMessage(frame++ % rate + 1);
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
