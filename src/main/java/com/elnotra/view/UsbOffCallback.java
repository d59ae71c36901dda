/*
 * Receives a USB-off command's result code and posts a UsbOffResultTask with it to the adapter's
 * handler, passing along the WifiPlugApi whose connection that task checks.
 */
package com.elnotra.view;

import com.welraro.callback.ProgressListener;
import com.ixtetro.wifi.plug.WifiPlugApi;

class UsbOffCallback extends ProgressListener {
    final UsbOffTask usbOffTask;
    final WifiPlugApi plug;
    UsbOffCallback(UsbOffTask usbOffTask, WifiPlugApi plug) {
        this.usbOffTask = usbOffTask;
        this.plug = plug;
    }

    @Override
    public void onErrorCode(int resultCode) {
        usbOffTask.listener.adapter.handler.post(new UsbOffResultTask(this, resultCode));
    }

}
