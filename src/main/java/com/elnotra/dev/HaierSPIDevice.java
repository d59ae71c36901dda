/*
 * Singleton wrapper around a native infrared backend under its own DeviceType, shaped like the
 * other wrappers in this package. sendData, cancel, close, isConnected and getIrData each return
 * or perform one private native call, and open calls close itself when native o reports failure.
 */
package com.elnotra.dev;

import android.content.Context;

public final class HaierSPIDevice extends BaseIRDevice {
    private static HaierSPIDevice instance = null;

    private HaierSPIDevice(Context context) {
        super(context, DeviceType.HAIER);
    }

    /**
     * Created on the first request and reused until destory sets the field back to null.
     */
    public synchronized static HaierSPIDevice getInstance(Context context) {
        if (instance == null)
            instance = new HaierSPIDevice(context);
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
        // Always passes 30 as the timeout argument, so callers cannot choose the timeout.
        return r(mContext, 30);
    }
}
