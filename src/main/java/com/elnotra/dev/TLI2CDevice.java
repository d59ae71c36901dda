/*
 * Singleton native infrared wrapper whose open passes the inherited path to native o. Unlike most
 * wrappers here, its constructor is protected and native z is public, so callers can invoke z
 * directly as well as through isConnected.
 */
package com.elnotra.dev;

import android.content.Context;

public final class TLI2CDevice extends BaseIRDevice {
    private static TLI2CDevice instance;

    protected TLI2CDevice(Context context) {
        super(context, DeviceType.LATTICE_I2C);
    }

    private native void c();

    private native IControlIRData r(Context context, int timeout);

    public native boolean z();

    private native boolean o(Context context, String option);

    private native boolean t(Context context, int carrier_frequency, byte pattern[]);

    private native void x();

    /**
     * Lazily builds the single instance under the class lock; destory sets the field back to null.
     */
    public synchronized static TLI2CDevice getInstance(Context context) {
        if (instance == null)
            instance = new TLI2CDevice(context);
        return instance;
    }

    @Override
    public boolean sendData(int carrier_frequency, byte[] pattern) {
        return t(mContext, carrier_frequency, pattern);
    }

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

    public IControlIRData getIrData() {
        return r(mContext, 30);
    }

    public boolean isConnected() {
        return z();
    }

    public boolean open() {
        // A failed open still calls close.
        if (!o(mContext, path)) {
            close();
            return false;
        }
        return true;
    }
}
