/*
 * Receives a USB-on command's result code and posts a UsbOnResultTask to the adapter's handler,
 * keeping the WifiPlugApi so its connection can be checked.
 */
package com.elnotra.view;

import com.welraro.callback.ProgressListener;
import com.ixtetro.wifi.plug.WifiPlugApi;

class UsbOnCallback extends ProgressListener {

    final UsbOnTask   usbTask;
    final WifiPlugApi plug;

    UsbOnCallback(UsbOnTask usbTask, WifiPlugApi plug) {
        this.usbTask = usbTask;
        this.plug = plug;
    }

    @Override
    public void onErrorCode(int resultCode) {
        usbTask.listener.adapter.handler.post(new UsbOnResultTask(this,resultCode));
    }
}
