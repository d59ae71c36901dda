/*
 * Receives a power-on command's result code and posts it to the adapter's handler as a
 * PowerOnResultTask, keeping the WifiPlugApi so the task can query its connection.
 */
package com.elnotra.view;

import com.welraro.callback.ProgressListener;
import com.ixtetro.wifi.plug.WifiPlugApi;

class PowerOnCallback extends ProgressListener {

    final PowerOnTask   toggleTask;
    final WifiPlugApi plug;

    PowerOnCallback(PowerOnTask toggleTask, WifiPlugApi plug) {
        this.toggleTask = toggleTask;
        this.plug = plug;
    }

    @Override
    public void onErrorCode(int resultCode) {
        toggleTask.listener.adapter.handler.post(new PowerOnResultTask(this,resultCode));
    }
}
