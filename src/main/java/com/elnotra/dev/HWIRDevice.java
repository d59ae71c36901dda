/*
 * Exposes a native infrared backend as a lazily built singleton tagged with its own DeviceType.
 * Every instance method forwards to private native calls, adding the inherited mContext where the
 * native signature takes one. open runs close and reports false when native o fails. destory
 * closes and clears the cached instance, so the next getInstance constructs a new one.
 */
package com.elnotra.dev;

import android.content.Context;

public final class HWIRDevice extends BaseIRDevice {
    private static HWIRDevice instance = null;

    private HWIRDevice(Context context) {
        super(context, DeviceType.HUAWEI);
    }

    /**
     * Synchronized, so racing first calls build only one object; contexts passed on later calls
     * are ignored.
     */
    public synchronized static HWIRDevice getInstance(Context context) {
        if (instance == null)
            instance = new HWIRDevice(context);
        return instance;
    }

    private native void c();

    private native IControlIRData r(Context context, int timeout);

    private native void x();

    private native boolean z();

    private native boolean o(Context context);

    private native boolean t(Context context, int carrier_frequency, byte pattern[]);

    @Override
    public boolean sendData(int carrier_frequency, byte[] pattern) {
        return t(mContext, carrier_frequency, pattern);
    }

    @Override
    public void cancel() {
        c();
    }

    public void close() {
        x();
    }

    @Override
    public void destory() {
        close();
        instance = null;
    }

    @Override
    public boolean isConnected() {
        return z();
    }

    public boolean open() {
        if (!o(mContext)) {
            close();
            return false;
        }

        return true;
    }

    @Override
    public IControlIRData getIrData() {
        return r(mContext, 30);
    }
}
