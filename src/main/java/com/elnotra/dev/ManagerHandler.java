package com.elnotra.dev;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the looper passed in; IrDeviceManager uses the main looper. Message 101 creates the
 * drivers, and 1111 puts all devices into local mode.
 */
class ManagerHandler extends Handler {
    final IrDeviceManager manager;

    ManagerHandler(IrDeviceManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 101) {//执行设备的创建
            manager.initDevs();
        } else if (message.what == 1111) {
            manager.setAllDevicesLocal();
        }
    }
}
