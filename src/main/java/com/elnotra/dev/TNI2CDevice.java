/*
 * Singleton native infrared wrapper under its own DeviceType with a private constructor, so
 * getInstance is the only way to obtain it. open hands the inherited path to native o, and each
 * remaining public method forwards to a single private native method.
 */
package com.elnotra.dev;

import android.content.Context;

public final class TNI2CDevice extends BaseIRDevice {
    private static TNI2CDevice instance;

    private TNI2CDevice(Context context) {
        super(context, DeviceType.TN_I2C);
    }

    private native void c();

    private native IControlIRData r(Context context, int timeout);

    private native boolean z();

    private native boolean o(Context context, String option);

    private native boolean t(Context context, int carrier_frequency,
            byte[] pattern);

    private native void x();

    /**
     * The class-level lock keeps two first calls from creating separate objects; destory resets
     * the field so a later call builds a new one.
     */
    public synchronized static TNI2CDevice getInstance(Context context) {
        if (instance == null)
            instance = new TNI2CDevice(context);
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
        if (!o(mContext, path)) {
            close();
            return false;
        }
        return true;
    }
}
