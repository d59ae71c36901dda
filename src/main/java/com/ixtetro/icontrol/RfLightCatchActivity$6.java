/*
 * Posted by hideCatchDialog onto the UI thread to dismiss the catch dialog.
 */
package com.ixtetro.icontrol;

class RfLightCatchActivity$6 implements Runnable {
    final RfLightCatchActivity activity;

    RfLightCatchActivity$6(RfLightCatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.catchDialog.dismiss();
    }
}
