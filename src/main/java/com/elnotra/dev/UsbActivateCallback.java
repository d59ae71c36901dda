/*
 * Holds the IrDeviceManager passed in and receives the expiry result code as an ExpiredCallback.
 * The callback does nothing, so any result code arrives and has no effect.
 */
package com.elnotra.dev;

import com.ixtetro.callback.ExpiredCallback;

class UsbActivateCallback implements ExpiredCallback {
    final IrDeviceManager manager;

    UsbActivateCallback(IrDeviceManager manager) {
        this.manager = manager;
    }

    /**
     * The callback body is empty, so the result code of the USB activation request is never used.
     */
    @Override
    public void onExpired(int code) {

    }
}
