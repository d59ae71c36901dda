/*
 * Calls the view's onPlugReady; java.util.Timer runs it on the timer thread, not the main thread.
 */
package com.elnotra.rfdevice.presenter;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

    final TimerTaskPresenterImpl presenter;

    RefreshTask(TimerTaskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.onPlugReady();
    }
}
