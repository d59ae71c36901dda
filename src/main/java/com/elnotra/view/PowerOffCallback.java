/*
 * Receives a power-off command's result code and posts it to the adapter's handler as a
 * PowerOffResultTask, passing along the WifiPlugApi so that task can check its connection.
 */
package com.elnotra.view;

import com.welraro.callback.ProgressListener;
import com.ixtetro.wifi.plug.WifiPlugApi;

class PowerOffCallback extends ProgressListener {
    final PowerOffTask offTask;
    final WifiPlugApi plug;
    PowerOffCallback(PowerOffTask offTask, WifiPlugApi plug) {
        this.offTask = offTask;
        this.plug = plug;
    }

    @Override
    public void onErrorCode(int resultCode) {
        offTask.listener.adapter.handler.post(new PowerOffResultTask(this, resultCode));
    }
}
