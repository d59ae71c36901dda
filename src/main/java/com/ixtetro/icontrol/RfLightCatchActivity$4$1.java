/*
 * Reports the result of adding a caught light to the plug. Code 0 resets the retry count and sends
 * event 23003 with currentDevice, which is the id the activity's onEventMainThread handles. Any
 * other code counts as a failed attempt and sends the catch request again.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.Event;
import com.welraro.callback.ProgressListener;

class RfLightCatchActivity$4$1 extends ProgressListener {
    final RfLightCatchActivity$4 searchCallback;

    RfLightCatchActivity$4$1(RfLightCatchActivity$4 searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public void onErrorCode(int code) {
        if (code == 0) {
            searchCallback.activity.searchRetryCount = 0;
            new Event(23003, searchCallback.activity.currentDevice).send();
        } else {
            searchCallback.activity.searchRetryCount++;
            searchCallback.activity.continueCatch();
        }
    }
}
