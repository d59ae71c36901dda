/*
 * Handles messages for one HTCIRDevice. A type-1 message with convertible data becomes lastData
 * and wakes the thread waiting in getIrData; without data it may call r again. Types 5, 7 and 8
 * ask for a device check.
 */
package com.elnotra.dev;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

    final HTCIRDevice device;

    ResultHandler(HTCIRDevice device) {
        super();
        this.device = device;
    }

    @Override
    public void handleMessage(Message msg) {
        Object object;
        switch (msg.what) {
            case 1:
                object = msg.getData().getSerializable("Result");
                IControlIRData irData = object == null ? null : device.e(device.mContext, object);
                // Success returns early, so lastWhat keeps the previous message type.
                if (irData != null) {
                    device.lastData = irData;
                    device.notifyResult();
                    return;
                }
                if (msg.arg1 == 2) {
                    device.s();
                }
                // At most five extra calls to r happen until a type-8 message resets retryCount,
                // and none when the previous message type was 6.
                if (device.lastWhat != 6 && device.retryCount < 5) {
                    device.retryCount += 1;
                    device.r(device.mContext, 30);
                }
                break;
            case 5:
                device.requestDeviceCheck();
                break;

            case 7:
                device.requestDeviceCheck();
                break;

            case 8:
                device.retryCount = 0;
                device.requestDeviceCheck();
                break;
            default:
                break;
        }
        device.lastWhat = msg.what;
    }


}
