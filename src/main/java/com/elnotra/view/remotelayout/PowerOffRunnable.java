/*
 * A runnable that shows frame 0 on its AirKeyView when run; it holds no state besides that view.
 */
package com.elnotra.view.remotelayout;

/**
 * Shows the power-off frame after the frames the stopped wind thread had already posted.
 */
class PowerOffRunnable implements Runnable {
    final AirKeyView host;

    PowerOffRunnable(AirKeyView view) {
        host = view;
    }

    @Override
    public void run() {
        host.showFrame(0);
    }
}
