/*
 * Applies a device mode off the caller's path by calling setModeWithRetry with the given mode and
 * 0 as its second argument.
 */
package com.elnotra.dev;

import com.ixtetro.icontrol.log.Logger;

class SetModeTask implements Runnable {

    final IrDeviceManager manager;
    final DeviceMode mode;

    SetModeTask(IrDeviceManager manager, DeviceMode mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void run() {
        Logger.w("DeviceManager", "setDevModel.............................异步设置 设备模式...2");
        manager.setModeWithRetry(mode, 0);
    }
}
