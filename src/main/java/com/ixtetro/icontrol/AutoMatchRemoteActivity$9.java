/*
 * Runnable that only calls the activity's refreshHeader, so a header refresh can be posted or
 * scheduled on a handler.
 */
package com.ixtetro.icontrol;

class AutoMatchRemoteActivity$9 implements Runnable {
    final AutoMatchRemoteActivity outerActivity;

    AutoMatchRemoteActivity$9(AutoMatchRemoteActivity autoMatchRemoteActivity) {
        this.outerActivity = autoMatchRemoteActivity;
    }

    @Override
    public void run() {
        outerActivity.refreshHeader();
    }
}
