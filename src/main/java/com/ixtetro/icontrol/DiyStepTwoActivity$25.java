package com.ixtetro.icontrol;

/**
 * Runs handleDelayedTask when posted, for example after a delay.
 */
class DiyStepTwoActivity$25 implements Runnable {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$25(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        this.this$0.releaseWakeLock();
    }
}
