/*
 * Clears FLAG_KEEP_SCREEN_ON from the activity's window, so the screen can time out normally again
 * once this Runnable runs.
 */
package com.ixtetro.icontrol;

import android.view.WindowManager;

class AutoMatchRemoteActivity$8 implements Runnable {
    final AutoMatchRemoteActivity outerActivity;

    AutoMatchRemoteActivity$8(AutoMatchRemoteActivity autoMatchRemoteActivity) {
        this.outerActivity = autoMatchRemoteActivity;
    }

    @Override
    public void run() {
        outerActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
