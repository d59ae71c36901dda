/*
 * Timeout action for one request serial number, started by CallbackRegistry.scheduleTimeout to run
 * after ten seconds.
 */
package com.yuntongxun.ecsdk.core.e;

import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.g.DelayedTask;

final class SerialTimeoutTask implements DelayedTask.DelayedTaskCallback {

    final int serialNum;

    SerialTimeoutTask(int serialNum) {
        this.serialNum = serialNum;
    }

    /**
     * Does nothing if cancelDelayed already removed the serial number. Otherwise it drops the
     * timer entry and discards any waiting callback, which can block for the registry's lookup
     * retries. Returns false on every path.
     */
    @Override
    public final boolean onTimeout() {

        if (CallbackRegistry.getInstance().delayedHandlers == null || !(CallbackRegistry.getInstance().delayedHandlers.indexOfKey(serialNum) >= 0)) {
            return false;
        }
        CallbackRegistry.getInstance().delayedHandlers.delete(serialNum);
        Logger.debug(CallbackRegistry.TAG, "del time serialNum %d , keys count %d", serialNum, CallbackRegistry.getInstance().delayedHandlers.size());
        if (CallbackRegistry.getServiceCallback(serialNum) != null) {
            Logger.debug(CallbackRegistry.TAG, "[handleMessage] remove msg key :" + serialNum);
        }
        return false;
    }

}
