/*
 * Runnable whose only job is calling the activity's releaseWakeLock each time it runs.
 */
package com.ixtetro.icontrol;

class DiyStepTwoActivity$25 implements Runnable {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$25(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.releaseWakeLock();
    }
}
