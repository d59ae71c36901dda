/*
 * Runnable that clears the keep-screen-on flag from the activity's window when it runs, so the
 * display can time out normally again.
 */
package com.ixtetro.icontrol;

import android.view.WindowManager;

class DiyStepTwoActivity$1 implements Runnable {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$1(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 128 = FLAG_KEEP_SCREEN_ON
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
